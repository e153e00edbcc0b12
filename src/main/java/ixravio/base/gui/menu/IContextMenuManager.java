package ixravio.base.gui.menu;

import java.util.ArrayList;

import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.base.gui.selection.IFileTypeFilter;
import ixravio.base.gui.selection.ISelectionFilter;
import ixravio.base.gui.selection.ISelectionModel;

/**
 * Builds context menus for file selections from templates, entries and selection models.
 */
public interface IContextMenuManager {

    /**
     * Inserts the context menu templates.
     */
    public void insertContextMenuTemplate();


    /**
     * Creates the <code>ExtendedContextMenu</code> for the given file selection.
     *
     * @param selection the selection file object.
     * @return the context menu with all menu entries.
     */
    public IExtendedContextMenu createContextMenu(IAbstractFileSelection selection);

    /**
     * Adds a new entry at index "index" in the contextmenu of id "parentMenuId".
     * If the parent menu does not yet exists, it needs to be created.
     *
     * @param models the models that are valid for the filter.
     * @param newItemId the id of the new item.
     * @param parentMenuId the parent menu id.
     * @param itemName the name of the new item.
     * @param index the index of the new item.
     */
    public void addMenuEntry(ArrayList<ISelectionModel> models, String newItemId, String parentMenuId, String itemName, int index);


    /**
     * Removes all menu items with the given id.
     *
     * @param menuParentId the id of the items to be removed.
     */
    public void removeMenuEntry(String menuParentId);


    /**
     * Creates a filter matching files with the given extension; the two ints are the selection
     * counts the filter applies to.
     */
    public IFileTypeFilter createFileTypeFilter(String filterId, String description, String extension, int fromSelections, int toSelections);

    /**
     * This method creates a selection model ready to apply to a filter.
     * @param filters the filters of the selection model.
     * @return the new selection model.
     */
    public ISelectionModel createSelectionModel(ArrayList<ISelectionFilter> filters);
}
