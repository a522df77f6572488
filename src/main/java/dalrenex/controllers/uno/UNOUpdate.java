/*
 * Callbacks UNOThread runs on the Swing thread: updateControls, then repaint.
 */
package dalrenex.controllers.uno;

interface UNOUpdate
{
  public void updateControls();
  public void repaint();
}
