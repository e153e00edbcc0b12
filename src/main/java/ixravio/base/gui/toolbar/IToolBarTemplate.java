package ixravio.base.gui.toolbar;

import java.util.List;

/**
 * The layout of a toolbar: which action ids stand in it, in which order. The entries of the
 * parent template come first.
 */
public interface IToolBarTemplate
{
    public String getId();

    /**
     * Adds an item, placed by the same rule as menu items.
     */
    public void addToolBarItem(String id, String parentId, String seekId, int insertAt);

    /**
     * Under each id, the parent's items are listed before this template's own.
     */
    public void setParent(IToolBarTemplate parent);

    public IToolBarTemplate getParent();

    /**
     * Returns the ids placed under the parent id ("" for the toolbar itself), in their order.
     */
    public List<String> getItems(String parentId);
}
