package dalrenex.people;

import dalrenex.cards.Card;
import dalrenex.cards.Deck;

/**
 *  Handles dealing of cards.
 *
 *  A Dealer is a type of player with additional dealing work.
 */
public class Dealer extends Player {
    //==== INSTANCE VARIABLES ==================================================
    public Deck StockDeck;
    public Deck DiscardDeck;

    //==== CONSTRUCTORS ========================================================
    /**
    *  Creates a Dealer, with the default values for the Player.
    */
    public Dealer() {
        // Only the name is set here, so the dealer has no hand. Both decks start null and must be
        // assigned before any stock or discard method is called.
        super("Dealer");
        StockDeck = null;
        DiscardDeck = null;
    }

    //==== METHODS =============================================================
    /**
    *  Pays the player.
    *
    *  @param wager  Number of points wagered.
    *  @param payout Value by which wager is multiplied */
    public int payPlayer(int wager, float payout) {
        // The cast truncates toward zero. For example, wager 10 at payout 1.5 gives 15, and wager
        // 5 at payout 1.5 gives 7 rather than 7.5.
        return ((int)(wager * payout));
    }

    /**
    *  Gets the current stock size.
    *
    *  @return The number of cards-size of the stock deck. */
    public int getStockSize() {
        return StockDeck.size();
    }

    /**
    *  Gets the current discard size.
    *
    *  @return The number of cards-size of the discard deck. */
    public int getDiscardSize() {
        return DiscardDeck.size();
    }

    /**
    *  Makes sure the stock holds enough cards, reshuffling the discard
    *  pile into the stock if needed.
    *
    *  @param numCards Number of cards to draw.
    *  @return true if successful, otherwise false. */
    public boolean verifyStockCapacity(int numCards) {
        // The first check reshuffles the discard pile into the stock. The second check decides
        // whether even that was enough. A zero or negative count returns true without shuffling.
        if (numCards > StockDeck.size()) shuffle();
        if (numCards > StockDeck.size()) return false;
        return true;
    }

    /**
    *  Puts a card into the discard pile.
    *
    *  @param myCard Card to add. */
    public void acceptDCard(Card myCard) {
        // Cards in the discard pile are kept face up.
        if (myCard.getIsFaceDown()) myCard.flipCard();
        DiscardDeck.addCard(myCard);
    }

    /**
    *  Puts a card into the stock pile.
    *
    *  @param c Card to add. */
    public void acceptSCard(Card c) {
        // Cards in the stock are kept face down.
        if (!(c.getIsFaceDown())) c.flipCard();
        StockDeck.addCard(c);
    }

    /**
    *  Takes the top card from Stock and returns it.
    *
    *  @param isFaceDown true or false.
    *  @return The card removed from Stock. */
    public Card dealFromStock(boolean isFaceDown) {
        Card mycard;
        // Returns null when the stock is still empty after a reshuffle, so callers must handle
        // null.
        if (verifyStockCapacity(1))
            mycard = StockDeck.getTopCard(isFaceDown);
        else
            mycard = null;
        return mycard;
    }

    /**
    *  Takes the top card from Discard and returns it.
    *
    *  @param isFaceDown true or false.
    *  @return The card removed from Discard. */
    public Card dealFromDiscard(boolean isFaceDown) {
        Card c;
        // An empty discard pile gives null instead of calling getTopCard.
        if (DiscardDeck.size() == 0)
            c = null;
        else
            c = DiscardDeck.getTopCard(isFaceDown);
        return c;
    }

    /**
    *  Views the top card from Discard and returns it.
    *
    *  @return The card viewed from Discard. */
    public Card viewFromDiscard() {
        Card c;
        if (DiscardDeck.size() == 0)
            c = null;
        else
            c = DiscardDeck.viewTopCard();
        return c;
    }

    /**
    *  Shuffles the stock deck. */
    public void shuffle() {
        //Move cards from Discard to Stock.
        int DisSize = DiscardDeck.size();
        // The size is read once before the loop, because each pass removes a card from the discard
        // pile and shrinks it.
        for (int i = DisSize; i > 0; i--) {
            StockDeck.addCard( DiscardDeck.getTopCard(false) );
        }
        StockDeck.shuffle();
    }

    /**
    *  Prints the stock. */
    public void printStock() {
        System.out.println(StockDeck.print());
    }

    /**
    *  Prints the discard. */
    public void printDiscard() {
        System.out.println(DiscardDeck.print());
    }
}
