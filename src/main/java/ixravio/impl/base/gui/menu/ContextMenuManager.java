package ixravio.impl.base.gui.menu;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import ixravio.Constants;
import ixravio.base.action.SelectionAction;
import ixravio.base.gui.menu.IContextMenuManager;
import ixravio.base.gui.menu.IExtendedContextMenu;
import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.base.gui.selection.IFileTypeFilter;
import ixravio.base.gui.selection.ISelectionFilter;
import ixravio.base.gui.selection.ISelectionModel;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.gui.selection.FileTypeFilter;
import ixravio.impl.base.gui.selection.SelectionModel;

/**
 * Builds the context menus of the project tree from the "defaultContextMenu" template and the
 * entries added for the selections that their selection models accept.
 */
public class ContextMenuManager implements IContextMenuManager
{
    private static ContextMenuManager instance_;

    private MenuTemplate    template_;
    private List<MenuEntry> entries_;

    /**
     * The instance key of the next context menu; negative so it differs from the window keys.
     */
    private int             nextInstanceKey_;

    private ContextMenuManager()
    {
        // Context menus are built from this one template, laid out by insertContextMenuTemplate.
        template_ = new MenuTemplate(ExtendedContextMenu.class, Constants.ID_DEFAULT_CONTEXTMENU);
        entries_ = new ArrayList<MenuEntry>();
        // Counts down from -1, so each context menu gets a key no other menu has had.
        nextInstanceKey_ = -1;
    }

    public static synchronized ContextMenuManager getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new ContextMenuManager();
        }
        return instance_;
    }

    /**
     * Lays out the default context menu from the actions that ProjectGuiLinker registers.
     */
    public void insertContextMenuTemplate()
    {
        // Separator repeats are allowed by ItemTemplate; the empty parent id puts these on the top
        // level, where fillMenu starts.
        String[] ids = {"file.open", "file.openwith", "separator", "file.copy", "file.paste", "separator",
                        "file.rename", "file.delete", "separator", "cm.file.save", "cm.file.close"};

        for (String id : ids)
        {
            template_.addMenuItem(id, "", "", 0);
        }
        // This placeholder gives the "file.openwith" submenu an item when that action is a
        // container action.
        template_.addMenuItem("file.openwith.empty", "file.openwith", "", 0);
    }

    /**
     * Creates the context menu for the selection with fresh actions that hold the selection,
     * then adds the entries whose selection models accept the selection.
     */
    public IExtendedContextMenu createContextMenu(final IAbstractFileSelection selection)
    {
        // Each call uses up one key; the menu and all its actions belong to it.
        int instanceKey = nextInstanceKey_--;

        // Registered before any item is built, so the actions fetched for the key below can be
        // given this selection.
        ActionHandler.getInstance().registerActionPostProcessor(instanceKey, action ->
        {
            if (action instanceof SelectionAction)
            {
                ((SelectionAction) action).setSelection(selection);
            }
        });

        ExtendedContextMenu menu = new ExtendedContextMenu(instanceKey);
        // One groups map for template and entries, so radio items with the same group name share a
        // button group.
        Map<String, ButtonGroup> groups = new HashMap<String, ButtonGroup>();

        // Template items come first; accepted entries are inserted afterwards at their own index.
        MenuBarManager.fillMenu(menu, template_, "", instanceKey, groups);

        for (MenuEntry entry : entries_)
        {
            if (entry.accepts(selection))
            {
                addEntry(menu, entry, instanceKey, groups);
            }
        }
        return menu;
    }

    /**
     * Adds the item of the entry to the menu or to the submenu of the entry's parent id, which is
     * created at the end of the menu when missing.
     */
    private void addEntry(ExtendedContextMenu menu, MenuEntry entry, int instanceKey,
                          Map<String, ButtonGroup> groups)
    {
        JComponent item = MenuBarManager.createMenuItem(template_, entry.itemId_, instanceKey, groups);

        // An entry whose action is unknown is skipped; createMenuItem has logged it.
        if (item == null)
        {
            return;
        }
        // A null name keeps the action's own text.
        if (entry.itemName_ != null && item instanceof AbstractButton)
        {
            ((AbstractButton) item).setText(entry.itemName_);
        }

        JPopupMenu target = menu;

        // A null, empty or default-menu parent id means the top level of the menu.
        if (entry.parentId_ != null && entry.parentId_.length() > 0
            && !Constants.ID_DEFAULT_CONTEXTMENU.equals(entry.parentId_))
        {
            // Searches submenus at any depth, so a parent from the template or from an earlier
            // entry is found.
            JMenu subMenu = findMenu(menu.getComponents(), entry.parentId_);

            if (subMenu == null)
            {
                // A missing parent gets its id as text and name, so later entries with that parent
                // find it.
                subMenu = new JMenu(entry.parentId_);
                subMenu.setName(entry.parentId_);
                menu.add(subMenu);
            }
            target = subMenu.getPopupMenu();
        }
        // Clamped into range: with 4 components an index of 7 inserts at 4, the end, and -2 at 0.
        target.insert(item, Math.max(0, Math.min(entry.index_, target.getComponentCount())));
    }

    /**
     * Returns the (sub)menu named id among the components and their submenus, or null.
     */
    private static JMenu findMenu(Component[] components, String id)
    {
        for (Component component : components)
        {
            if (component instanceof JMenu)
            {
                JMenu menu = (JMenu) component;

                if (id.equals(menu.getName()))
                {
                    return menu;
                }

                JMenu subMenu = findMenu(menu.getMenuComponents(), id);

                if (subMenu != null)
                {
                    return subMenu;
                }
            }
        }
        return null;
    }

    public void addMenuEntry(ArrayList<ISelectionModel> models, String newItemId, String parentMenuId,
                             String itemName, int index)
    {
        entries_.add(new MenuEntry(models, newItemId, parentMenuId, itemName, index));
    }

    /**
     * Removes the entries with the item id or the parent id.
     */
    public void removeMenuEntry(String menuParentId)
    {
        // Removes one level only: entries whose parent is a submenu below the removed parent stay.
        entries_.removeIf(e -> menuParentId.equals(e.itemId_) || menuParentId.equals(e.parentId_));
    }

    public IFileTypeFilter createFileTypeFilter(String filterId, String description, String extension,
                                                int fromSelections, int toSelections)
    {
        return new FileTypeFilter(extension, fromSelections, toSelections);
    }

    public ISelectionModel createSelectionModel(ArrayList<ISelectionFilter> filters)
    {
        return new SelectionModel(filters);
    }

    /**
     * An entry added to the context menus.
     */
    private static final class MenuEntry
    {
        private final List<ISelectionModel> models_;
        private final String                itemId_;
        private final String                parentId_;
        private final String                itemName_;
        private final int                   index_;

        private MenuEntry(List<ISelectionModel> models, String itemId, String parentId, String itemName,
                          int index)
        {
            models_ = models;
            itemId_ = itemId;
            parentId_ = parentId;
            itemName_ = itemName;
            index_ = index;
        }

        /**
         * Returns true without models or when any model accepts the selection.
         */
        private boolean accepts(IAbstractFileSelection selection)
        {
            // An entry without models is shown for every selection.
            if (models_ == null || models_.isEmpty())
            {
                return true;
            }
            for (ISelectionModel model : models_)
            {
                if (model.accepts(selection))
                {
                    return true;
                }
            }
            return false;
        }
    }
}
