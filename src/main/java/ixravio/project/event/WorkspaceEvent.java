package ixravio.project.event;

import ixravio.project.IProject;

/**
 * Tells which project was added to or removed from a workspace.
 */
public class WorkspaceEvent
{
    private IProject project_;

    /**
     * The same event is made for adding and removing; the listener method tells which.
     */
    public WorkspaceEvent(IProject project)
    {
        project_ = project;
    }

    public IProject getProject()
    {
        return project_;
    }
}
