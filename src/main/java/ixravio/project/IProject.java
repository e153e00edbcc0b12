package ixravio.project;

import ixravio.project.event.IProjectListener;

/**
 * A project: the folder of its project file, less hidden names and its blacklist.
 */
public interface IProject
{
    /**
     * Returns the project file (.prj).
     */
    public IAbstractFile getAbstractFile();

    /**
     * Returns the top-level files and folders.
     */
    public IAbstractFile[] getFiles();

    /**
     * Returns the number of top-level files and folders.
     */
    public int getSize();

    /**
     * Reads the project folder from disk and tells the listeners what was added, removed or
     * changed, folders before their children; recursive reads known subfolders again too.
     */
    public void updateFiles(boolean recursive);

    /**
     * Removes a top-level file and tells the listeners.
     */
    public void removeFile(IAbstractFile file);

    /**
     * Removes the project from the current workspace and deletes it from disk.
     */
    public void delete();

    /**
     * Leaves the file out of the project from now on; the project file keeps the blacklist.
     */
    public void addFileToBlacklist(IAbstractFile file);

    /**
     * Listeners hear of files at every depth, not only top-level ones.
     */
    public void addProjectListener(IProjectListener listener);

    /**
     * Returns the name of the project.
     */
    public String toString();
}
