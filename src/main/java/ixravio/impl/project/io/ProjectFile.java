package ixravio.impl.project.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.project.AbstractFolder;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;
import ixravio.project.event.IProjectListener;
import ixravio.project.event.ProjectFileEvent;
import ixravio.util.resources.ResourceConstants;

/**
 * A project read from its .prj file: its files are those of the .prj file's folder, less hidden
 * names and the blacklist, which the .prj file keeps as one path (relative to the project folder)
 * per line.
 */
public class ProjectFile implements IProject
{
    private static final int ADDED   = 0;
    private static final int REMOVED = 1;
    private static final int CHANGED = 2;

    private IAbstractFile file_;

    /**
     * The project folder; its children are the top-level files of the project.
     */
    private AbstractFolder folder_;

    private List<String> blacklist_;

    private List<IProjectListener> listeners_ = new ArrayList<IProjectListener>();

    /**
     * Reads the blacklist from the project file.
     * 
     * @param file the project file.
     * @throws IOException if the project file cannot be read.
     */
    public ProjectFile(IAbstractFile file) throws IOException
    {
        file_ = file;
        blacklist_ = new ArrayList<String>(Files.readAllLines(file.getFile().toPath()));
        folder_ = (AbstractFolder) FileSystem.getInstance().createAbstractFile(file.getFile().getParent());
        folder_.setProject(this);
    }

    public IAbstractFile getAbstractFile()
    {
        return file_;
    }

    public IAbstractFile[] getFiles()
    {
        return folder_.getChilds();
    }

    public int getSize()
    {
        return folder_.getSize();
    }

    public void updateFiles(boolean recursive)
    {
        folder_.update(recursive);
    }

    public void removeFile(IAbstractFile file)
    {
        folder_.remove(file);
    }

    /**
     * Removes the project from the current workspace and deletes its folder from disk.
     */
    public void delete()
    {
        Workbench.getInstance().getCurrentWorkspace().removeProject(this);
        deleteRecursive(folder_.getFile());
    }

    private static void deleteRecursive(File file)
    {
        File[] files = file.listFiles();
        if (files != null)
        {
            for (File child : files)
            {
                deleteRecursive(child);
            }
        }
        if (!file.delete())
        {
            file.deleteOnExit();
        }
    }

    /**
     * Adds the file to the blacklist, writes the project file and removes the file from the
     * project.
     */
    public void addFileToBlacklist(IAbstractFile file)
    {
        blacklist_.add(getRelativePath(file.getFile()));
        try
        {
            Files.write(file_.getFile().toPath(), blacklist_);
        }
        catch (IOException e)
        {
            Logger.getInstance().warning("Cannot write the project file " + file_.getFile() + ": " + e.getMessage());
        }
        IAbstractFolder parent = file.getParentFolder();
        if (parent == null)
        {
            folder_.remove(file);
        }
        else
        {
            parent.remove(file);
        }
    }

    /**
     * Returns true if the file is part of the project: neither a hidden name nor on the blacklist.
     * 
     * @param file a file below the project folder.
     * @return true if the file is visible.
     */
    public boolean isVisible(File file)
    {
        String name = file.getName();
        for (int i = 0; i < ResourceConstants.HIDDENFILE_START_WITH.length; i++)
        {
            if (name.startsWith(ResourceConstants.HIDDENFILE_START_WITH[i])
                && name.endsWith(ResourceConstants.HIDDENFILE_END_WITH[i]))
            {
                return false;
            }
        }
        return !blacklist_.contains(getRelativePath(file));
    }

    private String getRelativePath(File file)
    {
        return folder_.getFile().toPath().relativize(file.toPath()).toString();
    }

    public void addProjectListener(IProjectListener listener)
    {
        listeners_.add(listener);
    }

    public void removeProjectListener(IProjectListener listener)
    {
        listeners_.remove(listener);
    }

    /**
     * Tells the listeners that the file was added to the folder.
     */
    public void fireFileAdded(IAbstractFolder folder, IAbstractFile file)
    {
        fire(ADDED, new ProjectFileEvent(this, folder, file));
    }

    /**
     * Tells the listeners that the file was removed from the folder.
     */
    public void fireFileRemoved(IAbstractFolder folder, IAbstractFile file)
    {
        fire(REMOVED, new ProjectFileEvent(this, folder, file));
    }

    /**
     * Tells the listeners that the file of the folder changed on disk.
     */
    public void fireFileChanged(IAbstractFolder folder, IAbstractFile file)
    {
        fire(CHANGED, new ProjectFileEvent(this, folder, file));
    }

    private void fire(int kind, ProjectFileEvent event)
    {
        for (IProjectListener listener : new ArrayList<IProjectListener>(listeners_))
        {
            if (kind == ADDED)
            {
                listener.fileAdded(event);
            }
            else if (kind == REMOVED)
            {
                listener.fileRemoved(event);
            }
            else
            {
                listener.fileChanged(event);
            }
        }
    }

    /**
     * Returns the name of the project: the project file's name without ".prj".
     */
    public String toString()
    {
        String name = file_.getName();
        return name.endsWith(".prj") ? name.substring(0, name.length() - 4) : name;
    }
}
