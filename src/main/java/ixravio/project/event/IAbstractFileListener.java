package ixravio.project.event;

import ixravio.base.io.IFileLocker;

/**
 * Listens to the lock state of a file.
 */
public interface IAbstractFileListener
{
    /**
     * Not called again when the same locker locks the file a second time.
     */
    public void fileLocked(IFileLocker locker);

    /**
     * Called after the locker released the file; modified tells whether it was changed.
     */
    public void fileReleased(IFileLocker locker, boolean modified);
}
