package ixravio.impl.base.gui.menu;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ixravio.base.gui.menu.IExtendedContextMenu;
import ixravio.impl.base.action.ActionHandler;

/**
 * A context menu built for one selection. Its actions belong to its own instance key and are
 * dropped from the action handler once the menu has closed.
 */
public class ExtendedContextMenu extends JPopupMenu implements IExtendedContextMenu
{
    private static final long serialVersionUID = -2145372610958113524L;

    /**
     * The key must be the one the menu's actions were fetched under, as ContextMenuManager passes
     * it.
     */
    public ExtendedContextMenu(final int instanceKey)
    {
        // Removal hangs on the menu becoming invisible, the only event handled here.
        addPopupMenuListener(new PopupMenuListener()
        {
            public void popupMenuWillBecomeVisible(PopupMenuEvent event)
            {
                // Do nothing
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
            {
                // The chosen action runs after the menu is hidden, so the actions are removed
                // later on the event thread.
                SwingUtilities.invokeLater(() -> ActionHandler.getInstance().removeActions(instanceKey));
            }

            public void popupMenuCanceled(PopupMenuEvent event)
            {
                // Do nothing
            }
        });
    }
}
