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
     * 
     * @throws FileInterpreterException if the file cannot be read.
     */
    public void load() throws FileInterpreterException;

    /**
     * Writes the workspace file.
     * 
     * @throws FileInterpreterException if the file cannot be written.
     */
    public void save() throws FileInterpreterException;

    /**
     * Returns the workspace file (.wks).
     * 
     * @return the workspace file.
     */
    public IAbstractFile getAbstractFile();

    /**
     * Returns the projects.
     * 
     * @return the projects.
     */
    public IProject[] getProjects();

    /**
     * Adds the project and tells the listeners.
     * 
     * @param project the project.
     */
    public void addProject(IProject project);

    /**
     * Removes the project and tells the listeners.
     * 
     * @param project the project.
     */
    public void removeProject(IProject project);

    public void addWorkspaceListener(IWorkspaceListener listener);

    public void removeWorkspaceListener(IWorkspaceListener listener);

    /**
     * Returns the name of the workspace.
     * 
     * @return the name.
     */
    public String toString();
}
