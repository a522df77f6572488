/*
 * Models a playing card as an integer rank, suit and point value plus a face-down flag, and
 * renders it as a short text code. Rank and suit are plain ints; the package-private constants
 * below give the rank codes 0 to 12 and suit codes 0 to 3 that print understands, and any other
 * value renders as ERR. Cards start face down unless a constructor says otherwise, and after
 * construction only flipCard changes that state.
 */
package dalrenex.cards;

public class Card
{
    // Instance members:
    private boolean isFaceDown;
    private int rank;
    private int pointValue;
    private int suit;

    /**
     * All three values are -1, which matches no constant, so once this card is flipped face up
     * print gives ERRERR.
     */
    public Card()
    {
        isFaceDown = true;
        suit = -1;
        pointValue = -1;
        rank = -1;
    }

    /**
     * New cards are face down, so print returns XX until flipCard is called.
     */
    public Card(int rank, int suit, int pointValue)
    {
        this.rank = rank;
        this.suit = suit;
        this.pointValue = pointValue;
        isFaceDown = true;
    }

    public Card(int rank, int suit, int pointValue, boolean isFaceDown)
    {
        this.rank = rank;
        this.suit = suit;
        this.pointValue = pointValue;

        this.isFaceDown = isFaceDown;
    }

    // accessor methods
    public int getPointValue()
    {
        return pointValue;
    }

    public int getRank()
    {
        return rank;
    }

    public int getSuit()
    {
        return suit;
    }

    // mutator
    public void setPointValue(int pointValue)
    {
        this.pointValue = pointValue;
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    public void setSuit(int suit)
    {
        this.suit = suit;
    }

    public boolean getIsFaceDown()
    {
        return isFaceDown;
    }

    /**
     * Builds a rank code followed by a suit code, for example rank 9 with suit 1 gives 0H and rank
     * 12 with suit 3 gives KS; a face-down card gives XX whatever its values.
     */
    public String print()
    {
        String cardTitle;

        // if the card is face up
        if (!getIsFaceDown())
        {
            cardTitle = new String();

            // determine the first letter, or number, corresponding to the rank of the card
            switch (getRank())
            {
                case RANK_ACE:
                {
                    cardTitle = cardTitle + "A";
                    break;
                }
                case RANK_TWO:
                {
                    cardTitle = cardTitle + "2";
                    break;
                }
                case RANK_THREE:
                {
                    cardTitle = cardTitle + "3";
                    break;
                }
                case RANK_FOUR:
                {
                    cardTitle = cardTitle + "4";
                    break;
                }
                case RANK_FIVE:
                {
                    cardTitle = cardTitle + "5";
                    break;
                }
                case RANK_SIX:
                {
                    cardTitle = cardTitle + "6";
                    break;
                }
                case RANK_SEVEN:
                {
                    cardTitle = cardTitle + "7";
                    break;
                }
                case RANK_EIGHT:
                {
                    cardTitle = cardTitle + "8";
                    break;
                }
                case RANK_NINE:
                {
                    cardTitle = cardTitle + "9";
                    break;
                }
                case RANK_TEN:
                {
                    // Ten is written as 0 so that each valid rank is a single character.
                    cardTitle = cardTitle + "0";
                    break;
                }
                case RANK_JACK:
                {
                    cardTitle = cardTitle + "J";
                    break;
                }
                case RANK_QUEEN:
                {
                    cardTitle = cardTitle + "Q";
                    break;
                }
                case RANK_KING:
                {
                    cardTitle = cardTitle + "K";
                    break;
                }
                 default:
                 {
                    // An unknown rank appends ERR, so the code is longer than two characters, for
                    // example ERRS.
                    cardTitle = cardTitle + "ERR";
                    break;
                 }
            }

            // now determine the second letter of the card
            switch (getSuit())
            {
                // Suit codes follow the same pattern, and a suit outside 0 to 3 appends ERR.
                case DIAMONDS_SUIT:
                {
                    cardTitle = cardTitle + "D";
                    break;
                }
                case HEARTS_SUIT:
                {
                    cardTitle = cardTitle + "H";
                    break;
                }
                case CLUBS_SUIT:
                {
                    cardTitle = cardTitle + "C";
                    break;
                }
                case SPADES_SUIT:
                {
                    cardTitle = cardTitle + "S";
                    break;
                }
                 default:
                 {
                    cardTitle = cardTitle + "ERR";
                    break;
                 }
            }
            return cardTitle;
        }

        // card must be face down...
        return ("XX");
    }

    // indicates whether there are equal
    public boolean equals(Card card)
    {
        return (getPointValue() == card.getPointValue() && getRank() == card.getRank() && getSuit() == card.getSuit());
    }

    // indicates whether or not the card is a certain point value or not
    public boolean isWorth(int pointValue)
    {
        return (getPointValue() == pointValue);
    }

    // indicates wheter the card has a certain rank or not
    public boolean hasRank(int rank)
    {
        return (getRank() == rank);
    }

    // puts the card one way face down, or the other way face up
    // usually used after revaling a card
    public void flipCard()
    {
        isFaceDown = !isFaceDown;
    }

    ///////////////////////////
    // NAMED CONSTANTS :
    ///////////////////////////
    final static int RANK_ACE   = 0;
    final static int RANK_TWO   = 1;
    final static int RANK_THREE = 2;
    final static int RANK_FOUR  = 3;
    final static int RANK_FIVE  = 4;
    final static int RANK_SIX   = 5;
    final static int RANK_SEVEN = 6;
    final static int RANK_EIGHT = 7;
    final static int RANK_NINE  = 8;
    final static int RANK_TEN   = 9;
    final static int RANK_JACK  = 10;
    final static int RANK_QUEEN = 11;
    final static int RANK_KING  = 12;

    final static int DIAMONDS_SUIT = 0;
    final static int HEARTS_SUIT   = 1;
    final static int CLUBS_SUIT    = 2;
    final static int SPADES_SUIT   = 3;
}
