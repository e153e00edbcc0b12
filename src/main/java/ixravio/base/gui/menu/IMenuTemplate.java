package ixravio.base.gui.menu;

import java.util.List;

/**
 * The layout of a menu bar: which action ids stand under which parent id. The entries of the
 * parent template come first.
 */
public interface IMenuTemplate
{
    public String getId();

    /**
     * Adds an item. An empty seekId appends the item to the end of the parent's list, else it is
     * inserted at the index of seekId plus insertAt, at most at the end. An id that already stands
     * under the same parent is placed once.
     */
    public void addMenuItem(String id, String parentId, String seekId, int insertAt);

    /**
     * Under each id, the parent's entries are listed before this template's own.
     */
    public void setParent(IMenuTemplate parent);

    public IMenuTemplate getParent();

    /**
     * Returns the ids placed under the parent id ("" for the menu bar itself), in their order.
     */
    public List<String> getItems(String parentId);
}
