package ixravio.project.event;

import ixravio.base.io.IFileLocker;

/**
 * Listens to the lock state of a file.
 */
public interface IAbstractFileListener
{
    /**
     * Called after the locker locked the file.
     * 
     * @param locker the locker.
     */
    public void fileLocked(IFileLocker locker);

    /**
     * Called after the locker released the file.
     * 
     * @param locker the locker.
     * @param modified whether the file was changed.
     */
    public void fileReleased(IFileLocker locker, boolean modified);
}
