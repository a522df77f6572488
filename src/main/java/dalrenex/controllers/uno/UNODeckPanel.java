package dalrenex.controllers.uno;

import dalrenex.cards.Card;
import dalrenex.cards.Hand;
import dalrenex.controllers.HandPanel;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Scrollable;

/** UNODeckPanel: shows the stock pile and the top card of the discard pile.
 */
public class UNODeckPanel extends UNOHandPanel implements Scrollable
{
  /**
   * Stock size from the last setPanel. When it is 0, every slot, the discard included, is drawn
   * with the empty-deck image.
   */
  private int deckSize;
  //--------------------------------------------------------------------------------------------------------------
  public UNODeckPanel(int rows, int cols, Image pictureImage)
  {
    super();
  }
  //--------------------------------------------------------------------------------------------------------------
  public UNODeckPanel()
  {
    super();
  }
  //--------------------------------------------------------------------------------------------------------------
  /** public void setPanel(Card disCard, int numStock)
   * <br><br>Since we are probably only interested in the top 2 cards, transfers
   * only those two cards to a local hand instead of the entire hand
   */
  public void setPanel(Card disCard, int numStock)
  {
    // Slot 0 is a fresh Card for the stock, and slot 1 is the discard top when there is one.
    Hand twoCardHand = new Hand(2,2);
    deckSize=numStock;
    twoCardHand.addElement(new Card());

    if(disCard!=null)
    {
        // This flips the caller's Card object itself, so the discard top stays face up afterwards.
        if(disCard.getIsFaceDown())
          disCard.flipCard();
        twoCardHand.addElement(disCard);
    }
    // we can't have anything looking like it's playable
    super.setPanel(twoCardHand, false);
  }
  //--------------------------------------------------------------------------------------------------------------
  /** public void paintComponent(Graphics g)
   * <br><br>Draws the cards on the screen
   */
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    int xOffset = 0;
    int topAlign = 0;

    try
    {
      if(plrHand!=null && plrHand.size() > 0)
      {
        for(int i=0; i < plrHand.size(); i++)
        {
          // Cards wrap every 8, and xOffset pulls later cards back to x=0. With cellWidth 80 and
          // HorizOverlap 1, card index 9 lands at 720 - 640 = 80.
          if(i%DEFAULT_CARDS_PER_ROW==0 && i!=0)
          {
            xOffset = (cellWidth/HorizOverlap)*i; // increments xOffset after each row
            topAlign+=cellHeight/VertOverlap; // increments down after each row
          }

          int index = -1;
          Card nextCard = (Card)plrHand.elementAt(i);
          if(deckSize==0 ) // empty deck
          {
            System.out.println("UNODeckPanel::paintComponent::emptyDeck");
            g.drawImage(UNOHandPanel.emptyDeck, (cellWidth/HorizOverlap)*i - xOffset, topAlign, this);
          }
	    else if(nextCard.getIsFaceDown())
            g.drawImage(backImage, (cellWidth/HorizOverlap)*i - xOffset, topAlign, this);
          else
          {
	      int suit = nextCard.getSuit(),rank = nextCard.getRank();
		// Same row-major layout as the sheet cut in UNOHandPanel: rank picks the row and suit the
		// column. With 4 columns, rank 3 and suit 2 give cell 14.
		index = suit + (rank * columns);
            g.drawImage(cell[index], (cellWidth/HorizOverlap)*i - xOffset, topAlign, this);
          }

        }
      }
    }
    catch(ArrayIndexOutOfBoundsException e)
    {
      System.out.println("ArrayIndexOutOfBoundsException Caught in UNOHandPanel(2): " + e.getMessage());
      e.printStackTrace();
    }
    catch(NullPointerException e)
    { System.out.println("NullPointerException Caught: " + e); }
  } // end paintComponent
} // end class UNODeckPanel
