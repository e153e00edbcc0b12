package ixravio.project.event;

/**
 * Listens to the files of a project.
 */
public interface IProjectListener
{
    /**
     * The event's folder is the folder that was read, not the file's parent folder.
     */
    public void fileAdded(ProjectFileEvent event);

    public void fileRemoved(ProjectFileEvent event);

    public void fileChanged(ProjectFileEvent event);
}
