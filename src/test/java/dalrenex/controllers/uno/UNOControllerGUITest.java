/*
 * Plays UNO through the Swing panel as a user would. start builds the panel, begins a game, and
 * reads the controller and its dealer out of private fields, so every test that uses game or
 * dealer must call it first. The helpers then rig the table (hands, discard top, turn, direction,
 * pending draws) and fire double-clicks or button presses. The tests check the hands, the turn,
 * the discard pile, the scores and the action log.
 */
package dalrenex.controllers.uno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dalrenex.cards.Hand;
import dalrenex.cards.uno.UNOCard;
import dalrenex.cards.uno.UNOHand;
import dalrenex.people.uno.UNODealer;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Plays the game through the panel as UNO.main builds it, without the frame. Each test runs on
 * the Swing event thread, so the computers' timer cannot move between its steps.
 */
public class UNOControllerGUITest {

	/**
	 * base.evaluate runs inside invokeAndWait, and anything it throws is caught there and rethrown
	 * on the test thread. Without this, a failure would end up with the event thread's handler and
	 * JUnit would report a pass.
	 */
	@Rule
	public TestRule onEventThread = (base, description) -> new Statement() {
		public void evaluate() throws Throwable {
			// A one-element array because the lambda can only capture effectively final locals,
			// yet must hand the throwable back out.
			Throwable[] failure = new Throwable[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					base.evaluate();
				}
				catch (Throwable t) {
					failure[0] = t;
				}
			});
			if (failure[0] != null) {
				throw failure[0];
			}
		}
	};

	/**
	 * These three are set by start and point at the live objects the panel drives.
	 */
	private UNOControllerGUI gui;
	private UNOController game;
	private UNODealer dealer;

	private static Image sheet() {
		return Toolkit.getDefaultToolkit().getImage(UNOControllerGUITest.class.getResource("/resources/UNOcards.jpg"));
	}

	/**
	 * getDeclaredField looks only at the runtime class of owner and not its superclasses, so name
	 * must be declared there.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	private void start() throws Exception {
		gui = new UNOControllerGUI(sheet());
		gui.startGame();
		// The controller and dealer are read after startGame, so they are the ones the running
		// game uses.
		game = (UNOController) field(gui, "game");
		dealer = (UNODealer) field(game, "dealer");
	}

	/** A card as UNODeck makes it. */
	private static UNOCard card(int rank, int suit) {
		// Wild suit 0 is the plain wild worth 50. Any other suit gives the suit 1 wild worth 100
		// that makes the next player draw 4. Other ranks score their face value below 10 and 20
		// otherwise; a draw two draws 2.
		if (rank == UNOCard.WILD_RANK) {
			return (suit == 0) ? new UNOCard(rank, 0, 50) : new UNOCard(rank, 1, 100, 4);
		}
		return new UNOCard(rank, suit, (rank < 10) ? rank : 20, (rank == UNOCard.DRAW2_RANK) ? 2 : 0);
	}

	private UNOHand hand(int p, UNOCard... cards) {
		// The player's own hand is cleared and refilled in place, and the live hand is returned,
		// so later plays show up in it.
		UNOHand h = game.getPlayerHand(p);
		h.clear();
		for (UNOCard c : cards) {
			h.acceptCard(c);
		}
		return h;
	}

	/**
	 * Gives player p the turn with top on the discard pile, nothing pending, play clockwise and
	 * each computer holding a nine of every colour.
	 */
	private void table(int p, UNOCard top) {
		for (int i = 0; i < UNOController.NUM_PLAYERS; i++) {
			// Every player's turn flag is written, so a flag left over from an earlier table is
			// cleared.
			game.getPlayer(i).setMyTurn(i == p);
			if (i != UNOController.HUMAN) {
				// A nine of each colour lets every computer match any coloured top card by colour.
				hand(i, card(9, UNOCard.BLUE), card(9, UNOCard.GREEN), card(9, UNOCard.RED), card(9, UNOCard.YELLOW));
			}
		}
		// Reset because an earlier play in the same test may have reversed play or left cards to
		// draw.
		game.direction = UNOController.CLOCKWISE;
		game.curDraw = 0;
		game.discard(top);
		// Called after top is discarded, so the current rank and colour come from it.
		game.setRank();
		game.setSuit();
	}

	private void doubleClick(String panel, int x, int y) throws Exception {
		Component c = (Component) field(gui, panel);
		// dispatchEvent delivers the event straight to the component's listeners, on this thread
		// and now, with a click count of 2, rather than queueing it.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 2, false, MouseEvent.BUTTON1));
	}

	/**
	 * Double-clicks card i of the human's hand: 80 pixel cells, each a third uncovered. The panel
	 * holds a copy of the hand, so it is first refreshed, as the program does after each change.
	 */
	private void play(int i) throws Exception {
		gui.updateControls();
		// Cards step 26 pixels (a third of 80), so card i starts at 26i; the +5 lands inside its
		// uncovered strip. For example, card 1 is clicked at x = 31.
		doubleClick("hp_player0Hand", 26 * i + 5, 40);
	}

	/**
	 * doClick runs the button's action listeners as a real press would.
	 */
	private void press(String button) throws Exception {
		((AbstractButton) field(gui, button)).doClick();
	}

	private boolean logged(String line) {
		// A substring test, so a fragment such as "Beginning Card: " matches a full log line.
		return game.getActionLog().contains(line);
	}

	@Test
	public void startSeatsFourPlayersDealsSevenAndTurnsUpACard() throws Exception {
		start();
		String[] names = {"Player", "Computer 1", "Computer 2", "Computer 3"};
		int held = 0;
		for (int p = 0; p < UNOController.NUM_PLAYERS; p++) {
			assertEquals(names[p], ((JLabel) field(gui, "l_plr" + p + "Label")).getText());
			held += game.getNumCards(p);
		}
		// No card is lost or doubled by the deal: hands, stock and discard add up to 108.
		assertEquals(108, held + dealer.getStockSize() + dealer.getDiscardSize());
		assertFalse(game.viewFromDiscard().getIsFaceDown());
		assertTrue(logged("Beginning Card: "));

		// A bare controller with no panel: initHand deals 7 to each of 4 players and turns one
		// card up, so the stock holds 108 - 28 - 1 = 79.
		UNOController deal = new UNOController();
		deal.initHand();
		for (int p = 0; p < UNOController.NUM_PLAYERS; p++) {
			assertEquals(7, deal.getNumCards(p));
		}
		assertEquals(108 - 28 - 1, deal.getStockSize());
	}

	@Test
	public void doubleClickPlaysAMatchingCardAndRefusesOneThatDoesNot() throws Exception {
		start();
		table(UNOController.HUMAN, card(5, UNOCard.RED));
		UNOHand mine = hand(0, card(3, UNOCard.GREEN), card(7, UNOCard.RED), card(9, UNOCard.YELLOW));

		// A green 3 on a red 5 matches neither colour nor rank, so it stays in the hand and the
		// human keeps the turn.
		play(0);
		assertEquals(3, mine.size());
		assertTrue(logged("Player chose an invalid card."));
		// Calling humanPlays directly gives the same refusal as a result code.
		assertEquals(UNOController.PLAYER_CHOSE_INCORRECTLY, game.humanPlays(0));
		assertEquals(UNOController.HUMAN, game.getCurPlayer());
		// A double-click beside the cards plays nothing.
		doubleClick("hp_player0Hand", 200, 40);
		assertEquals(3, mine.size());
		assertEquals(UNOController.HUMAN, game.getCurPlayer());

		UNOCard seven = (UNOCard) mine.get(1);
		// The red 7 matches the red 5 by colour.
		play(1);
		assertFalse(mine.contains(seven));
		assertEquals(2, mine.size());
		assertTrue(logged("Player played a 7R, has 2 left."));
		// Computer 1 answers on the red seven with its red nine.
		assertEquals("9R", game.viewFromDiscard().print());
	}

	@Test
	public void doubleClickOnTheDeckDrawsOneAndPassesTheTurn() throws Exception {
		start();
		table(UNOController.HUMAN, card(5, UNOCard.RED));
		UNOHand mine = hand(0, card(3, UNOCard.GREEN));
		UNOCard next = card(4, UNOCard.YELLOW);
		// The test expects this card to be the one drawn.
		dealer.acceptSCard(next);

		doubleClick("hp_decks", 20, 20);
		assertEquals(2, mine.size());
		assertTrue(mine.contains(next));
		assertTrue(logged("Player has drawn 1 cards."));
		assertNotEquals(UNOController.HUMAN, game.getCurPlayer());
	}

	@Test
	public void unoMustBeCalledJustBeforeTheSecondToLastCard() throws Exception {
		start();
		table(UNOController.HUMAN, card(5, UNOCard.BLUE));
		UNOHand mine = hand(0, card(7, UNOCard.BLUE), card(3, UNOCard.BLUE));
		// UNO is called while holding two cards, so playing one down to a single card brings no
		// penalty.
		press("b_uno");
		play(0);
		assertEquals(1, mine.size());
		assertFalse(logged("forgot to call UNO"));

		table(UNOController.HUMAN, card(5, UNOCard.BLUE));
		mine = hand(0, card(7, UNOCard.BLUE), card(3, UNOCard.BLUE), card(1, UNOCard.BLUE));
		// Calling UNO while holding three cards costs a penalty: 3 + 4 = 7.
		press("b_uno");
		assertEquals(7, mine.size());

		table(UNOController.HUMAN, card(5, UNOCard.BLUE));
		mine = hand(0, card(7, UNOCard.BLUE), card(3, UNOCard.BLUE));
		// Going from two cards to one without calling UNO: 2 - 1 + 4 = 5.
		play(0);
		assertEquals(5, mine.size());
		assertTrue(logged("Player forgot to call UNO; drew 4 cards."));
	}

	@Test
	public void sortOrdersByColourThenRankWithWildsLast() throws Exception {
		start();
		table(UNOController.HUMAN, card(5, UNOCard.BLUE));
		UNOHand mine = hand(0, card(UNOCard.WILD_RANK, 0), card(3, UNOCard.YELLOW), card(5, UNOCard.BLUE),
			card(1, UNOCard.BLUE), card(UNOCard.SKIP_RANK, UNOCard.GREEN));
		press("b_sort");
		// Blue comes before green, then yellow, each colour in rank order, and the wild goes last.
		assertEquals("1B, 5B, SG, 3Y, W0", mine.print());
	}

	@Test
	public void computerPlaysItsHighestPlayableCardOrDrawsWhenStuck() throws Exception {
		start();
		table(1, card(5, UNOCard.RED));
		UNOCard nine = card(9, UNOCard.RED);
		UNOHand first = hand(1, card(2, UNOCard.RED), nine, card(UNOCard.SKIP_RANK, UNOCard.GREEN));
		UNOHand second = hand(2, card(4, UNOCard.GREEN), card(6, UNOCard.YELLOW));
		UNOCard next = card(3, UNOCard.GREEN);
		dealer.acceptSCard(next);

		// Both red cards match the red 5; the 9 is played over the 2. The green skip matches
		// neither colour nor rank. The timer keeps running so the next computer moves.
		gui.gameCycle();
		assertSame(nine, game.viewFromDiscard());
		assertEquals("2R, SG", first.print());
		assertEquals(2, game.getCurPlayer());
		assertTrue(((Timer) field(gui, "timer")).isRunning());

		// Neither the green 4 nor the yellow 6 matches the red 9. The computer draws the green 3,
		// which also does not match, so it goes to the end of the hand and the turn passes to 3.
		gui.gameCycle();
		assertEquals("4G, 6Y, 3G", second.print());
		assertSame(nine, game.viewFromDiscard());
		assertEquals(3, game.getCurPlayer());
	}

	@Test
	public void playingTheLastCardEndsTheHandAndScoresTheHandsLeft() throws Exception {
		start();
		table(UNOController.HUMAN, card(5, UNOCard.BLUE));
		hand(0, card(7, UNOCard.BLUE));
		hand(1, card(9, UNOCard.GREEN), card(3, UNOCard.YELLOW));
		hand(2, card(UNOCard.WILD_RANK, 1));
		hand(3, card(UNOCard.DRAW2_RANK, UNOCard.RED));

		// The winner scores 0. Computer 1 holds 9 + 3 = 12, computer 2 holds a wild four worth
		// 100, and computer 3 holds a draw two worth 20.
		play(0);
		assertTrue(game.gameOver());
		assertEquals(UNOController.HUMAN, game.getWinner());
		assertTrue(logged("Player has won the hand."));
		assertTrue(logged("The Hand is finished!!!"));
		int[] scores = {0, 12, 100, 20};
		for (int p = 0; p < UNOController.NUM_PLAYERS; p++) {
			assertEquals(scores[p], game.getScore(p));
		}
	}

	@Test
	public void skipAndReverseChooseWhoPlaysNext() throws Exception {
		start();
		table(UNOController.HUMAN, card(5, UNOCard.BLUE));
		hand(0, card(UNOCard.SKIP_RANK, UNOCard.BLUE), card(1, UNOCard.RED), card(2, UNOCard.RED));
		// humanPlays and advance are called without the panel. The skip moves the turn from 0 past
		// 1 to 2.
		game.humanPlays(0);
		game.advance();
		assertEquals(2, game.getCurPlayer());
		assertTrue(logged("Computer 1 was skipped."));

		table(UNOController.HUMAN, card(5, UNOCard.BLUE));
		hand(0, card(UNOCard.REVERSE_RANK, UNOCard.BLUE), card(1, UNOCard.RED), card(2, UNOCard.RED));
		// The reverse turns play counterclockwise, so from 0 the turn goes back to 3.
		game.humanPlays(0);
		game.advance();
		assertEquals(3, game.getCurPlayer());
		assertEquals("CCW", game.getDirectionStr());
	}

	@Test
	public void drawTwoAndWildDrawFourMakeTheNextPlayerDrawAndLoseTheTurn() throws Exception {
		start();
		table(UNOController.HUMAN, card(5, UNOCard.BLUE));
		hand(0, card(UNOCard.DRAW2_RANK, UNOCard.BLUE), card(1, UNOCard.RED), card(2, UNOCard.RED));
		// Computer 1 goes from its four nines to 6 cards and loses its turn, so player 2 is next.
		play(0);
		assertEquals(6, game.getNumCards(1));
		assertTrue(logged("Computer 1 has drawn 2 cards."));
		assertEquals(2, game.getCurPlayer());

		// The wild's colour is the one worth most in the rest of the hand: yellow 9 over blue 2 + 3.
		table(3, card(5, UNOCard.BLUE));
		UNOHand mine = hand(0, card(1, UNOCard.RED));
		hand(3, card(2, UNOCard.BLUE), card(3, UNOCard.BLUE), card(9, UNOCard.YELLOW), card(UNOCard.WILD_RANK, 1));
		// Computer 3 plays the wild four. The human, next clockwise, draws 4 (1 + 4 = 5) and is
		// skipped, so the turn goes to 1.
		gui.gameCycle();
		assertEquals("W4", game.viewFromDiscard().print());
		assertEquals("Yellow", game.getCurColor());
		assertEquals(5, mine.size());
		assertTrue(logged("Player has drawn 4 cards."));
		assertEquals(1, game.getCurPlayer());
	}

	@Test
	public void humanStuckAtTurnStartDrawsOne() throws Exception {
		start();
		table(UNOController.HUMAN, card(5, UNOCard.RED));
		UNOHand mine = hand(0, card(3, UNOCard.GREEN));
		dealer.acceptSCard(card(7, UNOCard.RED));
		// With no match for the red 5, the human draws the red 7. It can be played, so the turn
		// stays with the human.
		gui.gameCycle();
		assertEquals(2, mine.size());
		assertTrue(logged("Player is stuck & had to draw 1."));
		assertEquals(UNOController.HUMAN, game.getCurPlayer());

		table(UNOController.HUMAN, card(5, UNOCard.RED));
		mine = hand(0, card(3, UNOCard.GREEN));
		dealer.acceptSCard(card(4, UNOCard.GREEN));
		// This time the green 4 drawn cannot be played, so the turn moves on.
		gui.gameCycle();
		assertEquals(2, mine.size());
		assertNotEquals(UNOController.HUMAN, game.getCurPlayer());
	}

	@Test
	public void findCardIndexGivesTheCardUnderTheClick() {
		UNOHandPanel panel = new UNOHandPanel(14, 4, sheet());
		Hand cards = new Hand(23, 10);
		for (int i = 0; i < 23; i++) {
			cards.acceptCard(card(i % 10, UNOCard.BLUE));
		}
		// 23 cards fill rows of 10, 10 and 3.
		panel.setPanel(cards, true);
		// Rows of ten cards, each card a 26 pixel step right of the last and each row 26 lower.
		assertEquals(1, panel.findCardIndex(30, 10));
		// A card's left edge is its own; x = 0 is the first card.
		assertEquals(0, panel.findCardIndex(0, 10));
		assertEquals(1, panel.findCardIndex(26, 10));
		// On the partial row's top line but right of its cards, the row above shows.
		assertEquals(17, panel.findCardIndex(200, 52));
		// At x = 30 and y = 40 the click lies in row 1 (y 26 to 52), column 1, which is card 11.
		assertEquals(11, panel.findCardIndex(30, 40));
		assertEquals(17, panel.findCardIndex(200, 70));
		// y = 70 is in row 2, which starts at 52. Column 1 there is card 21.
		assertEquals(21, panel.findCardIndex(30, 70));
		// Card 17 in row 1 ends at y = 26 + 80 = 106, and row 2's cards end at x = 52 + 80 = 132.
		// With no card under (200, 120), the result is -5, as it is at x = 400, past the widest
		// row.
		assertEquals(-5, panel.findCardIndex(200, 120));
		assertEquals(-5, panel.findCardIndex(400, 10));
	}
}
