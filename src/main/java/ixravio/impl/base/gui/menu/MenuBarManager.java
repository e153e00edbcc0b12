package ixravio.impl.base.gui.menu;

import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import ixravio.base.action.ContainerAction;
import ixravio.base.action.ExtendedAction;
import ixravio.base.action.SeparatorAction;
import ixravio.base.action.WindowActionPostProcessor;
import ixravio.base.gui.IWindow;
import ixravio.base.gui.menu.IMenuBarManager;
import ixravio.base.gui.menu.IMenuTemplate;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.gui.ItemTemplate;
import ixravio.impl.logger.Logger;

/**
 * Stores the menu templates by id and builds the menu bars of the windows from them.
 */
public class MenuBarManager implements IMenuBarManager
{
    private static MenuBarManager instance_;

    private Map<String, IMenuTemplate> templates_;

    private MenuBarManager()
    {
        templates_ = new HashMap<String, IMenuTemplate>();
    }

    public static synchronized MenuBarManager getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new MenuBarManager();
        }
        return instance_;
    }

    public void addTemplate(final IMenuTemplate menuTemplate)
    {
        // A template whose id is already stored is merged, so its items join the existing menu
        // instead of replacing it.
        ItemTemplate.store(templates_, menuTemplate.getId(), menuTemplate);
    }

    public void addEmptyTemplate(final String newMenuId, final String parentMenuId)
    {
        MenuTemplate template = new MenuTemplate(ExtendedMenuBar.class, newMenuId);

        // The parent is looked up now, so it must be added before this call; an unknown parent id
        // gives a null parent.
        template.setParent(getTemplate(parentMenuId));
        addTemplate(template);
    }

    public IMenuTemplate getTemplate(final String menuId)
    {
        return templates_.get(menuId);
    }

    /**
     * Builds the menu bar of the template for the window, with the actions of the window's
     * instance key. Returns null for an unknown template.
     */
    public JMenuBar createMenuBar(final String menuId, final IWindow window)
    {
        IMenuTemplate template = getTemplate(menuId);

        if (template == null)
        {
            return null;
        }

        // The actions of this bar are fetched under the window's hash code, the key of its
        // post-processor.
        int instanceKey = window.hashCode();

        // Registered before fillMenu, so the actions fetched under the key can be given the
        // window.
        ActionHandler.getInstance().registerActionPostProcessor(instanceKey,
            new WindowActionPostProcessor<IWindow>(window));

        // Templates of other classes fall back to ExtendedMenuBar.
        Class<?> menuBarClass = (template instanceof MenuTemplate)
            ? ((MenuTemplate) template).getMenuBarClass() : ExtendedMenuBar.class;

        JMenuBar menuBar;

        try
        {
            // The bar class needs an accessible no-argument constructor; a failure is logged and
            // gives null, like an unknown template.
            menuBar = (JMenuBar) menuBarClass.getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            Logger.getInstance().warning("Menu bar " + menuId + " can't be created: " + e);
            return null;
        }

        // A fresh groups map per bar, so radio groups never span two bars.
        fillMenu(menuBar, template, "", instanceKey, new HashMap<String, ButtonGroup>());

        return menuBar;
    }

    /**
     * Adds the items that the template places under the parent id to the target menu. A container
     * action gives a submenu (named by its id) filled the same way, a separator action a
     * separator, a checkbox or radio action a toggle item, any other action a plain item.
     */
    static void fillMenu(Container target, IMenuTemplate template, String parentId, int instanceKey,
                         Map<String, ButtonGroup> groups)
    {
        for (String id : template.getItems(parentId))
        {
            JComponent item = createMenuItem(template, id, instanceKey, groups);

            if (item != null)
            {
                target.add(item);
            }
        }
    }

    /**
     * Creates the menu component for the action id, or null (logged) for an unknown id.
     */
    static JComponent createMenuItem(IMenuTemplate template, String id, int instanceKey,
                                     Map<String, ButtonGroup> groups)
    {
        ExtendedAction action = ActionHandler.getInstance().getAction(instanceKey, id);

        if (action == null)
        {
            Logger.getInstance().warning("No action with id " + id + " for menu " + template.getId());
            return null;
        }
        if (action instanceof ContainerAction)
        {
            JMenu menu = new JMenu(action);

            // Named by its id so ContextMenuManager.findMenu can find the submenu.
            menu.setName(id);
            // The container's id is the parent id of its children; the template must not nest a
            // container inside itself, or this recursion never ends.
            fillMenu(menu, template, id, instanceKey, groups);
            return menu;
        }
        if (action instanceof SeparatorAction)
        {
            return new JPopupMenu.Separator();
        }

        // An action with no type, or an unknown one, gives a plain item.
        Object type = action.getValue(ExtendedAction.ATTR_TYPE);

        if (ExtendedAction.TYPE_CHECKBOX.equals(type))
        {
            return new JCheckBoxMenuItem(action);
        }
        if (ExtendedAction.TYPE_RADIO.equals(type))
        {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(action);

            // Radio items are grouped by the action's group name across the whole bar or context
            // menu being built.
            groups.computeIfAbsent(action.getGroup(), k -> new ButtonGroup()).add(item);
            return item;
        }
        return new JMenuItem(action);
    }
}
