package ixravio.project;

/**
 * A folder of a project.
 */
public interface IAbstractFolder extends IAbstractFile
{
    /**
     * Returns a copy; changing the array does not change the folder.
     */
    public IAbstractFile[] getChilds();

    public int getSize();

    /**
     * Reads the folder from disk and tells the project's listeners what was added, removed or
     * changed; recursive reads known subfolders again too.
     */
    public void update(boolean recursive);

    /**
     * Removes a direct child together with its descendants.
     */
    public void remove(IAbstractFile file);
}
