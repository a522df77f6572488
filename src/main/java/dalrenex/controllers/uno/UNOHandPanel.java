/*
 * Cuts one card sheet image into a grid of card images used to paint a hand. The sheet constructor
 * waits for the sheet to load and sizes each cell as width over columns and height over rows. It
 * then crops every cell and takes the back and empty-deck images from the last row. The
 * no-argument constructor cuts nothing.
 */
package dalrenex.controllers.uno;

import dalrenex.controllers.HandPanel;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

import javax.swing.Scrollable;

/** UNOHandPanel: shows a hand of UNO cards cut from a single card sheet image.
 */
public class UNOHandPanel extends HandPanel implements Scrollable
{
  /**
   * Cards per row before a panel wraps to a new row.
   */
  static final int DEFAULT_CARDS_PER_ROW = 8;
  /**
   * Static, so the image set while cutting a sheet is seen by every panel, including deck panels
   * built without a sheet.
   */
  protected static Image emptyDeck;
  //--------------------------------------------------------------------------------------------------------------
  public UNOHandPanel(int rows, int cols, Image pictureImage)
  {
    super();

    // rows and columns are static on HandPanel, so these values apply to every panel.
    HandPanel.rows = rows;
    HandPanel.columns = cols;
    cell = new Image[rows*cols];
    int cellNum = -1;

    if(rows!=0 && cols!=0)
    {
      // wait for the whole sheet to load, then cut it into cells
      try
      {
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(pictureImage, 0);
        // Blocks until the sheet is loaded; before that, getWidth and getHeight may return -1.
        mt.waitForID(0);

        imageWidth = pictureImage.getWidth(null);
        imageHeight = pictureImage.getHeight(null);
        cellWidth = imageWidth/cols;
        cellHeight = imageHeight/rows;
        maxUnitIncrement = cellHeight/VertOverlap;

        MediaTracker mt2 = new MediaTracker(this);
        for(int x = 0; x < cols; x++)
        {
          for(int y = 0; y < rows; y++)
          {
            CropImageFilter filter = new CropImageFilter(x*cellWidth,y*cellHeight,cellWidth, cellHeight);
            FilteredImageSource fis = new FilteredImageSource(pictureImage.getSource(), filter);

            // Row-major index: with 4 columns, x=1 and y=2 give 9, the cell cropped at (cellWidth,
            // 2*cellHeight).
            cellNum = y*cols + x;
            // the last row holds the back image & the empty deck image
            if(y==(rows-1) && x==2)
                backImage = this.createImage(fis);
            // Only column 3 of the last row is kept out of cell; column 2 goes to both backImage
            // and cell.
            if(y==(rows-1) && x==3)
                emptyDeck = this.createImage(fis);
	    		else
            {
		        cell[cellNum] = this.createImage(fis);
		        mt2.addImage(cell[cellNum], cellNum);
		  }
          }
        }
        mt2.waitForAll();
      }
      catch(InterruptedException e)
      { System.out.println("InterruptedException Caught: " + e); }
      catch(ArrayIndexOutOfBoundsException e)
      { System.out.println("ArrayIndexOutOfBoundsException Caught in UNOHandPanel(1): " + e); }
    }
    invalidate();
  }
  //--------------------------------------------------------------------------------------------------------------
  public UNOHandPanel()
  {
    super();
    maxUnitIncrement = cellHeight/VertOverlap;
  }
  //--------------------------------------------------------------------------------------------------------------
}// end class UNOHandPanel
