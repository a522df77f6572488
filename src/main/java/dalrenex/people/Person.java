package dalrenex.people;

import dalrenex.cards.Card;
import dalrenex.cards.Hand;

/**
 *  Top level class for all people in games. */

public class Person {
    //==== INSTANCE VARIABLES ==================================================
    public Hand myHand;
    protected String Name;
    private boolean myTurn;


    //==== CONSTRUCTORS ========================================================

    /**
    *  Creates a Person, with no name.
    *  Null Hand.
    *  Not the Person's turn.
    */
    public Person() {
        // The hand stays null until a subclass or caller assigns one. Any method that uses myHand
        // fails until then.
        myHand = null;
        // With a null name, print() fails on Name.length().
        Name = null;
        myTurn = false;
    }

    /**
    *  Creates a Person, with the given name.
    *  Null Hand.
    *  Not the Person's turn.
    *
    *  @param Name his/her name
    */
    public Person(String Name) {
        myHand = null;
        setName(Name);
        myTurn = false;
    }

    /**
    *  Creates a Person, with the given name,
    *  maximum number of cards, and maximum number of points.
    *  Not the Person's turn.
    *
    *  @param Name      his/her name
    *  @param maxCards  maximum number of cards
    *  @param maxPoints maximum number of points
    */
    public Person(String Name, int maxCards, int maxPoints) {
        myHand = new Hand(maxCards, maxPoints);
        setName(Name);
        myTurn = false;
    }

    //==== METHODS =============================================================

    /**
    *  Discards a card at index.
    *
    *  @return card discarded
    *  @param index index of the card to discard.
    */
    public Card discard(int index) {
        return myHand.discard(index);
    }

    /**
    *  Gets the Person's name.
    *  @return the person's name
    */
    public String getName() {
        return this.Name;
    }

    /**
    *  Gets the turn.
    */
    public boolean getMyTurn() {
        return this.myTurn;
    }
    /**
    *  Gets the number of cards.
    *
    *  @return the current count of cards dealt to this person.
    */
    public int getNumCards() {
        return myHand.getNumCards();
    }

    /**
    *  Gets the number of points.
    *
    *  @return the current count of points.
    */
    public int getNumPoints() {
        return myHand.getNumPoints();
    }

    /**
    *  Gets a card at an index.
    *
    *  @return a card at the index.
    *  @param index index of the Card I want.
    */
    public Card getCardAt(int index) {
        // A non-Card element at the index would throw ClassCastException.
        return (Card)myHand.elementAt(index);
    }

    /**
    *  Sets the Person's name.
    *
    *  @param name to set.
    */
    public void setName(String name) {
        this.Name = name;
    }

    /**
    *  Sets the turn.
    *
    *  @param whosTurn whether it is this person's turn.
    */
    public void setMyTurn(boolean whosTurn) {
        this.myTurn = whosTurn;
    }

    /**
    *  Checks if this player has more points than another one.
    *
    *  @param otherPlayer Other person.
    *  @return true if has more or is a tie, otherwise false.
    */
    public boolean winsAgainst(Person otherPlayer) {
        // A tie counts as a win, so on equal points both players' winsAgainst calls return true.
        return (myHand.getNumPoints() >= otherPlayer.myHand.getNumPoints());
    }

    /**
    *  Pickup newCard; a null card is ignored.
    *
    *  @param newCard to add
    */
    public void acceptCard(Card newCard) {
        // Ignoring null lets an empty-stock result from dealFromStock be passed straight in.
        if (newCard != null)
            myHand.acceptCard(newCard);
    }

    /**
    *  Prints all the values for this person.
    */
    public void print() {
        // The line of dashes matches the heading width, since "Attributes for: " is 16 characters.
        // For example, the name "Ann" gives 19 dashes.
        for (int i = 0; i < 16 + Name.length(); i++) System.out.print("-");
        System.out.println();

        System.out.println("Attributes for: " + Name);
        System.out.println("Points In Hand: " + myHand.getNumPoints());
        System.out.println("Hand:           " + myHand.print());
    }
}
