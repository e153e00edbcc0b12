package ixravio.project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ixravio.base.io.IFileLocker;
import ixravio.project.event.IAbstractFileListener;

/**
 * A file of a project. Objects are made by FileSystem; the project sets project and parent folder.
 */
public class AbstractFile implements IAbstractFile
{
    private File file_;

    private IFileLocker locker_;

    private IAbstractFolder parentFolder_;

    private IProject project_;

    private List<IAbstractFileListener> listeners_ = new ArrayList<IAbstractFileListener>();

    /**
     * The modification time seen by the last scan of the parent folder.
     */
    long lastModified_;

    /**
     * Package-private, so only FileSystem and AbstractFolder in this package make these objects.
     */
    AbstractFile(File file)
    {
        file_ = file;
    }

    public File getFile()
    {
        return file_;
    }

    public String getName()
    {
        return file_.getName();
    }

    public boolean isLocked()
    {
        return locker_ != null;
    }

    public IFileLocker getLocker()
    {
        return locker_;
    }

    public void lock(IFileLocker locker)
    {
        // Locking again by the current locker sends no second event.
        if (locker_ == locker)
        {
            return;
        }
        // A different locker takes the lock over without a release event to the previous one.
        locker_ = locker;
        // The list is copied, so a listener may add or remove listeners while it is being told.
        new ArrayList<IAbstractFileListener>(listeners_).forEach(listener -> listener.fileLocked(locker));
    }

    public void release(IFileLocker locker, boolean modified)
    {
        // Only the current locker can release the lock; other calls do nothing.
        if (locker_ != locker)
        {
            return;
        }
        locker_ = null;
        new ArrayList<IAbstractFileListener>(listeners_).forEach(listener -> listener.fileReleased(locker, modified));
    }

    public IAbstractFolder getParentFolder()
    {
        return parentFolder_;
    }

    /**
     * Sets the folder this file stands in (null for a top-level file of a project).
     */
    public void setParentFolder(IAbstractFolder folder)
    {
        parentFolder_ = folder;
    }

    public IProject getProject()
    {
        return project_;
    }

    public void setProject(IProject project)
    {
        project_ = project;
    }

    public void addAbstractFileListener(IAbstractFileListener listener)
    {
        // Duplicates are ignored, so each listener is told only once.
        if (!listeners_.contains(listener))
        {
            listeners_.add(listener);
        }
    }

    public void removeAbstractFileListener(IAbstractFileListener listener)
    {
        listeners_.remove(listener);
    }
}
