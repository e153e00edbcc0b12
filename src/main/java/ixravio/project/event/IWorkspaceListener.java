package ixravio.project.event;

/**
 * Listens to the projects of a workspace.
 */
public interface IWorkspaceListener
{
    /**
     * The event carries the project that was added or removed.
     */
    public void projectAdded(WorkspaceEvent event);

    public void projectRemoved(WorkspaceEvent event);
}
