package ixravio.base.action;

/**
 * Central registry of actions, each identified by an Id and optionally bound to an int instance
 * key.
 */
public interface IActionHandler{
    
    // XML Element constants
    public final static String ELEMENT_ACTIONS   = "actions";
    public final static String ELEMENT_ACTION    = "action";
    public final static String ELEMENT_SEPARATOR = "separator";
    public final static String ELEMENT_CONTAINER = "container";

    /**
     * Removes all actions with the specified instance key.
     * @param instanceKey the instance key of the actions to be removed.
     */
    public void removeActions(int instanceKey);

    /**
     * Returns the action with the specified Id and instance key.
     * 
     * @param instanceKey the instance key of the action.
     * @param id the Id of the action.
     * @return the action with Id id and key instanceKey.
     */
    public ExtendedAction getAction(int instanceKey, String id);
    
    /**
     * Returns the action with the specified Id that is not initialized with an instance.
     * 
     * @param id the Id of the action.
     * @return the action with Id id.
     */
    public ExtendedAction getAction(String id);


    /**
     * Adds the action to the action list.
     * 
     * @param action the action to be added.
     */
    public void addAction(ExtendedAction action);
    
    /**
     * Registers a processor for actions of the given instance key; WindowActionPostProcessor is
     * one such processor.
     */
    public void registerActionPostProcessor(int instanceKey, IActionPostProcessor processor);
}
