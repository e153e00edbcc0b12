package ixravio.base.action;

/**
 * Processes every action that the action handler creates for an instance key.
 */
public interface IActionPostProcessor
{
    /**
     * Called on each new clone after inheriting and before initialize, so changes reach only that
     * clone.
     */
    public void processAction(ExtendedAction action);
}
