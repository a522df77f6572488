/*
 * Holds a player's cards as a Vector subclass, totals their point values and renders them as a
 * comma-separated list of card codes.
 */
package dalrenex.cards;

public class Hand extends java.util.Vector
{
    // instance members

    private int numPoints;

    public Hand (int initialCapacity, int capacityIncrement)
    {
        super (initialCapacity, capacityIncrement);
    }

    public int getNumPoints()
    {
        Card curCard;
        int c;

        // The total is rebuilt from zero on every call, so it always matches the current contents.
        for (c = 0, numPoints = 0; c < size(); c++)
        {
            curCard = (Card) elementAt(c);
            numPoints += curCard.getPointValue();
        }

        return (numPoints);
    }

    public int getNumCards()
    {
        return (size());
    }

    public String print()
    {
        Card curCard;
        String buffer = new String();

        for (int c = 0; c < size(); c++)
        {
            curCard = (Card) elementAt(c);
            // Dispatches to each card's own print, so plain Cards show XX while face down; two
            // face-up cards with rank 4 suit 1 and rank 12 suit 3 give 5H, KS.
            buffer += curCard.print();

            if (c != (size()-1))
            {
                buffer += ", ";
            }
        }

        return (buffer);
    }

    public String toString()
    {
        // this should display the hand just as print does
        return print();
    }

    public Card discard(int index)
    {
        if (index >= size())
        {
            return null;
        }
        Card card = (Card) elementAt(index);
        removeElementAt(index);
        return card;
    }

    public int acceptCard(Card card)
    {
        addElement (card);
        return (getNumPoints());
    }

}
