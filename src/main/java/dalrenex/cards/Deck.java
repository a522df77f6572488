/*
 * Keeps an ordered stack of cards in a Vector whose last element is the top, leaving card creation
 * and text output to subclasses. Cards leave from the top or from any index, and shuffle reorders
 * the Vector in place using the same remove-and-append steps.
 */
package dalrenex.cards;

public abstract class Deck
{
    // Instance members
    protected java.util.Vector vCards;

    private int sizeOfDeck;
    private int numOfDecks;

    public Deck(int sizeOfDeck, int numOfDecks)
    {
        this.sizeOfDeck = sizeOfDeck;
        this.numOfDecks = numOfDecks;

        vCards = new java.util.Vector (sizeOfDeck*numOfDecks, sizeOfDeck);
    }

    public int getCardsLeft()
    {
        return (vCards.size());
    }

    public int size()
    {
        return (vCards.size());
    }

    public abstract void addCard(Card card);

    public abstract void addCard(int rank, int suit, int pointValue);

    /**
     * Removes the last element and turns it to the requested side; an empty deck gives null.
     */
    public Card getTopCard(boolean faceUp)
    {
        if (vCards.size() == 0)
        {
            return null;
        }
        Card topCard = (Card) vCards.lastElement();
        vCards.removeElementAt(vCards.size()-1);
        if (faceUp && topCard.getIsFaceDown())
        {
            topCard.flipCard();
        }
        else if (!faceUp && !topCard.getIsFaceDown())
        {
            topCard.flipCard();
        }
        return (topCard);
    }

    public Card viewTopCard()
    {
        // Unlike getTopCard this leaves the card in place, and on an empty deck Vector.lastElement
        // throws NoSuchElementException.
        return (Card) vCards.lastElement();
    }

    public Card getCardAt(int index)
    {
        if (index >= vCards.size())
        {
            return null;
        }
        Card card = (Card) vCards.elementAt(index);
        vCards.removeElementAt(index);
        return card;
    }

    // randomly shuffles the order of the cards in the deck
    public void shuffle()
    {
        Card tempCard;
        int  randomIndex;
        java.util.Date now = new java.util.Date();
        java.util.Random randGen = new java.util.Random(now.getTime());

        // move a randomly chosen card from the not yet shuffled part to the end
        for (int c = 0, divisor = vCards.size(); c < vCards.size(); c++)
        {
            randomIndex = Math.abs (randGen.nextInt());

            // keep the divisor from being 0, which would cause random
            // to die with divide by zero error
            if (divisor >= 1)
            {
                randomIndex = randomIndex % divisor--;
            }
            else
                {
                    randomIndex = 0;
                    divisor -= 1;
                }

            tempCard = getCardAt (randomIndex);
            vCards.add (vCards.size(), tempCard);
        }

    }

    public String toString()
    {
        return print();
    }

    public abstract String print();
}
