/*
 * Holds toolbar templates in a map keyed by id and turns one into a Swing JToolBar for a given
 * window. Templates come in through addTemplate or addEmptyTemplate, which links the new template
 * to a parent looked up by id. createToolBar then reads the template's ids, asks ActionHandler for
 * each action under the window's key and makes one button per action. The manager is a lazily
 * built singleton, so all callers share one template map.
 */
package ixravio.impl.base.gui.toolbar;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.SeparatorAction;
import ixravio.base.action.WindowActionPostProcessor;
import ixravio.base.gui.IWindow;
import ixravio.base.gui.toolbar.IToolBarManager;
import ixravio.base.gui.toolbar.IToolBarTemplate;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.gui.ItemTemplate;
import ixravio.impl.logger.Logger;

/**
 * Stores the toolbar templates by id and builds the toolbars of the windows from them.
 */
public class ToolBarManager implements IToolBarManager
{
    private static ToolBarManager instance_;

    /**
     * Maps a template id to its template; getTemplate returns null for an id never added.
     */
    private Map<String, IToolBarTemplate> templates_;

    private ToolBarManager()
    {
        templates_ = new HashMap<String, IToolBarTemplate>();
    }

    /**
     * Synchronized so that two first callers can't each build a manager.
     */
    public static synchronized ToolBarManager getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new ToolBarManager();
        }
        return instance_;
    }

    public void addTemplate(final IToolBarTemplate toolBarTemplate)
    {
        ItemTemplate.store(templates_, toolBarTemplate.getId(), toolBarTemplate);
    }

    public void addEmptyTemplate(final String newToolBarId, final String parentToolBarId)
    {
        ToolBarTemplate template = new ToolBarTemplate(newToolBarId);

        // An unknown parent id yields null here, so the new template then has no parent.
        template.setParent(getTemplate(parentToolBarId));
        addTemplate(template);
    }

    public IToolBarTemplate getTemplate(final String toolBarId)
    {
        return templates_.get(toolBarId);
    }

    /**
     * Builds the toolbar of the template for the window, with the actions of the window's
     * instance key. A button whose action has a small icon shows only the icon. Returns null for an
     * unknown template.
     */
    public JToolBar createToolBar(final String toolBarId, final IWindow window)
    {
        IToolBarTemplate template = getTemplate(toolBarId);

        if (template == null)
        {
            return null;
        }

        // The same key is used to register the post processor and to fetch every action below, so
        // both calls refer to this one window.
        int instanceKey = window.hashCode();

        ActionHandler.getInstance().registerActionPostProcessor(instanceKey,
            new WindowActionPostProcessor<IWindow>(window));

        JToolBar toolBar = new JToolBar();
        // Radio groups are kept per call and keyed by the action's group, so radio buttons exclude
        // each other only within this toolbar.
        Map<String, ButtonGroup> groups = new HashMap<String, ButtonGroup>();

        // Only the ids under the empty parent id are used. An id without an action is logged and
        // skipped, and the rest of the toolbar is still built.
        for (String id : template.getItems(""))
        {
            ExtendedAction action = ActionHandler.getInstance().getAction(instanceKey, id);

            if (action == null)
            {
                Logger.getInstance().warning("No action with id " + id + " for toolbar " + toolBarId);
                continue;
            }
            if (action instanceof SeparatorAction)
            {
                toolBar.addSeparator();
                continue;
            }

            Object type = action.getValue(ExtendedAction.ATTR_TYPE);
            AbstractButton button;

            if (ExtendedAction.TYPE_CHECKBOX.equals(type))
            {
                button = new JToggleButton(action);
            }
            else if (ExtendedAction.TYPE_RADIO.equals(type))
            {
                button = new JToggleButton(action);
                // The first radio action of a group creates its ButtonGroup and later ones join
                // it; for example, two actions of group "align" share one group.
                groups.computeIfAbsent(action.getGroup(), k -> new ButtonGroup()).add(button);
            }
            else
            {
                button = new JButton(action);
            }
            button.setHideActionText(action.getValue(Action.SMALL_ICON) != null);
            // Buttons don't take keyboard focus when clicked.
            button.setFocusable(false);
            toolBar.add(button);
        }
        return toolBar;
    }
}
