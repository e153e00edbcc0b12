package ixravio.project;

import ixravio.base.error.FileInterpreterException;
import ixravio.project.event.IWorkspaceListener;

/**
 * A workspace: its file lists the project files of its projects.
 */
public interface IWorkspace
{
    /**
     * Reads the workspace file and adds its projects, telling the listeners.
     */
    public void load() throws FileInterpreterException;

    /**
     * Writes the workspace file, listing the project files of its projects.
     */
    public void save() throws FileInterpreterException;

    /**
     * Returns the workspace file (.wks).
     */
    public IAbstractFile getAbstractFile();

    /**
     * Adds the project and tells the listeners.
     */
    public void addProject(IProject project);

    /**
     * Tells whether the workspace holds the project of the project file (.prj).
     */
    public boolean holdsProject(IAbstractFile projectFile);

    /**
     * Removes the project and tells the listeners.
     */
    public void removeProject(IProject project);

    /**
     * Listeners hear projectAdded and projectRemoved.
     */
    public void addWorkspaceListener(IWorkspaceListener listener);

    /**
     * Returns the name of the workspace.
     */
    public String toString();
}
