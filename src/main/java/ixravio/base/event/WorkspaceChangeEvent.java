/*
 * Pair of workspaces that Workbench.setCurrentWorkspace passes to every workbench listener after
 * it switches the current workspace.
 */
package ixravio.base.event;

import ixravio.project.IWorkspace;

/**
 * Tells which workspace became current and which one was current before.
 */
public class WorkspaceChangeEvent
{
    private IWorkspace currentWorkspace_;
    private IWorkspace previousWorkspace_;

    /**
     * The previous workspace is null for the first workspace the workbench sets; the current one
     * is never null there, because the workbench ignores null.
     */
    public WorkspaceChangeEvent(IWorkspace currentWorkspace, IWorkspace previousWorkspace)
    {
        currentWorkspace_ = currentWorkspace;
        previousWorkspace_ = previousWorkspace;
    }

    public IWorkspace getCurrentWorkspace()
    {
        return currentWorkspace_;
    }

    public IWorkspace getPreviousWorkspace()
    {
        return previousWorkspace_;
    }
}
