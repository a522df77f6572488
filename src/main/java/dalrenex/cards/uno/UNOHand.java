package dalrenex.cards.uno;

import dalrenex.cards.Hand;

public class UNOHand extends Hand
{
    public UNOHand (int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    /**
     * The new card has no draw effect. The hand is re-sorted after every add, and the new point
     * total is returned.
     */
    public int acceptCard(int rank, int suit, int pointValue, boolean isFaceDown)
    {
        UNOCard tempCard = new UNOCard(rank, suit, pointValue, isFaceDown);
        addElement (tempCard);

        sortCards();

        return (getNumPoints());
    }

    /**
     * Orders by colour 0..3, then by rank 0..12 within each colour. Wild cards and any other
     * unmatched cards go to the end in their existing order. Equal cards keep their relative
     * order.
     */
    public void sortCards()
    {
        // Sized to the current count so the temporary hand never grows.
        UNOHand sortedHand = new UNOHand(this.size(), 2);

        for (int curSuit = 0; curSuit < UNOCard.NUM_SUITS; curSuit++)
        {
            for (int curRank = 0; curRank < UNOCard.NUM_RANKS-1; curRank++)
            {
                for (int i = 0; i < this.size(); i++)
                {
                    // if we find a card
                    if (((UNOCard)this.elementAt(i)).getSuit() == curSuit && ((UNOCard)this.elementAt(i)).getRank() == curRank)
                    {
                        // add it to our temp storage
                        sortedHand.addElement(this.remove(i--)); // subtract 1 from i since we are removing a card
                    }
                }
            }

        }

        // add rest of cards back into the hand
        while (this.size() > 0)
        {
            sortedHand.addElement(this.remove(0));
        }

        // put the sorted cards from the temporary storage back into the original hand
        while (sortedHand.size() > 0)
        {
            this.addElement(sortedHand.remove(0));
        }
    }

    /**
     * True when no card matches the suit or rank and no wild is held. An empty hand is always
     * stuck.
     */
    public boolean isStuck(int validRank, int validSuit)
    {
        UNOCard curCard;

        // search through hand for card with correct suit or rank
        for (int i = 0; i < this.size(); i++)
        {
            curCard = (UNOCard) this.elementAt(i);

            // if we found suit match, not stuck
            if ((curCard.getSuit() == validSuit) || (curCard.getRank() == UNOCard.WILD_RANK) || (curCard.getRank() == validRank))
        	{
        		return false;
        	}
        }

        // we only made it here if that didn't find the valid suit; return true to say we are stuck
        return true;
    }

    // returns the correct card from the hand to play
    public UNOCard chooseCard(int validRank, int validSuit)
    {
        int highPointIndex = -1;
        UNOCard curCard;

        // search through hand for card with correct suit or rank
        for (int i = 0; i < this.size(); i++)
        {
            curCard = (UNOCard) this.elementAt(i);

            // check each card so we can find highest point(bad) card to discard
            if (((curCard.getSuit() == validSuit) || (curCard.getRank() == UNOCard.WILD_RANK) ||
                    (curCard.getRank() == validRank)) && ((highPointIndex == -1) ||
                    (((UNOCard)this.elementAt(highPointIndex)).getPointValue() <= curCard.getPointValue())))
            {
                    highPointIndex = i;
            }
        }

        // since we found a card, discard it from hand and return it
        if (highPointIndex != -1)
        {
            curCard = (UNOCard) this.elementAt(highPointIndex);
            this.removeElementAt(highPointIndex);

            return curCard;
        }

        // we only made it here if we did not find a good card; return null to indicate no card
        return null;
    }

    // let's the program choose the color we want to change an active wild card to
    // bases this on whichever color has the most points in our hand
    public int chooseColor()
    {
        int redCount = 0, greenCount = 0, blueCount = 0, yellowCount = 0, highestCount = 0;

        // The loop stops at the first wild card. In a hand kept sorted by sortCards the wilds sit
        // at the end, so all coloured cards are counted first.
        for (int i = 0; (i < getNumCards()) && (((UNOCard)this.elementAt(i)).getRank() != UNOCard.WILD_RANK); i++)
        {
            switch (((UNOCard)this.elementAt(i)).getSuit())
            {
                case (UNOCard.BLUE):
                {
                    blueCount += ((UNOCard)this.elementAt(i)).getPointValue();
                    break;
                }
                case (UNOCard.GREEN):
                {
                    greenCount += ((UNOCard)this.elementAt(i)).getPointValue();
                    break;
                }
                case (UNOCard.RED):
                {
                    redCount += ((UNOCard)this.elementAt(i)).getPointValue();
                    break;
                }
                case (UNOCard.YELLOW):
                {
                    yellowCount += ((UNOCard)this.elementAt(i)).getPointValue();
                    break;
                }
            }

        }

        highestCount = blueCount;
        if (greenCount > highestCount)
        {
            highestCount = greenCount;
        }
        if (redCount > highestCount)
        {
            highestCount = redCount;
        }
        if (yellowCount > highestCount)
        {
            highestCount = yellowCount;
        }

        // Ties resolve in the order blue, green, red, yellow. All totals zero, e.g. a hand of only
        // wilds or zeros, gives BLUE.
        if (highestCount == blueCount)
        {
            return (UNOCard.BLUE);
        }
        else if (highestCount == greenCount)
        {
            return (UNOCard.GREEN);
        }
        else if (highestCount == redCount)
        {
            return (UNOCard.RED);
        }
        else if (highestCount == yellowCount)
        {
            return (UNOCard.YELLOW);
        }
        else
        {
            return highestCount;
        }
    }
}
