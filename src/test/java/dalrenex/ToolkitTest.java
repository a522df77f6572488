/*
 * Checks three basics: a card prints its two-character code face up and XX face down, a player's
 * bet is accepted only when it is non-negative and within wealth, and the dealer refills an empty
 * stock from the discard pile while keeping the discard top.
 */
package dalrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dalrenex.cards.Card;
import dalrenex.people.Player;
import dalrenex.people.uno.UNODealer;

import org.junit.Test;

public class ToolkitTest {

	@Test
	public void cardPrintsRankAndSuitFaceUpAndXXFaceDown() {
		Card aceOfSpades = new Card(0, 3, 1, false);
		assertEquals("AS", aceOfSpades.print());
		aceOfSpades.flipCard();
		assertEquals("XX", aceOfSpades.print());
	}

	@Test
	public void playerBetsWithinWealthPaysAndCollects() {
		Player ann = new Player(100, 0, "Ann");
		// A bet of 150 is over the wealth of 100 and -1 is negative, so both are refused and
		// wealth is left at 100.
		assertFalse(ann.placeBet(150));
		assertFalse(ann.placeBet(-1));
		assertTrue(ann.placeBet(40));
		// pay returns the 40 that was bet and takes it from wealth: 100 - 40 = 60. Collecting 80
		// then gives 60 + 80 = 140.
		assertEquals(40, ann.pay());
		assertEquals(60, ann.getWealth());
		ann.collect(80);
		assertEquals(140, ann.getWealth());
	}

	@Test
	public void dealerReshufflesTheDiscardPileIntoAnEmptyStockKeepingItsTop() {
		UNODealer dealer = new UNODealer("Dealer", 108, 1);
		while (dealer.getStockSize() > 0) {
			dealer.acceptDCard(dealer.dealFromStock(false));
		}
		Card top = dealer.viewFromDiscard();

		// The stock is empty, so this deal refills it. The 108 cards lie in the discard pile; the
		// top stays, the other 107 go to the stock, and one is dealt, leaving 106.
		Card dealt = dealer.dealFromStock(false);
		assertNotNull(dealt);
		assertTrue(dealt.getIsFaceDown());
		assertSame(top, dealer.viewFromDiscard());
		assertEquals(1, dealer.getDiscardSize());
		assertEquals(106, dealer.getStockSize());
	}
}
