package ixravio.impl.base.gui;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTabbedPane;

import ixravio.base.editor.IEditor;
import ixravio.base.gui.IChildWindow;

/** The tab pane of the main frame; each tab shows the component of one child window. */
public class ExtendedTabbedPane extends JTabbedPane
{
    private static final long serialVersionUID = -2279874207446352283L;

    /** The child window of each tab's component. */
    private Map<Component, IChildWindow> windows_ = new HashMap<Component, IChildWindow>();

    public void addChildWindow(IChildWindow window)
    {
        // The component is the key of both the map and the tab, so each child window needs its own
        // component.
        windows_.put(window.getComponent(), window);
        addTab(window.getTitle(), window.getIcon(), window.getComponent(), window.getToolTipText());
    }

    public void removeChildWindow(IChildWindow window)
    {
        // The index is taken before the map entry goes; a window without a tab is only dropped
        // from the map.
        int index = indexOfComponent(window.getComponent());

        windows_.remove(window.getComponent());

        if (index >= 0)
        {
            removeTabAt(index);
        }
    }

    public void selectChildWindow(IChildWindow window)
    {
        // Swing throws IllegalArgumentException if the component has no tab in this pane.
        setSelectedComponent(window.getComponent());
    }

    /** Returns the child window of the selected tab, or null without tabs. */
    public IChildWindow getSelectedChildWindow()
    {
        Component component = getSelectedComponent();

        return (component == null) ? null : windows_.get(component);
    }

    public void setForegroundForTab(IEditor editor, Color color)
    {
        // Editors that are not child windows, or have no tab, leave all tabs unchanged.
        int index = (editor instanceof IChildWindow) ? indexOfComponent(((IChildWindow) editor).getComponent()) : -1;

        if (index >= 0)
        {
            setForegroundAt(index, color);
        }
    }
}
