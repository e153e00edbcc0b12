package ixravio.impl.base;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import ixravio.base.gui.IChildWindow;
import ixravio.base.gui.IWindow;
import ixravio.impl.base.gui.ExtendedTabbedPane;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceConstants;

/**
 * The main window: the project tree on the left, the editor tabs on the right. The selected
 * editor's menu bar and toolbar replace the frame's own while it is selected.
 */
public class MainFrame extends JFrame implements IWindow
{
    private static final long serialVersionUID = 3880512216094514087L;

    /**
     * Created on the first getInstance call and kept for the program's lifetime.
     */
    private static MainFrame instance_ = null;

    private ExtendedTabbedPane extendedPane_;
    private JMenuBar menuBar_ = null;
    private JToolBar toolBar_ = null;

    /** The toolbar shown at the top now: the frame's own or the selected editor's. */
    private JToolBar shownToolBar_ = null;

    private MainFrame()
    {
        super(ResourceConstants.MAINFRAME_TITLE);

        // Ixravio adds the listener that exits on closing.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        extendedPane_ = new ExtendedTabbedPane();
        // Every tab change swaps in the selected editor's bars; no selection brings back the
        // frame's own.
        extendedPane_.addChangeListener(event -> showBars(extendedPane_.getSelectedChildWindow()));

        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, ProjectTreePane.getInstance(), extendedPane_);

        splitPane.setDividerLocation(ResourceConstants.PROJECTTREE_DIVIDER_LOCATION);
        getContentPane().add(splitPane, BorderLayout.CENTER);

        // 900 by 650 pixels, centred on the screen because there is no relative component.
        setSize(900, 650);
        setLocationRelativeTo(null);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two frames.
     */
    public static synchronized MainFrame getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new MainFrame();
        }

        return instance_;
    }

    /**
     * Builds the frame's menu bar and toolbar. It runs after the extensions are loaded, so their
     * templates are in.
     */
    public void initialize()
    {
        // May run again, as after loading an extension; the new bars replace the ones built
        // before.
        menuBar_ = MenuBarManager.getInstance().createMenuBar("defaultMenu", this);
        toolBar_ = ToolBarManager.getInstance().createToolBar("defaultToolbar", this);

        showBars(extendedPane_.getSelectedChildWindow());
    }

    public ExtendedTabbedPane getExtendedPane()
    {
        return extendedPane_;
    }

    /** Shows the menu bar and toolbar of the child window, or the frame's own for null. */
    private void showBars(IChildWindow window)
    {
        setJMenuBar((window == null) ? menuBar_ : window.getMenuBar());

        // BorderLayout keeps a replaced NORTH component as a child, so the old toolbar must be
        // removed first or both would stay in the frame.
        if (shownToolBar_ != null)
        {
            getContentPane().remove(shownToolBar_);
        }

        shownToolBar_ = (window == null) ? toolBar_ : window.getToolBar();

        // A window without a toolbar leaves the top empty.
        if (shownToolBar_ != null)
        {
            getContentPane().add(shownToolBar_, BorderLayout.NORTH);
        }

        // The content changed after the frame was laid out, so it needs a new layout and paint.
        getRootPane().revalidate();
        repaint();
    }
}
