package ixravio.project;

/**
 * A folder of a project.
 */
public interface IAbstractFolder extends IAbstractFile
{
    /**
     * Returns the files and folders of this folder.
     * 
     * @return the children.
     */
    public IAbstractFile[] getChilds();

    /**
     * Returns the number of children.
     * 
     * @return the number of children.
     */
    public int getSize();

    /**
     * Reads the folder from disk and tells the project's listeners what was added, removed or
     * changed.
     * 
     * @param recursive whether known subfolders are read again too.
     */
    public void update(boolean recursive);

    /**
     * Removes the file from this folder and tells the project's listeners.
     * 
     * @param file the file to be removed.
     */
    public void remove(IAbstractFile file);
}
