package dalrenex.people;

/**
 *  Represents a player in a game of cards.
 *
 *  A player is someone who places a bet and throws a hand.
 */
public class Player extends Person {
    //==== INSTANCE VARIABLES ==================================================
    public int wealth;  //money this player has.
    /**
     * Being public, this can be set directly, which skips the range check in placeBet.
     */
    public int bet;     //money wagered.


    //==== CONSTRUCTORS ========================================================

    /**
    *  Creates a Player, with the default values for a Person,
    *  no bet and no wealth.
    */
    public Player() {
        super();
        wealth = 0;
        bet = 0;
    }

    /**
    *  Creates a Player, with the given name,
    *  no bet and no wealth.
    *  @param name The player's name
    */
    public Player(String name) {
        super(name);
        wealth = 0;
        bet = 0;
    }

    /**
    *  Creates a Player, with wealth, bet and name.
    *
    *  @param wealth wealth of this player
    *  @param bet Bet of this player
    *  @param name The player's name
    */
    public Player(int wealth, int bet, String name) {
        super(name);
        this.wealth = wealth;
        this.bet = bet;
    }

    /**
    *  Creates a Player, with wealth, bet, name, maxCards per Hand,
    *  and, maximum number of points.
    *
    *  @param wealth    wealth of this player
    *  @param bet       Bet of this player
    *  @param name      his/her name
    *  @param maxCards  maximum number of cards
    *  @param maxPoints maximum number of points
    */
    public Player(int wealth, int bet, String name, int maxCards, int maxPoints) {
        super(name, maxCards, maxPoints);
        this.wealth = wealth;
        this.bet = bet;
    }

    //==== METHODS =============================================================
    /**
    *  Gets the wager.
    *  @return the current wager.
    */
    public int getBet() {
        return this.bet;
    }

    /**
    *  Gets the wealth.
    *  @return the current wealth.
    */
    public int getWealth() {
        return this.wealth;
    }

    /**
    *  Adjust wealth by adding Amount.
    *
    *  @param Amount to add to wealth (negative or positive).
    */
    public void adjWealth(int Amount) {
        // Nothing bounds the result, so wealth can go negative, and large sums wrap around on int
        // overflow.
        this.wealth = this.wealth + Amount;
    }

    /**
    *  Pays the dealer the bet and returns the amount.
    *
    *  @return amount of the bet being paid to the dealer.
    */
    public int pay() {
        // The bet is not reset afterward, so each call deducts it again.
        adjWealth(-bet);
        return bet;
    }

    /**
    *  Pickup winnings.
    *  @param amount Amount won
    */
    public void collect(int amount) {
        adjWealth(amount);
    }

    /**
    *  Place a bet.
    *
    *  @param amount Amount to bet
    *  @return true if successful, otherwise false.
    */
    public boolean placeBet(int amount) {
        // A valid bet is from 0 up to the current wealth. A rejected amount leaves the previous
        // bet in place. Wealth is not reduced here; the deduction happens in pay().
        if ((amount > wealth) || (amount < 0)) {
            return false;
        }
        this.bet = amount;
        return true;
    }

    /**
    *  Prints the player's attributes.
    */
    public void print() {
        // Wealth and bet are not printed, only the Person attributes.
        super.print();
    }
}
