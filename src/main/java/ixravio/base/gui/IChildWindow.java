package ixravio.base.gui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * A window shown in a tab of the main frame.
 */
public interface IChildWindow extends IWindow
{
    /**
     * Returns the component shown in the tab.
     * 
     * @return the content component.
     */
    public Component getComponent();

    /**
     * Returns the icon of the tab.
     * 
     * @return the icon.
     */
    public Icon getIcon();

    /**
     * Returns the menu bar shown while this window is selected.
     * 
     * @return the menu bar.
     */
    public JMenuBar getMenuBar();

    /**
     * Returns the toolbar shown while this window is selected.
     * 
     * @return the toolbar.
     */
    public JToolBar getToolBar();

    /**
     * Returns the tool tip of the tab.
     * 
     * @return the tool tip text.
     */
    public String getToolTipText();

    /**
     * Returns the title of the tab.
     * 
     * @return the title.
     */
    public String getTitle();
}
