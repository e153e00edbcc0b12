package ixravio.base.action;

/**
 * Processes every action that the action handler creates for an instance key.
 */
public interface IActionPostProcessor
{
    /**
     * Processes the action, e.g. by binding it to a window.
     * 
     * @param action the action to be processed.
     */
    public void processAction(ExtendedAction action);
}
