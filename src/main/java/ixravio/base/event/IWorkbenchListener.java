package ixravio.base.event;

/**
 * Listens to changes of the workbench.
 */
public interface IWorkbenchListener
{
    /**
     * Workbench calls this after the new workspace is current and its path stored.
     */
    public void workspaceChanged(WorkspaceChangeEvent event);
}
