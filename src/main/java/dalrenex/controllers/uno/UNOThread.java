package dalrenex.controllers.uno;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Pauses itself, then runs updateControls and repaint on the Swing event thread, waits for them
 * and sleeps delay ms, giving one update per startUpdate; a startUpdate during an update gives one
 * more.
 */
public class UNOThread extends Thread
{
  UNOUpdate update;
  int delay;
  volatile boolean isPaused = false;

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
        this.pauseUpdate();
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
      }
    }
  }
}
