package ixravio.impl.base.action;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionHandler;
import ixravio.base.action.IActionPostProcessor;
import ixravio.impl.logger.Logger;

/**
 * Keeps the base actions by Id and, per instance key, the clones made of them for one window or
 * context menu.
 */
public class ActionHandler implements IActionHandler
{
    private static ActionHandler instance_;

    /**
     * The base actions by id, as added; never handed out for a window.
     */
    private Map<String, ExtendedAction>               actions_;
    /**
     * Instance key to the clones made for it, by action id.
     */
    private Map<Integer, Map<String, ExtendedAction>> instances_;
    /**
     * Instance key to its post processors, run on each new clone of that key.
     */
    private Map<Integer, Set<IActionPostProcessor>>   processors_;

    private ActionHandler()
    {
        actions_ = new HashMap<String, ExtendedAction>();
        instances_ = new HashMap<Integer, Map<String, ExtendedAction>>();
        processors_ = new HashMap<Integer, Set<IActionPostProcessor>>();
    }

    public static synchronized ActionHandler getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new ActionHandler();
        }
        return instance_;
    }

    public void addAction(ExtendedAction action)
    {
        // An action with the same id replaces the earlier one; clones already made are not
        // touched.
        actions_.put(action.getIdKey(), action);
    }

    public ExtendedAction getAction(String id)
    {
        return actions_.get(id);
    }

    /**
     * Returns the clone of the action for the instance key, creating it on the first call: the
     * base action is cloned, completed from the action named by InheritFrom, passed through the
     * post processors of the key and initialized.
     */
    public ExtendedAction getAction(int instanceKey, String id)
    {
        // The map for the key is made even for an unknown id and stays until removeActions.
        Map<String, ExtendedAction> clones = instances_.computeIfAbsent(Integer.valueOf(instanceKey),
            k -> new HashMap<String, ExtendedAction>());
        ExtendedAction action = clones.get(id);

        // A cached clone is returned as is, so processors registered after it was made do not
        // apply to it.
        if (action != null)
        {
            return action;
        }

        ExtendedAction base = actions_.get(id);

        if (base == null)
        {
            return null;
        }

        try
        {
            action = (ExtendedAction) base.clone();
        }
        catch (CloneNotSupportedException e)
        {
            Logger.getInstance().warning("Action " + id + " can't be cloned: " + e.getMessage());
            return null;
        }

        // Inheriting runs first so the post processors see the inherited values, and initialize
        // runs last.
        inherit(action);

        Set<IActionPostProcessor> processors = processors_.get(Integer.valueOf(instanceKey));

        if (processors != null)
        {
            for (IActionPostProcessor processor : processors)
            {
                processor.processAction(action);
            }
        }

        action.initialize();
        // Stored only when complete; a failed clone is not cached, so the next call tries again.
        clones.put(id, action);

        return action;
    }

    /**
     * Copies every value that the action lacks from the action named by its InheritFrom value.
     */
    private void inherit(ExtendedAction action)
    {
        // The InheritFrom value must be a String, else this cast throws.
        String inheritFrom = (String) action.getValue(ExtendedAction.ATTR_INHERITFROM);

        if (inheritFrom == null)
        {
            return;
        }

        // Looked up among the base actions, one level only: the source's own InheritFrom is not
        // followed.
        ExtendedAction source = actions_.get(inheritFrom);

        if (source == null || source.getKeys() == null)
        {
            return;
        }

        for (Object key : source.getKeys())
        {
            // The action's own values win: with Name set on both and Icon only on the source, only
            // Icon is copied.
            if (action.getValue((String) key) == null)
            {
                action.putValue((String) key, source.getValue((String) key));
            }
        }
    }

    public void removeActions(int instanceKey)
    {
        // Clones and post processors of the key go together, so a reused key starts with nothing
        // left over.
        instances_.remove(Integer.valueOf(instanceKey));
        processors_.remove(Integer.valueOf(instanceKey));
    }

    public void registerActionPostProcessor(int instanceKey, IActionPostProcessor processor)
    {
        // Kept in registration order, and the same processor is held once per key.
        processors_.computeIfAbsent(Integer.valueOf(instanceKey),
            k -> new LinkedHashSet<IActionPostProcessor>()).add(processor);
    }
}
