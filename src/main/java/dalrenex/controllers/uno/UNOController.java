package dalrenex.controllers.uno;

import dalrenex.cards.uno.UNOCard;
import dalrenex.cards.uno.UNODeck;
import dalrenex.cards.uno.UNOHand;
import dalrenex.people.uno.UNODealer;
import dalrenex.people.uno.UNOPlayer;

import java.util.LinkedList;
import java.util.Vector;

/**
 * This is the controller class of the MVC system for UNO. 
 */
class UNOController {
	public static final int NUM_PLAYERS = 4;
	public static final int NUM_OF_DECKS = 1;
	public static final int INIT_HAND_SIZE = 7;
	/**
	 * Status codes of the play and draw methods. PLAYER_HAS_GONE (-1) also serves as the "nobody
	 * stuck" value of stuck.
	 */
	public static final int PLAYER_CHOSE_INCORRECTLY = -2;
	public static final int PLAYER_HAS_GONE = -1;
	public static final int PLAYER_HAS_WON = 0;
	public static final int PLAYER_HAS_UNO = 1;
	public static final int PLAYER_HAS_DRAWN = 2;
	public static final int PLAYER_IS_STUCK = 3;
	/**
	 * The human is always index 0, since the constructor adds that player first.
	 */
	public static final int HUMAN = 0;
	public static final boolean CLOCKWISE = true;
	public static final boolean COUNTER_CLOCKWISE = false;

	/**
	 * suit and rank stay -1 until initHand turns up the first discard.
	 */
	protected int suit = -1;
	// what's the state of the current card?
	protected int rank = -1;
	//what direction is play going in?
	protected boolean direction = CLOCKWISE;
	//is there a draw situation pending?
	protected int curDraw = 0;
	//has the game ended?
	protected boolean gameOver = false;
	//if so who won?
	protected int winner = -1;
	//or is anyone stuck?
	protected int stuck = -1;
	//who played their last card last round?
	protected int calledUNO = -1;
	//this list will hold entries describing the move
	//that the computer made, or what happened to the player
	//(that is to say: acquired a 4 card penalty)
	protected LinkedList ActionList;

	//the Dealer and Players. Interactions with action user should all go through
	//the controller. A Dealer object is a container designed to hold a large number
	//of cards. Customary activities for a card dealer is to accept cards,
	//shuffle cards, and deal cards.
	private UNODealer dealer = new UNODealer( "Dealer", UNODeck.DECK_SIZE, NUM_OF_DECKS);
	/**
	 * Vector order is seat order; clockwise play goes up the indices.
	 */
	private Vector players = new Vector(NUM_PLAYERS, 1);

	UNOController() {
		players.addElement(new UNOPlayer(promptForPlayerName()));
		for (int i = 1; i < NUM_PLAYERS; i++) {
			players.addElement(new UNOPlayer("Computer "+i));
		}
		ActionList = new LinkedList();
	}
	
	/**
	 * Calls <code>dealFromStock()</code> from the controller's <code>UNODealer</code>,
	 * and appends that card to the selected
	 * <code>UNOPlayer</code>'s hand.
	 * @param p the next player's index in <code>players</code> that will be taking a card.
	 */
	public void acceptCard(int p) {
		getPlayer(p).acceptCard(dealer.dealFromStock(false));
	}

	/**
	 * This method advances the turn to the next player in the current direction.
	 * It also makes sure the next player has a hand with cards, skipping
	 * players that have no cards left.
	 * 
	 * @return Returns -5 if the method could not return a valid player.
	 */

	public int advance() {
		// A new turn clears any stuck marker.
		stuck = PLAYER_HAS_GONE;
		int pl = nextPlayer(true);
		int i = 0;
		// Players with no cards are skipped, at most NUM_PLAYERS times. When every hand is empty
		// -5 is returned, though the turn flags have already moved.
		while ((getNumCards(pl) == 0) && (i < NUM_PLAYERS)) {
			pl = nextPlayer(true);
			i++;
		}
		if ((i < NUM_PLAYERS) && (pl >= 0)) {
			return pl;
		}
		else return -5;
	}

	/**
	* Handles the effects of the card on top of the discard pile:
	* the UNO penalty, wild color choice, reverse, draw and skip.
	* Should be called at the end of each move.
	*/
	public void afterEffects(int gamestate) {
		// Must run after the played card is on the discard pile, since every effect reads the top
		// card.
		UNOCard temp = viewFromDiscard();
		
		//computer forget's to say UNO??? Be accountable!!
		if (gamestate == PLAYER_HAS_UNO) {
			// A player just down to one card draws 4 unless calledUNO names them. playCard sets it
			// for computers, setCalledUNO for the human.
			if (calledUNO != getCurPlayer()) {
				// draw() pays the 4 and clears curDraw, which is set again from the card further
				// down.
				curDraw = 4;
				draw();
				System.out.println(getPlayer(getCurPlayer()).getName()+" forgot to call UNO; drew 4 cards.");
				setActionLog(getPlayer(getCurPlayer()).getName()+" forgot to call UNO; drew 4 cards.");
			}
		}
		// Rank comes first; the suit follows unless a wild sets it. After that, curDraw is
		// replaced by the card's draw effect, 0 included.
		setRank();
		//wild card
		if (temp.getRank() == UNOCard.WILD_RANK) {
			// On a wild, the current player's hand picks the color that must be matched
			// next.
			if (getCurPlayer() == HUMAN) 
				setSuit(chooseColor());
			else {
				setSuit(chooseColor());
			}
				
			System.out.println("WILD! New color: "+getCurColor());
			setActionLog("WILD! New color: "+getCurColor());
		}
		else setSuit();

		//reverse card
		if (temp.getRank() == UNOCard.REVERSE_RANK) {
			// A reverse flips the direction before the skip check below, so a skip follows the new
			// direction.
			System.out.println("Reversing Direction...");
			setActionLog("Reversing Direction...");
			setDirection();
		}
		
		//the draw becomes whatever the card asks for
		curDraw = temp.getDrawEffect();
		// if the card was a skip card, skip this turn!
		if (temp.getRank() == UNOCard.SKIP_RANK) {
			// On a skip, advance() hands the turn to the skipped player now, so the next
			// advance moves past them.
			System.out.println(getPlayer(getNextPlayer()).getName()+" was skipped.");
			setActionLog(getPlayer(getNextPlayer()).getName()+" was skipped.");
			advance();
		}
	}

	/**
	 * As currectly dictated by <code>this.rank</code>, and <code>this.suit</code>,
	 * will call the current players hands <code>chooseCard()</code> method
	 * and return the appropriate card.
	 * @return the next card in the <code>UNOHand</code> chosen by the proper player,
	 *         or null. (If that is, the player can't play for some reason)
	 */
	public UNOCard chooseCard() {
		return (getPlayerHand(getCurPlayer())).chooseCard(getRank(),getSuit());
	}

	/**
	*
	* ask the hand to pick a color
	*/
	public int chooseColor() {
		return getPlayerHand(getCurPlayer()).chooseColor();
	}
	
	/**
	 * will call the current players hands <code>chooseCard()</code> method
	 * and play the appropriate card.
	 * a <code>null</code> choice represents that the player can't play for some reason
	 * 
	 * @return a status code: <code>PLAYER_HAS_GONE</code> or <code>PLAYER_IS_STUCK</code>
	 */
	public int computerPlays() {

		// A null choice means no playable card; the player is then recorded as stuck.
		UNOCard temp = chooseCard();
		//null means that the computer is stuck, therefore it can't play.
		//so return the state PLAYER_IS_STUCK.
		if (temp != null) {
			playCard(temp);
			return PLAYER_HAS_GONE;
		}
		else {
			setStuck(getCurPlayer());
			return PLAYER_IS_STUCK;
		}
	}

	/**
	 * Asks the dealer to deal the appropriate number of cards to the players.
	 * @param numCards the number of cards that the player needs to take.
	 */
	//deal to all the players the same number of cards
	public void Deal(int numCards) {
		// The stock check is a fixed NUM_PLAYERS * INIT_HAND_SIZE = 28 cards per deck, whatever
		// numCards is. If it fails, no one gets cards and nothing is sorted.
		if (dealer.verifyStockCapacity(NUM_OF_DECKS * NUM_PLAYERS * INIT_HAND_SIZE)) {
			for (int i = 0; i < numCards; i++) {
				// Cards go out one per player per round.
				for (int j = 0; j < NUM_PLAYERS; j++) {
					getPlayer(j).acceptCard(dealer.dealFromStock(false));
				}
			}
			//sort each players hands
			int tempI = 0;
			while (tempI < NUM_PLAYERS) {
				sort(tempI++);
			}
		}	
	}
	
	/**
	 * Calls <code>acceptDCard(discardPile)</code> from the controller's
	 * <code>UNODealer</code>, and appends that card to the controller's
	 * discard pile.
	 * @param discardPile the card to be placed on top of the discard pile.
	 */
	public void discard(UNOCard discardPile) {
		if (discardPile != null) {
			dealer.acceptDCard(discardPile);
		}
	}
	
	/**
	 * Discards ALL cards from ALLhands to the tabled discard pile
	 */
	public void discardAllHands() {
		//temp will hold a player and be used to access his/her hand
		UNOPlayer temp = null;
		for (int i = 0; i < NUM_PLAYERS; i++) {
			//assign the current player to temp
			temp = getPlayer(i);
			// Always takes index 0 until the hand is empty.
			while (temp.getNumCards() != 0) {
				dealer.acceptDCard(temp.discard(0));
			}
		}	
	}

	/**
	 * Discards ALL cards from the input Hand to the tabled discard pile
	 */
	public void discardHand(UNOHand hand) {
		while (hand.size() != 0) {
			dealer.acceptDCard(hand.discard(0));
		}
	}
	
	/**
	 * Handles a player's having drawn from the deck.
	 */
	public int draw() {
		// The pending draw is paid once, because curDraw is cleared after use.
		int retVal = draw(curDraw);
		curDraw = 0;
		return retVal;
	}
	/**
	 * Handles a player's having drawn from the deck.
	 * @param c the number of cards that the player needs to take.
	 * @return the <code>PLAYER_HAS_DRAWN</code> value if the draw was possible, and
	 *             the <code>PLAYER_HAS_GONE</code> value otherwise.
	 */
	public int draw(int c) {
		int player = getCurPlayer();
		if (c > 0) {
			System.out.println(getPlayer(getCurPlayer()).getName()+" has drawn "+c+" cards.");
			setActionLog(getPlayer(getCurPlayer()).getName()+" has drawn "+c+" cards.");
			while (c > 0) {
				getPlayer(player).acceptCard(dealer.dealFromStock(false));
				c--;
			}
			return PLAYER_HAS_DRAWN;
		}
		return PLAYER_HAS_GONE;
	}

	/**
	 * Displays a write to the Screen, and increments every player's score.
	 */
	public void finishHand() {
		System.out.println("The Hand is finished!!!");
		setActionLog("The Hand is finished!!!");
		for (int i = 0; i < NUM_PLAYERS; i++) {
			getPlayer(i).incScore();
		}
	}

	/**
	 * Does nothing.
	 */
	public void gameCycle() {
	}

	/**
	 * Accessor for <code>gameOver</code> which will be used to determine whether any
	 * players have yet won.
	 */
	public boolean gameOver() {
		return gameOver;
	}
	
	/**
	 * Oldest entry first, each followed by a newline.
	 */
	public String getActionLog() {

		Object[] temp = ActionList.toArray();
		String tot = new String();
		for (int i=0; i<ActionList.size(); i++) {
			tot = tot+((String) temp[i])+"\n";
		}
		return tot;
	}

	public String getCurColor() {
		// Suit codes 0 to 3 are the colors and 4 is wild; anything else, including the initial -1,
		// shows "ERR".
		switch(getSuit()) {
			case (UNOCard.BLUE): return "Blue";
			case (UNOCard.GREEN): return "Green";
			case (UNOCard.RED): return "Red";
			case (UNOCard.YELLOW): return "Yellow";
			case (0x04): return "Wild!";
			default: return "ERR";
		}
	}

	/**
	 * Represents the draw effect that the current card has
	 * on the state of the game. This value can be zero.
	 * Accessor for <code>curDraw</code>.
	 */
	public int getCurDraw() {
		return curDraw;
	}

	/**
	 * Returns the <code>UNOPlayer</code> that is CURRENTLY active.
	 * If no player has their turn set, the method returns with
	 * player zero active.
	 * @return an integer representing which player is now allowed
	 *         to play (because it's their turn!).
	 */
	public int getCurPlayer() {
		// The turn lives in each player's flag, and the lowest flagged index wins. With none set,
		// player 0 is given the turn, so this getter can change state.
		for (int i=0; i<NUM_PLAYERS; i++) {
		    if (getPlayer(i).getMyTurn()) {
		    	return i;
		    }
	    }
	    //if nobody's turn is set, default to
		//a new turn for player zero()
		getPlayer(0).setMyTurn(true);
		return 0;
	}

	/**
	 * Accessor for <code>direction</code>.
	 */
	public boolean getDirection() {
		return direction;
	}

	public String getDirectionStr() {
		if (direction == CLOCKWISE) {
			return "CW";
		}
		else return "CCW";
	}

	/**
	 * Uses its own <code>getPlayer()</code> method, except returns the name
	 * of the <code>UNOPlayer</code> object with the associated index.
	 * @param index the index of the player in the <code>players<code> object
	 * @return a <code>String</code> representation of the player's name
	 */
	public String getName(int index) {
		return getPlayer(index).getName();
	}

	/**
	 * Returns the index of the next player in the playing rotation.
	 * Needed because of the bidirectional nature of this game for the
	 * purposes of drawing.
	 * @return the index of the next player in the rotation.
	 */
	public int getNextPlayer() {
		return nextPlayer(false);
	}

	/**
	 * Searches for the specified player based on the index.
	 * @param index the index of the player in the <code>players<code> object
	 * @return the number of cards a player holds
	 */
	public int getNumCards(int index) {
		return getPlayer(index).getNumCards();
	}

	/**
	 * Searches for the specified player based on the index.
	 * @param index the index of the player in the <code>players<code> object
	 * @return the <code>UNOPlayer</code> object
	 */
	public UNOPlayer getPlayer(int index) {
			return (UNOPlayer) players.elementAt(index);
	}

	/**
	 * Searches for the specified player based on the index.
	 * @param index the index of the player in the <code>players<code> object
	 * @return the <code>UNOHand</code> object
	 */
	public UNOHand getPlayerHand(int index) {
		return (UNOHand) (getPlayer(index)).myHand;
	}

	/**
	 * Searches for the specified player based on the index.
	 * @param index the index of the player in the <code>players<code> object
	 * @return the number of points a player accummulated in a hand
	 */
	public int getPoints(int index) {
		return getPlayer(index).getNumPoints();
	}
	/**
	 * An accessor for the field.
	 * @return the rank of the card where the game has been brought to.
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * Gets the score of a player at the game point
	 */
	public int getScore(int index) {
		return getPlayer(index).getScore();
	}

	/**
	 * Returns the number of cards that the <code>UNODealer</code> has in his stock.
	 * @return the <code>int</code> size of the controller's <code>UNODealer</code>'s stock.
	 */
	public int getStockSize() {
		return dealer.getStockSize();
	}

	public int getStuck() {
		return stuck;
	}

	/**
	 * An accessor for the field
	 * Used primarily for determining which card would be played on the next bid.
	 * @return suit the suit of the card where the game has been brought to.
	 */
	public int getSuit() {
		return suit;
	}

	/**
	 * Returns the winner
	 */
	public int getWinner() {
		return winner;
	}
	
	/**
	 * Plays the card at the given position of the current player's hand if it matches.
	 * @param i the index of the card in the current player's hand.
	 * @return <code>PLAYER_CHOSE_INCORRECTLY</code> for an invalid card, otherwise
	 *         the status returned by <code>playCard()</code>.
	 */
	public int humanPlays(int i) {

		// The card is only read here; it leaves the hand only when the move is allowed.
		UNOCard temp = (UNOCard) ((UNOPlayer) players.elementAt(getCurPlayer())).getCardAt(i);
		//first, verify that the move at least could be allowed
		if ((getRank() == temp.getRank()) || (getSuit() == temp.getSuit()) 
			|| (UNOCard.WILD_RANK == temp.getRank())) {
			// A match on rank, on the current suit (possibly chosen by a wild), or any wild card is
			// accepted.
			return playCard((UNOCard) ((UNOPlayer)players.elementAt(getCurPlayer())).discard(i));
		}
		else {
			System.out.println(getPlayer(getCurPlayer()).getName()+" chose an invalid card. Must be: ("+getRank()+","+getSuit()+")");
			setActionLog(getPlayer(getCurPlayer()).getName()+" chose an invalid card. Must be: ("+getRank()+","+getSuit()+")");
			return PLAYER_CHOSE_INCORRECTLY;
		}
	}

	/**
	 * Writes the instructions to the action log, deals new cards and turns the top over.
	 */
	public void initHand() {
		// These lines go straight into the list, bypassing setActionLog's limit; later entries
		// push them out oldest first.
		ActionList.add(new String("Double click a card in your hand that "));
		ActionList.add(new String("matches either the number or color of "));
		ActionList.add(new String("the card on the discard deck."));
		ActionList.add(new String(""));
		ActionList.add(new String("This area informs you of game actions."));
		Deal(INIT_HAND_SIZE);
		discard((UNOCard) dealer.dealFromStock(true));
		// The first card's effects apply before anyone plays. PLAYER_HAS_GONE keeps the UNO
		// penalty check out of it.
		afterEffects(PLAYER_HAS_GONE);
		System.out.println("Beginning Card: "+viewFromDiscard());
		setActionLog("Beginning Card: "+viewFromDiscard());
	}

	/**
	 * Returns true if a player is completely stuck(either had both
   * immproper cards or a card was drawn and it is still not 
	 * playable. Otherwise, returns false.
	 */
	public boolean isStuck() {
		// Also records the stuck player as a side effect.
		if (getPlayerHand(getCurPlayer()).isStuck(rank,suit)) {
		    stuck = getCurPlayer();
			return true;
		}
		return false;
	}

	/**
	 * Finds the player following the current active player in the current direction
	 * and, if requested, passes the turn to that player.
	 * @param changeTurns whether the turn should be handed over.
	 * @return the index of the next player.
	 */
	private int nextPlayer(boolean changeTurns) {
		int curPlayer;
		int oldPlayer;
		oldPlayer = curPlayer = getCurPlayer();
		// Wraps modulo NUM_PLAYERS: clockwise from 3 gives 0, counter-clockwise from 0 gives 3.
		if (direction) {
			curPlayer++;
			if (curPlayer >= NUM_PLAYERS) {
				curPlayer -= NUM_PLAYERS;
			}
		}
		else {
			curPlayer--;
			if (curPlayer < 0) {	
				curPlayer += NUM_PLAYERS;
			}	
		}
		// Flags move only with changeTurns; getNextPlayer only looks ahead.
		if (changeTurns) {
			getPlayer(oldPlayer).setMyTurn(false);
			getPlayer(curPlayer).setMyTurn(true);
		}
		// The two are equal only when there is a single player.
		if (oldPlayer == curPlayer) {
			System.out.println("Controller::nextPlayer::Houston, we have a problem.");
		}
		return curPlayer;
	}
		
	
	/**
	 * This method plays the indicated card,
	 * discards the card to the <Code>UNODealer</code>'s discard pile,
	 * calls the <code>afterEffects()</code> routine to deal with
	 * game special cases, and determines if the player has UNO or
	 * has won.
	 * @param pCard the card that the player is playing
	 * @return the status of the game/play
	 */
	public int playCard(UNOCard pCard) {
		// The hand counts below are expected to no longer include pCard: one card left means UNO,
		// none means a win.
		int curPlayer = getCurPlayer();
		int gameState = -1;
		System.out.print(getPlayer(getCurPlayer()).getName()+" played a "+pCard);
		discard(pCard);
		setActionLog(getPlayer(getCurPlayer()).getName()+" played a "+pCard+", has "+getPlayer(curPlayer).getNumCards()+" left.");
		System.out.println(", has "+getPlayer(curPlayer).getNumCards()+" left.");
		if (getPlayer(curPlayer).getNumCards() == 1) {
			gameState = PLAYER_HAS_UNO;
			// Computer players call UNO automatically; the human has to call setCalledUNO before
			// playing.
			if (curPlayer != HUMAN) {
				calledUNO = curPlayer;
			}
			setActionLog(getPlayer(getCurPlayer()).getName()+" has UNO!");
			System.out.println(getPlayer(getCurPlayer()).getName()+" has UNO!");
		}
		else if (getPlayer(curPlayer).getNumCards() == 0) {
			gameState = PLAYER_HAS_WON;
			gameOver = true;
			winner = curPlayer;
		}
		afterEffects(gameState);
		// Cleared after afterEffects, so a call covers only this one play.
		calledUNO = -1;
		return gameState;
	}

	/**
	 * Discards the card at the given index from the given player's hand
	 * onto the discard pile.
	 * @param p the index of the player
	 * @param i the index of the card in that player's hand
	 */
	public void playerDiscards(int p, int i) {
		UNOPlayer temp;
		// Only upper bounds are checked; indices at or above them do nothing.
		if (p < NUM_PLAYERS) {
			temp = getPlayer(p);
			if (i < temp.getNumCards()) {
				discard((UNOCard) temp.discard(i));
			}
		}
	}
	
	/** 
	 * The current player is stuck; gives that player one card from the stock.
	 */
	public void playerIsStuck() {
		acceptCard(getCurPlayer());
	}

	/**
	 * Overriddable method which will acquire the name.
	 * 
	 * @return The name of the local player.
	 */
	public String promptForPlayerName() {
		return "Player";
	}

	public void setActionLog(String temp) {
		// Once the list holds ten entries, each new one drops the oldest, so it stays at ten.
		if (ActionList.size() >= 10) {
			ActionList.removeFirst();	
		}
		ActionList.add(temp);	
	}

	/**
	 * This will allow (at least the human) to set the calledUNO variable.
	 * Used to determine penalty in the event of a failure to do so.
	 */
	public void setCalledUNO() {
		// Calling UNO is valid only with exactly two cards, before playing the second to last. At
		// any other count, 4 cards are drawn at once as a penalty.
		if ((getPlayer(getCurPlayer())).getNumCards() == 2) {
			calledUNO = getCurPlayer();
		}
		else {
			System.out.println("Only call UNO just before playing your SECOND TO LAST card. 4 card penalty.");
			setActionLog("Only call UNO just before playing your SECOND TO LAST card. 4 card penalty.");
			curDraw = 4;
			draw();
		}
	}
		
		
	public void setDirection() {
		direction = !direction;
	}

	/**
	 * Sets the <code>rank</code> variable that the player needs to match
	 * based on the top of the discard card pile.
	 * If the rank doesn't change, then it doesn't change.
	 */
	public void setRank() {
		UNOCard temp = viewFromDiscard();
		rank = temp.getRank();
	}

	public void setStuck(int s) {
		stuck = s;
	}

	/**
	 * Sets the <code>suit</code> variable that the player needs to match
	 * based on the top of the discard card pile.
	 * If the suit doesn't change, then it doesn't change.
	 */
	public void setSuit() {
		UNOCard temp = viewFromDiscard();
		suit = temp.getSuit();
	}

	/**
	 * Setter method.
	 */
	public void setSuit(int newColorValue) {
		// Meant for a wild's chosen color; getCurColor names only 0 to 4.
		suit = newColorValue;
	}

	/**
	 * Preforms a sort on the cards in the hand object for the specified
	 * player.
	 * @param p the index of the player whose cards are to be sorted.
	 */
	public void sort(int p) {
		getPlayer(p).sortCards();	
	}

	/**
	 * Calls <code>viewFromDiscard()</code> from the controller's <code>UNODealer</code>,
	 * and returns the card on the top.
	 * @return the card on the top of the <code>UNODealer</code>'s <code>discard</code> pile.
	 * @see dalrenex.cards.uno.UNOCard
	 */
	public UNOCard viewFromDiscard() {
		return (UNOCard) dealer.viewFromDiscard();
	}

}
