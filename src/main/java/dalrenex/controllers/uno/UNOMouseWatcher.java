/*
 * Passes each mouse click on one panel to the GUI's mouseActionPerformed, along with the panel's
 * fixed hand number, click count, position and a right-click flag.
 */
package dalrenex.controllers.uno;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UNOMouseWatcher extends MouseAdapter
{
  private UNOControllerGUI unocGUI;
  /**
   * 0 to 3 for the player hands and 4 for the deck panel, as the GUI registers them.
   */
  private int whichHand;
  //--------------------------------------------------------------------------------------------------------------
  UNOMouseWatcher(UNOControllerGUI uc, int which)
  {
    super();
    unocGUI = uc;
    whichHand = which;
  }
  //--------------------------------------------------------------------------------------------------------------
  public void mouseClicked(MouseEvent me)
  {
    boolean isCtrlRightMouse = false;

    // CONTROL + LEFT-MOUSE acts as RIGHT-MOUSE, so the action is
    // available without a right mouse button
    if((me.getModifiers()&MouseEvent.BUTTON3_MASK)==MouseEvent.BUTTON3_MASK         ||
          ((me.getModifiers()&MouseEvent.BUTTON1_MASK)==MouseEvent.BUTTON1_MASK &&
           me.isControlDown())    )   // check for which mouse button set
        {
          isCtrlRightMouse=true;
          System.out.println("RIGHT! (or LEFT+CTRL!)");
	  }
    // getX and getY are relative to the clicked panel.
    unocGUI.mouseActionPerformed(whichHand, me.getClickCount(), me.getX(), me.getY(), isCtrlRightMouse);
  }
}
