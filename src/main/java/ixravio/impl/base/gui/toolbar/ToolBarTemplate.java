/*
 * Keeps a toolbar's item ids through the inherited ItemTemplate and links the toolbar to an
 * optional parent template, whose items are reached through getParentItems.
 */
package ixravio.impl.base.gui.toolbar;

import java.util.ArrayList;
import java.util.List;

import ixravio.base.gui.toolbar.IToolBarTemplate;
import ixravio.impl.base.gui.ItemTemplate;

/**
 * The layout of a toolbar: the ids of its buttons in their order.
 */
public class ToolBarTemplate extends ItemTemplate implements IToolBarTemplate
{
    private IToolBarTemplate parent_;

    public ToolBarTemplate(String id)
    {
        super(id);
    }

    public void addToolBarItem(String id, String parentId, String seekId, int insertAt)
    {
        addItem(id, parentId, seekId, insertAt);
    }

    public void setParent(IToolBarTemplate parent)
    {
        parent_ = parent;
    }

    public IToolBarTemplate getParent()
    {
        return parent_;
    }

    protected List<String> getParentItems(String parentId)
    {
        // Without a parent this returns a new empty list; otherwise it returns the parent's items
        // under the same parent id.
        return (parent_ == null) ? new ArrayList<String>() : parent_.getItems(parentId);
    }
}
