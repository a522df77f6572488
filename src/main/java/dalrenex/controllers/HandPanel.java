package dalrenex.controllers;

import dalrenex.cards.Card;
import dalrenex.cards.Hand;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
* This is a JPanel which displays the computer's <code>UNOHand</code>.
*/
public class HandPanel extends JPanel  implements Scrollable{

	/** 
	 * The default number of cards to display in a row.
	 */
	static final int DEFAULT_CARDS_PER_ROW = 10;
	/**
	 * These are static, so every HandPanel shares one card sheet and one cell size. Each call of
	 * the image-loading constructor replaces them for all panels.
	 */
	protected static Image backImage;
	protected static Image[] cell;
	protected static int rows;
	protected static int columns;
	protected static int cellWidth;
	protected static int cellHeight;
	protected static int imageWidth;
	protected static int imageHeight;
	protected Hand plrHand;
	protected int maxUnitIncrement;

	protected int HorizOverlap = 3;
	protected int VertOverlap = 3;
		
	/**
	* Constructor
	*/
	public HandPanel(int r, int c, Image frontImage, Image bkImage) {
		
		// With zero rows or columns the cell array is empty, and the sizes keep whatever an
		// earlier panel set.
		rows = r;
		columns = c;
		cell = new Image[rows * columns];
		//skip image loading/extracting if either rows or columns is zero,
		//since there are no cards to cut out of the card image then.
		if ((rows != 0) && (columns != 0)) {

			// Crops are stored row-major (row * columns + col). paintComponent reads them back as
			// suit + rank * columns, so sheet columns are suits and sheet rows are ranks.
			try {
				backImage = bkImage;
				//setup the tracker for loading the cards from the card image
				//bank
				MediaTracker imageTracker = new MediaTracker(this);
				//add card bank and back to the tracker object
				imageTracker.addImage(frontImage, 0);
				// Both images share tracker ID 0, so the single waitForID below blocks until the
				// sheet and the back are both loaded.
				imageTracker.addImage(backImage, 0);
				//wait for cards to load
				imageTracker.waitForID(0);
				
				//get the height and width of the image back
				imageWidth = frontImage.getWidth(null);
				imageHeight = frontImage.getHeight(null);
				
				// Integer division: a 950-pixel sheet with 13 columns gives 73-pixel cells, and
				// the leftover 1 pixel at the right is never cut out.
				cellWidth = imageWidth / columns;
				cellHeight = imageHeight/ rows;
				
				// This is the vertical step between rows of cards and also the scroll unit. It
				// uses the overlap at construction time, so setOverlap does not change it.
				maxUnitIncrement = (cellHeight / VertOverlap);
				
				//create a new tracker object
				MediaTracker cellTracker = new MediaTracker(this);
				//for each column,
				for (int col = 0; col < columns; col++) {
					//and for each row,
					for (int row = 0; row < rows; row++) {
						//create a CropImageFilter
						CropImageFilter whichPic = new CropImageFilter(col * cellWidth, row * cellHeight, cellWidth, cellHeight);
						//create a new FilteredImageSource by passing the source image, 
						// (in this case, the gif containing the image bank), and the crop filter.
						FilteredImageSource cropImg = new FilteredImageSource(frontImage.getSource(), whichPic);						
						//compute the correct index
						int index = (row * columns) + col;
						//Convert the cropImg to a regular Image and assign to the correct index of the array.
						cell[index] = createImage(cropImg);
						//add it to the tracker. 
						cellTracker.addImage(cell[index], index);
					}					
				}
				//wait for the cards object to load.
				cellTracker.waitForAll();
			}
			//catch InterruptedException, in case that something interrupted the loading...
			catch(InterruptedException iex) { 
				// If loading is interrupted, some cells may be null or partly loaded, yet the
				// panel is still invalidated and used.
				System.out.println("InterruptedException Caught: " + iex);
			}
			//catch IndexOutOfBoundsException 
			catch(ArrayIndexOutOfBoundsException ioob) {
				System.out.println("ArrayIndexOutOfBoundsException Caught: " + ioob);
			}	
		}
		//signal the LayoutManager
		invalidate();
	}
		
	
	/**
	 * Relies on the static cellHeight left by an earlier constructor. With none, maxUnitIncrement
	 * is 0 and the scroll methods divide by it until setMaxUnitIncrement gives a positive value.
	 */
	public HandPanel() {
		maxUnitIncrement = (cellHeight / VertOverlap);
	}
	
	/**
	 * Implements JComponent's getPreferredSize() so the containing JScrollPane
	 * can layout and scroll the dealer's cards properly.
	 *
	 * @see JComponent
	 * @return the dealer's preferred size.
	 */
	public Dimension getPreferredSize() {
		//if the hand is null, return a dimension of 1 row
		if (plrHand == null) {
			// Each card but the last shows only cellWidth / HorizOverlap pixels; with 72-pixel
			// cells and overlap 3 that is 24, so an empty panel is 240 wide and one card high.
			// With a hand the width adds the last card's other 48 pixels (288), and the height is
			// one 32-pixel step per started row of ten plus the rest of a 96-pixel card: 12 cards
			// give 2*32 + 64 = 128, and exactly 20 cards still reserve three steps.
			return new Dimension(	HandPanel.DEFAULT_CARDS_PER_ROW * (cellWidth / HorizOverlap) , cellHeight);
		}
		else return new Dimension(	
			(HandPanel.DEFAULT_CARDS_PER_ROW * (cellWidth / HorizOverlap)) + (cellWidth - (cellWidth / HorizOverlap)),		
			((plrHand.size() / HandPanel.DEFAULT_CARDS_PER_ROW) + 1)*maxUnitIncrement + (cellHeight - maxUnitIncrement)
			);
	}

	/**
	* Report the height of one row of cells.
	*/
	public int getCellHeight() {
		return cellHeight;
	}

	/**
	* Report the width of one column.
	*/
	public int getCellWidth() {
		return cellWidth;
	}
	

	/**
	* Find the index of the Card that the user is hovering over.
	* Returns -5 if the location is not on a card.
	*/
	public int findCardIndex(int xLoc, int yLoc) {
		// plrHand must be set before this is called; it is not checked for null here.
		int handSize = plrHand.size(); //how big is the hand
		int partialRowHeightLimit = 0; //the height of the last partial row
		int partialRowWidthLimit = 0; //the width of the last partial row 
		int fullRowHeightLimit = 0; //the height of the full row(s)
		int fullRowWidthLimit = 0; //the width of a full row
		int totalHeightLimit = 0; //the height of the whole card group
		int partialRowLim = 0;
		int init = 0;
		int lastRow = 0;
		int rowSize = HandPanel.DEFAULT_CARDS_PER_ROW;


		//compute the index of the last row of cards
		lastRow = (handSize / rowSize);
		//if the size of the hand % the rowSize--then lastRow--, 
		//we need to do this because this is the index of the last row.
		if (handSize % rowSize == 0) {
			// A full last row would otherwise count one row too many: 20 cards give 2, corrected
			// to row 1, while 23 cards stay at row 2.
			lastRow--;
		}

		// The last card of a row is fully visible, so it adds cellWidth minus one step; with
		// 72-pixel cells and overlap 3 that is 48.
		init = cellWidth - (cellWidth / HorizOverlap);

		//find out how far we can go in a partial row
		partialRowLim = (handSize % rowSize);
		//find out how far down the cards can be in a full row
		fullRowHeightLimit =  ((cellHeight/VertOverlap)*lastRow);

		//find out how far over the cards can be in a full row.
		if (handSize < rowSize) {
			// A hand shorter than a row ends at its own last card, not at ten steps.
			fullRowWidthLimit = (cellWidth / HorizOverlap) * handSize + init;
		}

		else fullRowWidthLimit = (cellWidth / HorizOverlap) * rowSize + init;

		//find out how far down the cards reach in total.
		totalHeightLimit =  cellHeight + ((cellHeight/VertOverlap)*lastRow);
		//find out how far down the cards can be on the last partial row,
		//if there is one.
		//if there isn't a partial row to worry about, use 
		//the limit of the full rows.
		if (partialRowLim == 0) {
			// With no partial row the last row is full, and its limits equal those of the whole
			// group.
			partialRowHeightLimit = totalHeightLimit;
			partialRowWidthLimit = fullRowWidthLimit;
		}

		else {
			//find out how far over the cards can be in the partial row, if there is one
			partialRowWidthLimit = (cellWidth / HorizOverlap) * partialRowLim + init;
			// Bottom edge of the row above the partial row; to the right of the partial row, cards
			// of that row reach down to here.
			partialRowHeightLimit = totalHeightLimit - (cellHeight / VertOverlap);
		}
		//now, we'll determine where to get the object. 
		int xFound = -5;
		// -5 is the "no card" result, the same value returned below.
		int yFound = -5;
	
		//See if the mouse is even within the card boundries, 
		//or outside them.
		if (	
			(
				(xLoc < fullRowWidthLimit) && (yLoc<totalHeightLimit)
			) //ok, we're within the card group boundry
			&&
			(	//and not to the right of a shorter last row
				(
					(xLoc<=partialRowWidthLimit)
				)||
				(
					(yLoc<=partialRowHeightLimit)
				)
			)
		)//end if statement enclosure
		{//start the index computations
			//if the Y Coordinate is within the limits of all the FULL rows
			//we can rely upon that
			if (yLoc < fullRowHeightLimit) {
				// Later rows are drawn over earlier ones, so a point in a row's top strip belongs
				// to the lower row, and y / step picks it. With a 32-pixel step, y = 40 gives row
				// 1.
				int realRow = yLoc / (cellHeight/VertOverlap);
				//Now, the X Coord
				int realCol = 0;	
				int curCol = 0;
				// Counts the steps that start at or before x, x / step rounded down plus one: with a
				// 24-pixel step, x = 50 gives 3, the card at index 2 of the row, which starts at 48.
				while (curCol <= xLoc) {
					curCol+=(cellWidth/HorizOverlap);
					realCol++;
				} //while
				//if there are less than 10 cards in the hand
				if (handSize < rowSize) {
					// Points past the last card's left edge fall on its uncovered part, so the
					// column is clamped to the last card.
					if (realCol > handSize) {
						realCol = handSize;
					}
				}
				//otherwise, if there are at least 10 in the hand, and
				//we're all the way out to the right, then
				//set realCol to 10 for the correct index
				else if (realCol > rowSize) {
					realCol = rowSize;
				}
				// Turns the 1-based column into a 0-based hand index: row 1, column 3 gives index
				// 12.
				int sub = (realCol+(realRow*rowSize))-1;			
				return sub;
			}
			//Otherwise, we have to consider the partialRow.
			//yLoc is already known to be at or below fullRowHeightLimit here,
			//so check whether we are to the right of the partial row
			//but still on the row above it.
			
			else if ((yLoc < partialRowHeightLimit) && (yLoc >= fullRowHeightLimit) 
					&& ((xLoc<fullRowWidthLimit) && ((xLoc>partialRowWidthLimit) || (partialRowLim == 0)))
					)
			{
				// Reached for points below the full-row strips but right of the partial row, where
				// the lower part of a card in the row above still shows. With no partial row, that
				// row is the last one.
				int realRow;
				if (partialRowLim == 0) {
					realRow = lastRow;
				}
				else realRow = lastRow-1; 
				int realCol = 0;
				int curCol = 0;
				while (curCol <= xLoc) {
					curCol+=(cellWidth/HorizOverlap);
					realCol++;
				}	//while
				if (handSize < rowSize) {
					if (realCol>handSize) {
						realCol = handSize;
					}
				}
				//otherwise, if there are at least 10 in the hand, and
				//we're all the way out to the right, then
				//set realCol to 10 for the correct index
				else if (realCol > rowSize) {
					realCol = rowSize;
				}
				int sub = (realCol+(realRow*rowSize))-1;
				return sub;
			} //end the partial row if statement
			//otherwise we might be on the last row--in which case
			//we are still free to examine it.
			
				
			else if (xLoc <= partialRowWidthLimit) {
				// On the partial row itself the column cannot pass its last card.
				int realRow = lastRow;
				int realCol = 0;
				int curCol = 0;
				while (curCol <= xLoc) {
					curCol+=(cellWidth/HorizOverlap);
					realCol++;
				}
				//clamp the column to the cards in the partial row
				if (realCol>partialRowLim) {
					realCol = partialRowLim;
				}
				int sub = (realCol+(realRow*rowSize))-1;
					
				return sub;
		    } 
			else {
				System.out.println("HandPanel::findCardIndex-->I have "+
					"no idea how you got here.");
				return -5;
			}
		}//end comput
		else return -5;
	}
		
	/**
	* Set the contents of the dealers panel to a hand object.
	*/
	public void setPanel(Hand hand) {
		setPanel(hand, false);
	}

	/**
	* Set the contents of the dealers panel to a card object. 
	* The hand will contain a default card followed by the given
	* card, turned face up.
	*/
	public void setPanel(Card card) {
		// Shows a default Card first, then the given card.
		Hand hand = new Hand(2,2);
		hand.addElement(new Card());
		if (card != null) {
			// The caller's card object is flipped in place before it goes into the hand.
			if (card.getIsFaceDown()) {
				card.flipCard();
			}
			hand.addElement(card);
		}
		setPanel(hand, false);
	}

	/**
	* Set the hand object and specify whether or not the user wants all the 
	* cards to be face up or face down.
	*/
	public void setPanel(Hand hand, boolean faceUp) {
		// Null or empty input leaves plrHand null, which paint skips and getPreferredSize treats
		// as one empty row.
		plrHand = null;
		//if the hand is NOT null, and the hand IS NOT empty
		if ((hand!=null)&&(!hand.isEmpty())) {
			plrHand = new Hand(hand.capacity(), hand.capacity()/2);
		}
		if ((plrHand != null)&&(hand != null)) {
			for (int i = 0; i < hand.size(); i++) {
				// Every card is copied, so later changes to the given hand do not show until
				// setPanel runs again. faceUp true forces all copies face up; false keeps each
				// card's own side.
				plrHand.acceptCard(new Card(((Card)hand.elementAt(i)).getRank(),
											((Card)hand.elementAt(i)).getSuit(),
											((Card)hand.elementAt(i)).getPointValue(),
											(faceUp)?false:
												(((Card)hand.elementAt(i)).getIsFaceDown())));
			}
		}
		// Resized here as well, since a changed hand can change the number of rows.
		setSize(getPreferredSize());
		repaint();
	}
		
	/**
	* Paint the jpanel.
	*/
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		int i = 0;
		int xOffset = 0;
		int yOffset = 0;
		try {
			//if the hand isn't null or empty, 
			if (plrHand != null && plrHand.size() > 0) {
				
				while (i < plrHand.size()) {	
					//if we're starting a new row, change the offset location
					if (((i % DEFAULT_CARDS_PER_ROW) == 0) && (i != 0)) {
						// Each new row restarts at x = 0: at i = 10 with a 24-pixel step the
						// offset is 240, so card 10 is drawn at x 0, one vertical step lower.
						xOffset = (cellWidth / HorizOverlap) * i;
						yOffset += (cellHeight / VertOverlap);
					}
					//end offset stuff
					
					//we're going to get the two pieces of information we need to determine
					//the cards placement on the image bank, row/col.
					//get the current card
					Card c = (Card) plrHand.elementAt(i);
					//if the card is face down, just draw the back card image
					if (c.getIsFaceDown()) {
							g.drawImage(backImage, ((cellWidth / HorizOverlap) * i) - xOffset, yOffset, this);
					}
					//otherwise, draw the card face directly.
					else {
						// Suit selects the sheet column and rank the row, matching the crop order
						// in the constructor.
						int curCol = c.getSuit();
						int curRow = c.getRank();					
						g.drawImage( 
							cell[curCol + (curRow*columns)], 
								((cellWidth / HorizOverlap) * i) - xOffset, 
								yOffset, this
						);
					}
					i++;
				}
				
			}
		}//end try statement
		
		catch(ArrayIndexOutOfBoundsException aobe) {
			// The exception ends the loop, so the cards after the failing one are not drawn on
			// this pass.
			System.out.println("ArrayIndexOutOfBoundsException Caught in UNOHandPanel(2): " + aobe.getMessage());
			aobe.printStackTrace();
		}
		catch (NullPointerException npe) {
			System.out.println("NullPointerException Caught: " + npe);
		}
	}
		
	/**
	 * Both values divide cell sizes, so they must be positive. maxUnitIncrement is not recomputed
	 * and nothing is repainted here.
	 */
	public void setOverlap(int h, int v) {
		HorizOverlap = h;
		VertOverlap = v;
	}
	   
	/**
	* Scrollable's unit increment: scrolls so that the view snaps
	* to multiples of maxUnitIncrement.
	*/
	public int getScrollableUnitIncrement(Rectangle visibleRect,
											int orientation,
											int direction)
	{
		// Get the current position.
		int currentPosition = 0;
		int newPosition = 0;
		int incrementCount = 0;
		if (orientation == SwingConstants.HORIZONTAL) //if we're dealing with an HP.
			currentPosition = visibleRect.x;
		else { //if we're dealing with an VP.
			currentPosition = visibleRect.y;
		}
		
		// Allow to scroll up.
		if (direction < 0) {
			// Snaps to multiples of maxUnitIncrement: with a unit of 32 at y = 70, up scrolls 6 to
			// 64; from exactly 64 it scrolls a full 32.
			newPosition = currentPosition -
							(currentPosition / maxUnitIncrement)*maxUnitIncrement;
			return (newPosition == 0) ? maxUnitIncrement : newPosition;
		}
		// Allow to scroll down.
		else {
			// Down from 70 with a unit of 32 scrolls 26, to 96.
			newPosition = (currentPosition / maxUnitIncrement + 1) *
							maxUnitIncrement;	 
			return newPosition - currentPosition;
		}
	}
 
	/**
	 * A block is one view less one unit, so one unit of the old view stays visible.
	 */
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		if (orientation == SwingConstants.HORIZONTAL)
			return visibleRect.width -  maxUnitIncrement;
		else
			return visibleRect.height - maxUnitIncrement;
	}

	/**
	 * False keeps the panel at its preferred size, so the viewport scrolls instead of stretching
	 * it.
	 */
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}
 
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	public void setMaxUnitIncrement(int m) {
		maxUnitIncrement = m;
	}


	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}
	

}
