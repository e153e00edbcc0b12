package ixravio.base.event;

/**
 * Listens to changes of the workbench.
 */
public interface IWorkbenchListener
{
    /**
     * Called after the current workspace changed.
     * 
     * @param event the event with the current and the previous workspace.
     */
    public void workspaceChanged(WorkspaceChangeEvent event);
}
