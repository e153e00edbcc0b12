package ixravio.project;

import java.io.File;

import ixravio.base.io.IFileLocker;
import ixravio.project.event.IAbstractFileListener;

/**
 * A file or folder of a project. FileSystem gives one object per path.
 */
public interface IAbstractFile
{
    public File getFile();

    public String getName();

    /**
     * True while any locker holds the file.
     */
    public boolean isLocked();

    /**
     * Returns the locker that holds the file, or null.
     */
    public IFileLocker getLocker();

    /**
     * Gives the file to the locker. Locking again with the same locker does nothing; another
     * locker takes the lock over.
     */
    public void lock(IFileLocker locker);

    /**
     * Releases the lock of the locker and tells the listeners; another locker's lock stays.
     */
    public void release(IFileLocker locker, boolean modified);

    /**
     * Returns the folder this file stands in, or null for a top-level file of a project.
     */
    public IAbstractFolder getParentFolder();

    /**
     * Returns the project of this file, or null.
     */
    public IProject getProject();

    /**
     * A listener added twice is told only once.
     */
    public void addAbstractFileListener(IAbstractFileListener listener);

    public void removeAbstractFileListener(IAbstractFileListener listener);
}
