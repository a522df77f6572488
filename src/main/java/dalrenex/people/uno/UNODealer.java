package dalrenex.people.uno;

import dalrenex.cards.Card;
import dalrenex.cards.uno.UNODeck;
import dalrenex.people.Dealer;

/**
 *  Deals cards to the UNOPlayers.
 *
 *  Similar to a Dealer.
 */
public class UNODealer extends Dealer
{
    /**
    *  Constructor for the UNODealer.
    *  Instantiates the Discard and Stock deck.
    *  Sets the name.
    *
    *  @param Name of Dealer
    *  @param sizeOfDeck cards in one deck
    *  @param numOfDecks number of decks
    */
    public UNODealer(String Name, int sizeOfDeck, int numOfDecks)
    {
        // The implicit Dealer() call first sets the name "Dealer" and null decks. Both are
        // replaced here.
        setName(Name);
        StockDeck   = new UNODeck(sizeOfDeck, numOfDecks, true);
        DiscardDeck = new UNODeck(sizeOfDeck, numOfDecks, false);
    }

    /**
    *  Makes sure the stock holds enough cards. If not, the discard pile
    *  except its top card is reshuffled into the stock.
    *
    *  @param numCards Number of cards to draw.
    *  @return true if successful, otherwise false.
    */
    public boolean verifyStockCapacity(int numCards)
    {
        if (numCards > StockDeck.size())
        {
            System.out.println("Reshuffling...");
            // The top discard card is held aside during the reshuffle, then put back so it stays
            // the visible discard.
            Card c = dealFromDiscard(false);
            shuffle();
            // This only prints a message and does not change the result.
            if ((StockDeck.size() == 0) && (DiscardDeck.size() == 0))
                System.out.println("What a game! We're all out of cards!");
            acceptDCard(c);
        }
        if (numCards > StockDeck.size()) return false;
        return true;
    }
}
