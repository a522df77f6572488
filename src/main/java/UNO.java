/**
 * Launches the game: loads the card image, builds the GUI component around it, places it in an
 * 800x600 window that ends the process when closed, shows the window and only then calls
 * startGame.
 */
class UNO
{
    public static void main (String[] nothing)
    {
        // getResource resolves the path against UNO's package, which is the default package.
        java.awt.Image image = java.awt.Toolkit.getDefaultToolkit().getImage(UNO.class.getResource("resources/UNOcards.jpg"));
        dalrenex.controllers.uno.UNOControllerGUI gui = new dalrenex.controllers.uno.UNOControllerGUI(image);

        javax.swing.JFrame frame = new javax.swing.JFrame();

        frame.setTitle("Robin's UNO Game");
        frame.setSize(800, 600);
        frame.addWindowListener(new java.awt.event.WindowAdapter()
        {
             public void windowClosing(java.awt.event.WindowEvent e)
             {
                 System.exit(0);
             }
        });

        try
        {
            // If adding the component throws NullPointerException, the stack trace is printed and
            // the process exits with status 1 before the window is ever shown.
            frame.getContentPane().add (gui);
        }
        catch (java.lang.NullPointerException e)
        {
            System.out.println ("NullPointerException Caught: ");
            e.printStackTrace();
            System.exit (1);
        }

        frame.setVisible (true);

        gui.startGame();
    }
}
