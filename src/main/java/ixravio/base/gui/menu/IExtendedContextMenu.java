package ixravio.base.gui.menu;

import java.awt.Component;

/**
 * A context menu built for one selection.
 */
public interface IExtendedContextMenu
{
    /**
     * Shows the menu at the position in the invoker's coordinates.
     * 
     * @param invoker the component the menu is shown on.
     * @param x the x position.
     * @param y the y position.
     */
    public void show(Component invoker, int x, int y);
}
