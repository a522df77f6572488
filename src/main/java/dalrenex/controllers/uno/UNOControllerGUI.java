package dalrenex.controllers.uno;

import dalrenex.cards.uno.UNOCard;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * Main UNO panel. Player 0 is the human and players 1-3 are played by the computer. This one
 * object listens to both buttons and the timer, so actionPerformed tells them apart by source.
 */
public class UNOControllerGUI extends JPanel implements ActionListener
{
  private Timer timer;
  private UNOController game;
  private JButton b_uno, b_sort;
  private JLabel l_plr0Label, l_plr1Label, l_plr2Label, l_plr3Label,
                 l_plr0, l_plr1, l_plr2, l_plr3,
                 l_color, l_direction, l_info;
  private UNOHandPanel hp_player0Hand, hp_player1Hand,
                       hp_player2Hand, hp_player3Hand;
  private UNODeckPanel hp_decks;
  private JTextArea t_HowTo;
  private JScrollPane sp_howTo, sp_player0, sp_player1, sp_player2, sp_player3;
  //--------------------------------------------------------------------------------------------------------------
  public UNOControllerGUI(Image Img)
  {
    super();
    setLayout(new BorderLayout());

// 1500 is the delay timer between computer's card draw
    timer = new Timer(1500, this);

    b_uno = new JButton("UNO!");
    b_sort = new JButton("Sort");

    l_color = new JLabel("W");
    l_direction = new JLabel("CW");
    l_info = new JLabel("Welcome to UNO!");
    l_plr0Label = new JLabel();
    l_plr1Label = new JLabel();
    l_plr2Label = new JLabel();
    l_plr3Label = new JLabel();
    l_plr0 = new JLabel();
    l_plr1 = new JLabel();
    l_plr2 = new JLabel();
    l_plr3 = new JLabel();

    // the card sheet holds a row of card images for each of the 14 ranks and a column for each
    // of the 4 suits
    hp_player0Hand = new UNOHandPanel(UNOCard.NUM_RANKS, 
                                      UNOCard.NUM_SUITS, 
                                      Img);
    hp_player1Hand = new UNOHandPanel();
    hp_player2Hand = new UNOHandPanel();
    hp_player3Hand = new UNOHandPanel();
    hp_decks = new UNODeckPanel();
    sp_player0 = new JScrollPane(hp_player0Hand);
    sp_player1 = new JScrollPane(hp_player1Hand);
    sp_player2 = new JScrollPane(hp_player2Hand);
    sp_player3 = new JScrollPane(hp_player3Hand);

    t_HowTo = new JTextArea(5,15);
    t_HowTo.setEditable(false);
    sp_howTo = new JScrollPane(t_HowTo);

    b_uno.addActionListener(this);
    b_sort.addActionListener(this);

    // Each watcher's number comes back as the hand argument of mouseActionPerformed: 0-3 are
    // player hands and 4 is the deck panel.
    hp_player0Hand.addMouseListener(new UNOMouseWatcher(this, 0));
    hp_player1Hand.addMouseListener(new UNOMouseWatcher(this, 1));
    hp_player2Hand.addMouseListener(new UNOMouseWatcher(this, 2));
    hp_player3Hand.addMouseListener(new UNOMouseWatcher(this, 3));
    hp_decks.addMouseListener(new UNOMouseWatcher(this, 4));

    // GridLayout fills row by row, so the add order below fixes the seats. The rows are how-to,
    // player 2, blank; then player 1, decks, player 3; then blank, player 0, blank.
    JPanel base = new JPanel(new GridLayout(3,3));

    JPanel p0 = new JPanel(new BorderLayout());
    JPanel p1 = new JPanel(new BorderLayout());
    JPanel p2 = new JPanel(new BorderLayout());
    JPanel p3 = new JPanel(new BorderLayout());

    p0.add(l_plr0Label, BorderLayout.NORTH);
    p1.add(l_plr1Label, BorderLayout.NORTH);
    p2.add(l_plr2Label, BorderLayout.NORTH);
    p3.add(l_plr3Label, BorderLayout.NORTH);

    p0.add(sp_player0, BorderLayout.CENTER);
    p1.add(sp_player1, BorderLayout.CENTER);
    p2.add(sp_player2, BorderLayout.CENTER);
    p3.add(sp_player3, BorderLayout.CENTER);

    base.add(sp_howTo);
    base.add(p2);
    base.add(new JLabel(" "));
    base.add(p1);

    JPanel decks = new JPanel(new BorderLayout());
    decks.setBackground(this.getBackground());

    JPanel buttonPanel = new JPanel(new GridLayout(1,4));
    buttonPanel.add(b_uno);
    buttonPanel.add(b_sort);
    buttonPanel.add(l_color);
    buttonPanel.add(l_direction);

    decks.add(buttonPanel, BorderLayout.SOUTH);
    decks.add(hp_decks, BorderLayout.CENTER);

    base.add(decks);
    base.add(p3);
    base.add(new JLabel(" "));
    base.add(p0);
    base.add(new JLabel(" "));


    JPanel infoPanel = new JPanel(new GridLayout(2,1));
    infoPanel.setBackground(this.getBackground());

    JPanel topPanel = new JPanel(new GridLayout(2, 4));
    topPanel.setBackground(this.getBackground());
    // The name labels were already added to p0-p3. A Swing component has only one parent, so
    // adding them here moves them into this top panel.
    topPanel.add(l_plr0Label);      topPanel.add(l_plr0);
    topPanel.add(l_plr2Label);      topPanel.add(l_plr2);
    topPanel.add(l_plr1Label);      topPanel.add(l_plr1);
    topPanel.add(l_plr3Label);      topPanel.add(l_plr3);

    infoPanel.add(topPanel);
    infoPanel.add(l_info);

    this.add(base,BorderLayout.CENTER);
    this.add(infoPanel,BorderLayout.NORTH);
    setVisible(true);
    invalidate();
    repaint();
  }
  //--------------------------------------------------------------------------------------------------------------
  /** public void startGame()
   * <br/><br/>Called once to initialize the game menus.
   */
  public void startGame()
  {
    // game stays null until here and every handler reads it, so this must run before any button,
    // mouse or timer event.
    game = new UNOController();

    l_plr0Label.setText(game.getName(0));
    l_plr1Label.setText(game.getName(1));
    l_plr2Label.setText(game.getName(2));
    l_plr3Label.setText(game.getName(3));
    l_plr0.setText(Integer.toString(game.getNumCards(0)));
    l_plr1.setText(Integer.toString(game.getNumCards(1)));
    l_plr2.setText(Integer.toString(game.getNumCards(2)));
    l_plr3.setText(Integer.toString(game.getNumCards(3)));

    hp_player0Hand.setPanel(game.getPlayerHand(0), true);
    hp_player1Hand.setPanel(game.getPlayerHand(1));
    hp_player2Hand.setPanel(game.getPlayerHand(2));
    hp_player3Hand.setPanel(game.getPlayerHand(3));
    hp_decks.setPanel(game.viewFromDiscard(), game.getStockSize());
    // make the decks side-by-side instead of overlapping
    hp_decks.setOverlap(1,1);
    t_HowTo.setText(game.getActionLog());

    game.initHand();

    // If the opening draw returns PLAYER_HAS_DRAWN or a computer player is current, the computers
    // move first through gameCycle. The turn is advanced beforehand unless the top discard is a
    // skip.
    if(game.draw()==UNOController.PLAYER_HAS_DRAWN  || game.getCurPlayer()!=UNOController.HUMAN)
    {
      if(game.viewFromDiscard().getRank()!=UNOCard.SKIP_RANK)
        game.advance();
      gameCycle();
    }
    updateControls();
  }
  //--------------------------------------------------------------------------------------------------------------
  /**public void updateControls()
   * <br><br>Forces the screen to update itself.
   */
  public void updateControls()
  {
    // Shows card count and score, e.g. "7::(0)" for seven cards and a score of 0.
    l_plr0.setText(game.getNumCards(0) + "::(" + game.getScore(0) + ")");
    l_plr1.setText(game.getNumCards(1) + "::(" + game.getScore(1) + ")");
    l_plr2.setText(game.getNumCards(2) + "::(" + game.getScore(2) + ")");
    l_plr3.setText(game.getNumCards(3) + "::(" + game.getScore(3) + ")");
    l_color.setText(game.getCurColor());
    l_direction.setText(game.getDirectionStr());
    l_info.setText("Player " + game.getCurPlayer() + "'s Turn.");

    hp_player0Hand.setPanel(game.getPlayerHand(0), true);

    // During play the computer hands use the one-argument setPanel. Once the game is over they get
    // true, the form the human's hand always uses.
    if(!game.gameOver())
    {
      hp_player1Hand.setPanel(game.getPlayerHand(1));
      hp_player2Hand.setPanel(game.getPlayerHand(2));
      hp_player3Hand.setPanel(game.getPlayerHand(3));
    }
    else
    {
      hp_player1Hand.setPanel(game.getPlayerHand(1), true);
      hp_player2Hand.setPanel(game.getPlayerHand(2), true);
      hp_player3Hand.setPanel(game.getPlayerHand(3), true);
    }
    hp_decks.setPanel(game.viewFromDiscard(), game.getStockSize());
    t_HowTo.setText(game.getActionLog());

    this.invalidate();
    this.repaint();
  }
  //--------------------------------------------------------------------------------------------------------------
  /**public void actionPerformed(ActionEvent e)
   * <br><br>This listens for button presses and formally interprets when it
   * is appropriate for the human player to do something.
   */
  public void actionPerformed(ActionEvent ale)
  {
    Object source = ale.getSource();

    // Buttons act only on the human's turn in a running game. Timer ticks are handled in any
    // state, and the display refreshes after every event.
    if(!game.gameOver())
    {
      if(game.getCurPlayer()==UNOController.HUMAN)
      {
        // handle the human player's buttons
        if(source==b_uno)
        { On_b_uno(); return; }
        else if(source==b_sort)
        { On_b_sort(); }
      }
    }
    if(source==timer)
    {
      gameCycle();
    }

    updateControls();
  }
  //--------------------------------------------------------------------------------------------------------------
  /** private void On_b_uno()
   * <br><br> Responds to the human player's press of the "UNO!" button.
   */
  private void On_b_uno()
  {
    game.setCalledUNO();
    updateControls();

    if(game.getCurPlayer()==UNOController.HUMAN)
    { l_info.setText("UNO!  Ok, now choose your card!"); }
    else
    { l_info.setText("Player " + game.getCurPlayer() + " has declared UNO!"); }
  }
  //--------------------------------------------------------------------------------------------------------------
  private void On_b_sort()
  {
    // Sorts the current player's hand, which from actionPerformed is always player 0.
    game.sort(game.getCurPlayer());
    updateControls();
  }
  //--------------------------------------------------------------------------------------------------------------
  /** public void mouseActionPerformed(int hand, int clicks, int x, int y, boolean right)
   * <br><br> Mouse actions are pretty much described by the human player clicking on a
   * card to play it (on the 'hand' hand-panel), or drawing (on another hand-panel)
   */
  public void mouseActionPerformed(int hand, int clicks, int x, int y, boolean right)
  {
    // Clicks are ignored unless it is the human's turn and the game is running. Cards are played
    // and drawn only on a double-click.
    if(game.getCurPlayer()==UNOController.HUMAN && !game.gameOver())
    {
      switch(hand)
      {
        case 0: // the human player's hand
          if(clicks==2)
          {
            int selectedCard = hp_player0Hand.findCardIndex(x,y);
            // findCardIndex gives -5 off the cards, where nothing is played
            if(selectedCard>=0 && game.humanPlays(selectedCard)!=UNOController.PLAYER_CHOSE_INCORRECTLY)
            {
              updateControls();
              // Refresh first so the played card shows, then pass the turn and let the computers
              // respond.
              game.advance();
              gameCycle();
            }
          }
          break;
        case 1:
          System.out.println("mAP: " + hand + ", " + clicks + ", " + x + ", " + y + ", " + right);
          break;
        case 2:
          System.out.println("mAP: " + hand + ", " + clicks + ", " + x + ", " + y + ", " + right);
          break;
        case 3:
          System.out.println("mAP: " + hand + ", " + clicks + ", " + x + ", " + y + ", " + right);
          break;
        case 4:
          if(clicks==2)
          {
            // A double-click on the decks draws one card unless getStuck already names the current
            // player. Either way the turn passes.
            if(game.getStuck()!=game.getCurPlayer())
            {
              game.draw(1);
              System.out.println("mAP: Dealt player a card by request. Advancing.");
              updateControls();
            }
            game.advance();                
            gameCycle();
          }
          break;
        default:
          System.out.println("ERR! Invalid Mouse Event!");
          break;
      }
    }
  }
  //--------------------------------------------------------------------------------------------------------------
  /** public void gameCycle();
   * <br/><br/> Central method.  this is, essentially, the logical loop of the game and
   * triages between different types of draws, computers' plays and human-player interruptions.
   * Must make sure data for timer and gui exist before continuing.
   */
  public void gameCycle()
  {
    // The timer is started and stopped below, so one must exist.
    if(timer==null)
    { timer = new Timer(1500, this); }

    // Only one computer moves per call. The timer calls back every 1500 ms, giving one computer
    // turn per tick.
    if(game.getCurPlayer()!=UNOController.HUMAN && !game.gameOver()) // if it is the computer's turn...
    {
      if(game.draw()!=UNOController.PLAYER_HAS_DRAWN) // check if it can draw
      {
        if(game.computerPlays()==UNOController.PLAYER_IS_STUCK) // if it can, check that it can play.
        {                                       // if it can NOT, the player is stuck
          game.playerIsStuck();                 // if skipped, player is stuck
          game.computerPlays();                 // if stuck, try to play pointless card
        }
      }
      updateControls();
      game.advance();  // unstick the player, advance the panel
    }
    if(game.getCurPlayer()==UNOController.HUMAN && !game.gameOver()) // if it is the Human player's turn...
    {
      // When the draw returns PLAYER_HAS_DRAWN on the human's turn, the turn passes without a play
      // and the timer resumes the computers.
      if(game.draw()==UNOController.PLAYER_HAS_DRAWN)
      {
        game.advance(); // elegantly avoiding the rather inevitable stuckness
        if(timer.isRunning()==false)  // trigger the timer to start back up.
        { timer.start(); }
      }
      else if(game.isStuck()) // if the player can't play and must draw a card
      {
        System.out.println(game.getPlayer(game.getCurPlayer()).getName() + " is stuck & had to draw 1.");
        game.setActionLog(game.getPlayer(game.getCurPlayer()).getName() + " is stuck & had to draw 1.");
        game.playerIsStuck();
        if(game.isStuck())              // if game can't figure it out and is
        {                               // STILL stuck, end turn
          game.advance();
          if(timer.isRunning()==false)  // trigger the timer to start back up.
          { timer.start(); }
        }
        // do NOT advance.  let the human player choose their card
        // to play, mouse actions are done elsewhere
      }
    }
    // Runs once a winner exists. gameOver then also makes the code below stop the timer.
    if(game.gameOver())  // the hand has a winner
    {
      System.out.println(game.getPlayer(game.getWinner()).getName() + " has won the hand.");
      game.setActionLog(game.getPlayer(game.getWinner()).getName() + " has won the hand.");
      game.draw();
      game.finishHand();
    }

    updateControls();

    // Checked last so the timer matches whoever is current after all the advances above. It runs
    // only while a computer is to move.
    if(timer.isRunning()==false && (game.getCurPlayer()!=UNOController.HUMAN && !game.gameOver()))
    { timer.start(); }                // if there's nothing left for the human to do, start up timer
    else if( (timer.isRunning()==true && game.getCurPlayer()==UNOController.HUMAN) ||
              (timer.isRunning()==true && game.gameOver()) )
    { timer.stop(); }                 // else, human has stuff to do, so stop the timer
  }
  //--------------------------------------------------------------------------------------------------------------
} // end class UNOControllerGUI
