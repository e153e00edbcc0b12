package ixravio.base.gui.menu;

import java.util.List;

/**
 * The layout of a menu bar: which action ids stand under which parent id. The entries of the
 * parent template come first.
 */
public interface IMenuTemplate
{
    /**
     * Returns the id of this template.
     * 
     * @return the id.
     */
    public String getId();

    /**
     * Adds an item. An empty seekId appends the item to the end of the parent's list, else it is
     * inserted at the index of seekId plus insertAt, at most at the end. An id that already stands
     * under the same parent is placed once.
     * 
     * @param id the action id of the item.
     * @param parentId the id of the parent menu, "" for the menu bar itself.
     * @param seekId the id of the item to place this one after, or "".
     * @param insertAt the offset from the seek item.
     */
    public void addMenuItem(String id, String parentId, String seekId, int insertAt);

    /**
     * Sets the template whose items come first.
     * 
     * @param parent the parent template or null.
     */
    public void setParent(IMenuTemplate parent);

    /**
     * Returns the parent template or null.
     * 
     * @return the parent template.
     */
    public IMenuTemplate getParent();

    /**
     * Returns the ids placed under the parent id, in their order.
     * 
     * @param parentId the id of the parent menu, "" for the menu bar itself.
     * @return the ordered ids.
     */
    public List<String> getItems(String parentId);
}
