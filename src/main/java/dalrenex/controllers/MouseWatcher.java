/*
 * Logs mouse presses, releases and clicks with their points to standard output, and flags clicks
 * from button three or from button one with Control held.
 */
package dalrenex.controllers;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Class MouseWatcher
 * Prints mouse button activity to the console.
 */
class MouseWatcher extends MouseAdapter 
{

   public void mousePressed(MouseEvent me){
    System.out.println("Mouse Button Pressed at "+me.getPoint());
  }

  public void mouseReleased(MouseEvent me){
      System.out.println("Mouse Button Released at "+me.getPoint());
  }

  public void mouseClicked(MouseEvent me){
    System.out.println("Mouse Button Clicked "+me.getClickCount()+" time(s) at "+me.getPoint());
    // Since && binds tighter than ||, Control is required only with button one; a button-three
    // click matches on its own.
    if((me.getModifiers() & MouseEvent.BUTTON3_MASK)==MouseEvent.BUTTON3_MASK
        || (me.getModifiers() & MouseEvent.BUTTON1_MASK)==MouseEvent.BUTTON1_MASK && me.isControlDown()){
      System.out.println("RIGHT! (or LEFT+CTRL!)");
    }
  }
}
