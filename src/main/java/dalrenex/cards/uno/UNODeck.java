/*
 * Builds, holds and prints a stack of UNOCards on top of the generic deck. The three-argument
 * constructor can fill the deck with numOfDecks sets of 108 cards and shuffle it, while the
 * two-argument one leaves it empty for cards added later.
 */
package dalrenex.cards.uno;

import dalrenex.cards.Card;
import dalrenex.cards.Deck;

public class UNODeck extends Deck
{
    /**
     * Per set: 4 suits times 13 colored ranks times 2 copies gives 104, plus 2 plain and 2
     * draw-four wilds, gives 108.
     */
    public static final int DECK_SIZE = 108;

    public UNODeck(int sizeOfDeck, int numOfDecks)
    {
        super(sizeOfDeck, numOfDecks);
    }

    public UNODeck(int sizeOfDeck, int numOfDecks, boolean makeStandardDeck)
    {
        // pass the same parameters to the parent constructor
        super(sizeOfDeck, numOfDecks);

        if (makeStandardDeck == false)
        {
            return;
        }

        int pointValue = 0;
        int suit = 0;
        int rank = 0;

        // The card count depends only on numOfDecks; sizeOfDeck affects only the Vector's
        // capacity.
        for (suit = 0; suit < UNOCard.NUM_SUITS; suit++)
        {
            for (rank = 0; rank < UNOCard.NUM_RANKS-1; rank++)
            {
                switch (rank)
                {
                    case (UNOCard.DRAW2_RANK):
                    case (UNOCard.SKIP_RANK):
                    case (UNOCard.REVERSE_RANK):
                    {
                        // Draw two, reverse and skip score 20, while number cards score their own
                        // rank, so a 7 scores 7.
                        pointValue = 20;
                        break;
                    }
                    default:
                    {
                        pointValue = rank;
                        break;
                    }
                }

                for (int i = 0; i < 2 * numOfDecks; i++)
                {
                    if (rank == UNOCard.DRAW2_RANK)
                    {
                        addCard(rank, suit, pointValue, UNOCard.DRAW2_EFFECT);
                    }
                    else
                    {
                        addCard(rank, suit, pointValue);
                    }
                }
            }

        }

        for (int i = 0; i < 2 * numOfDecks; i++)
        {
            addCard(UNOCard.WILD_RANK, 0, 50);
            addCard(UNOCard.WILD_RANK, 1, 100, UNOCard.WILD_EFFECT);
        }

        shuffle();
    }

    /**
     * Turns any face-down card face up as a side effect and prepends each code, so the top card
     * comes first: a deck holding 3B then DR prints as DR 3B with a trailing space. Each element
     * is cast to UNOCard, so any other Card subclass here throws ClassCastException.
     */
    public String print()
    {
        String allCards = new String();

        for (int c = 0; c < vCards.size(); c++)
        {
            UNOCard curCard = (UNOCard) vCards.elementAt(c);

            if (curCard.getIsFaceDown())
            {
                curCard.flipCard();
            }

            allCards = curCard.print() + ' '+ allCards;
        }

        return allCards;
    }

    public void addCard(Card card)
    {
        vCards.addElement (card);
    }

    public void addCard(int rank, int suit, int pointValue)
    {
        vCards.addElement (new UNOCard(rank, suit, pointValue));
    }

    public void addCard(int rank, int suit, int pointValue, int drawEffect)
    {
        vCards.addElement (new UNOCard(rank, suit, pointValue, drawEffect));
    }
}
