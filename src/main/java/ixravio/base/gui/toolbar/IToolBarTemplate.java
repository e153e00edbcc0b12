package ixravio.base.gui.toolbar;

import java.util.List;

/**
 * The layout of a toolbar: which action ids stand in it, in which order. The entries of the
 * parent template come first.
 */
public interface IToolBarTemplate
{
    /**
     * Returns the id of this template.
     * 
     * @return the id.
     */
    public String getId();

    /**
     * Adds an item, placed by the same rule as menu items.
     * 
     * @param id the action id of the item.
     * @param parentId the id of the parent item, "" for the toolbar itself.
     * @param seekId the id of the item to place this one after, or "".
     * @param insertAt the offset from the seek item.
     */
    public void addToolBarItem(String id, String parentId, String seekId, int insertAt);

    /**
     * Sets the template whose items come first.
     * 
     * @param parent the parent template or null.
     */
    public void setParent(IToolBarTemplate parent);

    /**
     * Returns the parent template or null.
     * 
     * @return the parent template.
     */
    public IToolBarTemplate getParent();

    /**
     * Returns the ids placed under the parent id, in their order.
     * 
     * @param parentId the id of the parent item, "" for the toolbar itself.
     * @return the ordered ids.
     */
    public List<String> getItems(String parentId);
}
