package ixravio.project;

import java.io.File;

import ixravio.base.io.IFileLocker;
import ixravio.project.event.IAbstractFileListener;

/**
 * A file or folder of a project. FileSystem gives one object per path.
 */
public interface IAbstractFile
{
    /**
     * Returns the file on disk.
     * 
     * @return the file.
     */
    public File getFile();

    /**
     * Returns the name of the file.
     * 
     * @return the name.
     */
    public String getName();

    /**
     * Returns true while a locker holds the file.
     * 
     * @return the lock state.
     */
    public boolean isLocked();

    /**
     * Returns the locker that holds the file, or null.
     * 
     * @return the locker or null.
     */
    public IFileLocker getLocker();

    /**
     * Locks the file for the locker and tells the listeners.
     * 
     * @param locker the new locker.
     */
    public void lock(IFileLocker locker);

    /**
     * Releases the lock of the locker and tells the listeners; another locker's lock stays.
     * 
     * @param locker the locker that releases the file.
     * @param modified whether the file was changed on disk.
     */
    public void release(IFileLocker locker, boolean modified);

    /**
     * Returns the folder this file stands in, or null for a top-level file of a project.
     * 
     * @return the parent folder or null.
     */
    public IAbstractFolder getParentFolder();

    /**
     * Returns the project of this file, or null.
     * 
     * @return the project or null.
     */
    public IProject getProject();

    public void addAbstractFileListener(IAbstractFileListener listener);

    public void removeAbstractFileListener(IAbstractFileListener listener);
}
