package dalrenex.people.uno;

import dalrenex.cards.uno.UNOHand;
import dalrenex.people.Person;

/**
 *  Represents a player in a game of UNO.
 */
public class UNOPlayer extends Person
{
    /**
     * The score lasts across hands, separate from the points held in the current hand.
     */
    private int score = 0; //number of points a player has.

    /**
    *  Creates an UNOPlayer named "Player",
    *  Maximum Cards: 7
    *  Maximum Points: 5
    */
    public UNOPlayer()
    {
        super("Player");
        // Person(String) leaves the hand null, so every constructor here must assign one. The
        // default is 7 cards and 5 points.
        myHand = new UNOHand(7, 5);
    }

    /**
    *  Creates an UNOPlayer,
    *  Maximum Cards: 7
    *  Maximum Points: 5
    *
    *  @param name the player's name
    */
    public UNOPlayer(String name)
    {
        super(name);
        myHand = new UNOHand(7, 5);
    }

    /**
    * Creates an UNOPlayer, with a maximum number of cards per hand,
    * and maximum number points per hand.
    *
    *  @param name the player's name
    *  @param maxCards max cards per hand
    *  @param maxPoints max points per hand
    */
    public UNOPlayer(String name, int maxCards, int maxPoints)
    {
        super(name);
        myHand = new UNOHand(maxCards, maxPoints);
    }

    /**
    *  Sorts the Hand.
    */
    public void sortCards()
    {
        ((UNOHand)myHand).sortCards();
    }

    /**
    *  Gets the player's score.
    *
    *  @return the score (sum of all the points of all winning hands).
    */
    public int getScore()
    {
        return score;
    }

    /**
    *  Sets the player's score.
    *
    *  @param winPoints the new score
    */
    public void setScore(int winPoints)
    {
        this.score = winPoints;
    }

    /**
    *  Adds the points in the current hand to the player's score.
    */
    public void incScore()
    {
        // Each call adds the current hand again, so calling it twice for one hand counts that hand
        // twice. setScore replaces the total instead.
        this.score += myHand.getNumPoints();
    }
}
