package dalrenex.controllers.uno;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Runs updateControls and repaint on the Swing event thread and waits for them. It then sleeps
 * delay ms and pauses itself, giving one update per startUpdate.
 */
public class UNOThread extends Thread
{
  UNOUpdate update;
  int delay;
  boolean isPaused = false;

  public UNOThread(UNOUpdate u, int ms)
  {
    update = u;
    delay = ms;
  }

  public void startUpdate()
  {
    // A Thread can be started only once, so a live one is resumed by clearing the flag.
    if (this.isAlive())
      isPaused = false;
    else
      this.start();
  }

  public void pauseUpdate()
  {
    isPaused = true;
  }

  public void run()
  {
    while (true)
    {
      if (!isPaused)
      {
        System.out.print("UNOThread: UPDATING CONTROLS...");
        System.out.flush();
        try
        {
          SwingUtilities.invokeAndWait(new Runnable()
          {
            public void run()
            {
              update.updateControls();        
              update.repaint();
            }
          });
          Thread.sleep(delay);
        } catch (InterruptedException ie)
        {
          System.out.println("UNOControllerGUI:UpdateControls:InterruptedException");
          ie.printStackTrace();
        } catch (InvocationTargetException ite)
        {
          System.out.println("UNOControllerGUI:UpdateControls:InvocationTargetException");
          ite.printStackTrace();
        }
        System.out.println("FINISHED!");
        System.out.flush();
        this.pauseUpdate();
      }
    }
  }
}
