package ixravio.base.gui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * A window shown in a tab of the main frame; its menu bar and toolbar are shown while it is
 * selected.
 */
public interface IChildWindow extends IWindow
{
    public Component getComponent();

    public Icon getIcon();

    /**
     * MainFrame shows this while the window is selected; null leaves the frame without a menu bar.
     */
    public JMenuBar getMenuBar();

    /**
     * Null leaves the top of the frame without a toolbar.
     */
    public JToolBar getToolBar();

    public String getToolTipText();

    public String getTitle();
}
