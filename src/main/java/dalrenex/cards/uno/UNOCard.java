/*
 * Extends the plain card with an integer draw effect and its own numbering: ranks 0 to 9 are
 * number cards, 10 to 13 are draw two, reverse, skip and wild, and suits 0 to 3 are colors. print
 * renders a two-character code from these values without looking at the face-down flag. For wild
 * cards the suit field holds no color but picks between the two wild kinds.
 */
package dalrenex.cards.uno;

import dalrenex.cards.Card;

public class UNOCard extends Card
{
     // instance member(s)
     private int drawEffect;

     /**
      * Rank, suit and points are -1 from the base constructor, so print gives ERRERR until they
      * are set.
      */
     public UNOCard()
     {
         // when using this constructor, be sure to call the method
         // that will let us set the draw effect
         // i.e. SPECIAL CARDS
         super();

         this.drawEffect = BLANK_EFFECT;
     }

    /**
     * drawEffect keeps Java's default of 0, which equals BLANK_EFFECT; the face-down constructor
     * below behaves the same way.
     */
    public UNOCard(int rank, int suit, int pointValue)
    {
        super(rank, suit, pointValue);
    }

    public UNOCard(int rank, int suit, int pointValue, int drawEffect)
    {
        super(rank, suit, pointValue);

        setDrawEffect(drawEffect);
    }

    public UNOCard(int rank, int suit, int pointValue, boolean isFaceDown)
    {
        super(rank, suit, pointValue, isFaceDown);
    }

    public int getDrawEffect()
    {
        return drawEffect;
    }

    public void setDrawEffect(int drawEffect)
    {
        this.drawEffect = drawEffect;
    }

    /**
     * Ignores the face-down flag, so unlike Card.print it never returns XX. For example rank 10
     * with suit RED gives DR, rank 3 with BLUE gives 3B, and rank 13 with suit 1 gives W4.
     */
    public String print()
    {
        String cardTitle = new String();

        // determine the first letter, or number, corresponding to the rank of the card
        switch (getRank())
        {
            case 0:
            {
                cardTitle = cardTitle + "0";
                break;
            }
            case 1:
            {
                cardTitle = cardTitle + "1";
                break;
            }
            case 2:
            {
                cardTitle = cardTitle + "2";
                break;
            }
            case 3:
            {
                cardTitle = cardTitle + "3";
                break;
            }
            case 4:
            {
                cardTitle = cardTitle + "4";
                break;
            }
            case 5:
            {
                cardTitle = cardTitle + "5";
                break;
            }
            case 6:
            {
                cardTitle = cardTitle + "6";
                break;
            }
            case 7:
            {
                cardTitle = cardTitle + "7";
                break;
            }
            case 8:
            {
                cardTitle = cardTitle + "8";
                break;
            }
            case 9:
            {
                cardTitle = cardTitle + "9";
                break;
            }
            // Ranks 10 to 13 use letters, and R stands for both the reverse rank and the red suit,
            // so a red reverse prints as RR.
            case DRAW2_RANK:
            {
                cardTitle = cardTitle + "D";
                break;
            }
            case REVERSE_RANK:
            {
                cardTitle = cardTitle + "R";
                break;
            }
            case SKIP_RANK:
            {
                cardTitle = cardTitle + "S";
                break;
            }
            case WILD_RANK:
            {
                cardTitle = cardTitle + "W";
                break;
            }
             default:
             {
                cardTitle = cardTitle + "ERR";
                break;
             }
        }

        if (getRank() != WILD_RANK)
        {
            // now determine the second letter of the card
            switch (getSuit())
            {
                case BLUE:
                {
                    cardTitle = cardTitle + "B";
                    break;
                }
                case GREEN:
                {
                    cardTitle = cardTitle + "G";
                    break;
                }
                case RED:
                {
                    cardTitle = cardTitle + "R";
                    break;
                }
                case YELLOW:
                {
                    cardTitle = cardTitle + "Y";
                    break;
                }
                 default:
                 {
                    cardTitle = cardTitle + "ERR";
                    break;
                 }
             }
          }
          else
          {
             // for wild cards the suit tells plain wild (0) from wild draw four (1)
             switch (getSuit())
             {
                 // UNODeck builds suit 0 wilds at 50 points and suit 1 wilds at 100 points with
                 // WILD_EFFECT.
                 case 0:
                 {
                    cardTitle = cardTitle + "0";
                    break;
                 }
                 case 1:
                 {
                    cardTitle = cardTitle + "4";
                    break;
                 }
                 default:
                 {
                    cardTitle = cardTitle + "ERR";
                    break;
                 }
             }
          }
          return cardTitle;
    }

    public String toString()
    {
        return print();
    }

    ///////////////////////////
     // STATIC CONSTANTS
    ///////////////////////////
    // special ranks (do to draw-effect)
    public static final int DRAW2_RANK = 10;
    public static final int REVERSE_RANK = 11;
    public static final int SKIP_RANK = 12;
    public static final int WILD_RANK = 13;

    // colors or suits
    public static final int BLUE = 0;
    public static final int GREEN = 1;
    public static final int RED = 2;
    public static final int YELLOW = 3;

    /**
     * The rank count includes WILD_RANK, so loops that stop at NUM_RANKS-1 visit only the colored
     * ranks 0 to 12.
     */
    public static final int NUM_RANKS = 14;
    public static final int NUM_SUITS = 4;

    // draw effects (not needed for regular cards)
    final static int BLANK_EFFECT = 0;
    final static int DRAW2_EFFECT = 2;
    final static int WILD_EFFECT = 4;
}
