package ixravio.project.event;

import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;

/**
 * Tells which file of which folder of a project was added, removed or changed. The folder of a
 * top-level file is the project folder itself.
 */
public class ProjectFileEvent
{
    private IProject project_;
    private IAbstractFolder folder_;
    private IAbstractFile file_;

    /**
     * folder is the folder that holds the file. For a top-level file it is the project folder,
     * while the file's getParentFolder() is null.
     */
    public ProjectFileEvent(IProject project, IAbstractFolder folder, IAbstractFile file)
    {
        project_ = project;
        folder_ = folder;
        file_ = file;
    }

    public IProject getProject()
    {
        return project_;
    }

    public IAbstractFolder getAbstractFolder()
    {
        return folder_;
    }

    public IAbstractFile getAbstractFile()
    {
        return file_;
    }
}
