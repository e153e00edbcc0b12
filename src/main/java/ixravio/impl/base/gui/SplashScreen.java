package ixravio.impl.base.gui;

import javax.swing.JLabel;
import javax.swing.JWindow;

import ixravio.impl.util.resources.ResourceConstants;
import ixravio.impl.util.resources.ResourceLoader;

/** The window with the splash image, shown while the program starts. */
public class SplashScreen extends JWindow
{
    private static final long serialVersionUID = -6410203565213860437L;

    private static SplashScreen instance_ = null;

    private SplashScreen()
    {
        getContentPane().add(new JLabel(ResourceLoader.getInstance().getIcon("image/" + ResourceConstants.IMAGE_SPLASH_SCREEN)));
        pack();
        // A null component centres the window on the screen.
        setLocationRelativeTo(null);
    }

    /** The first call shows the splash screen. */
    public static synchronized SplashScreen getInstance()
    {
        // Only the first call creates and shows the window; later calls return the same one
        // without showing it again.
        if (instance_ == null)
        {
            instance_ = new SplashScreen();
            instance_.setVisible(true);
        }

        return instance_;
    }
}
