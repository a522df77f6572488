/*
 * Runnable that repaints the given GUI panel when run.
 */
package dalrenex.controllers.uno;

class RepaintTask implements Runnable
{
  private final UNOControllerGUI uno;
  RepaintTask(UNOControllerGUI gui)
  {
    uno = gui;
  }

  public void run()
  {
    uno.repaint();
  }
}
