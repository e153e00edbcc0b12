package ixravio.base.gui.menu;

import java.awt.Component;

/**
 * A context menu built for one selection.
 */
public interface IExtendedContextMenu
{
    public void show(Component invoker, int x, int y);
}
