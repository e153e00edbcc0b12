package ixravio.impl.base.gui.menu;

import java.util.ArrayList;
import java.util.List;

import ixravio.base.gui.menu.IMenuTemplate;
import ixravio.impl.base.gui.ItemTemplate;

/**
 * The layout of a menu: the ids placed under each parent id and the class of the menu built from
 * it.
 */
public class MenuTemplate extends ItemTemplate implements IMenuTemplate
{
    private Class<?>      menuBarClass_;
    private IMenuTemplate parent_;

    /**
     * The menu bar class is only stored here and returned by getMenuBarClass.
     */
    public MenuTemplate(Class<?> menuBarClass, String id)
    {
        super(id);
        menuBarClass_ = menuBarClass;
    }

    public Class<?> getMenuBarClass()
    {
        return menuBarClass_;
    }

    public void addMenuItem(String id, String parentId, String seekId, int insertAt)
    {
        addItem(id, parentId, seekId, insertAt);
    }

    public void setParent(IMenuTemplate parent)
    {
        parent_ = parent;
    }

    public IMenuTemplate getParent()
    {
        return parent_;
    }

    /**
     * Without a parent template this is an empty new list, never null.
     */
    protected List<String> getParentItems(String parentId)
    {
        return (parent_ == null) ? new ArrayList<String>() : parent_.getItems(parentId);
    }
}
