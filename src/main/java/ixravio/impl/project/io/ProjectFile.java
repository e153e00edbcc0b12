/*
 * Models one project: its .prj file stores the blacklist, and the directory holding that file
 * supplies the project's files through an AbstractFolder. The constructor reads the blacklist and
 * links the folder back to this project; file queries and updates then pass through to that
 * folder. isVisible filters files by hidden-name patterns and the blacklist, and
 * addFileToBlacklist rewrites the .prj file before dropping the file from its folder. Each fire
 * method builds one ProjectFileEvent and hands it to every listener registered so far.
 */
package ixravio.impl.project.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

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
 * A project read from its .prj file, which keeps the blacklist as one path (relative to the
 * project folder) per line.
 */
public class ProjectFile implements IProject
{
    private IAbstractFile file_;

    /**
     * The project folder; its children are the top-level files of the project.
     */
    private AbstractFolder folder_;

    private List<String> blacklist_;

    private List<IProjectListener> listeners_ = new ArrayList<IProjectListener>();

    /**
     * Reads the blacklist from the project file.
     */
    public ProjectFile(IAbstractFile file) throws IOException
    {
        file_ = file;
        // The blacklist is copied into a modifiable list, because addFileToBlacklist appends to
        // it; an empty .prj file gives an empty blacklist.
        blacklist_ = new ArrayList<String>(Files.readAllLines(file.getFile().toPath()));
        // The folder is the .prj file's parent directory, so a project at /w/p/p.prj covers /w/p.
        folder_ = (AbstractFolder) FileSystem.getInstance().createAbstractFile(file.getFile().getParent());
        // The folder is linked back to this project after the blacklist is read.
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

    public void delete()
    {
        // The project leaves the current workspace before its directory is deleted.
        Workbench.getInstance().getCurrentWorkspace().removeProject(this);
        deleteRecursive(folder_.getFile());
    }

    /**
     * Deletes children before their parent, because a directory must be empty before it can be
     * removed.
     */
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
        // Anything that cannot be deleted now, such as a file still held open, is retried when the
        // JVM exits.
        if (!file.delete())
        {
            file.deleteOnExit();
        }
    }

    public void addFileToBlacklist(IAbstractFile file)
    {
        // Stored relative to the project folder, so the entry matches what isVisible checks later.
        blacklist_.add(getRelativePath(file.getFile()));
        try
        {
            // The whole list is rewritten each time. A write failure is only logged, and the entry
            // stays in memory for this session.
            Files.write(file_.getFile().toPath(), blacklist_);
        }
        catch (IOException e)
        {
            Logger.getInstance().warning("Cannot write the project file " + file_.getFile() + ": " + e.getMessage());
        }
        // A top-level file has no parent folder, so it is removed from the project folder itself.
        IAbstractFolder parent = file.getParentFolder();
        (parent == null ? folder_ : parent).remove(file);
    }

    /**
     * Returns true if the file is part of the project: neither a hidden name nor on the blacklist.
     */
    public boolean isVisible(File file)
    {
        String name = file.getName();
        // The start and end arrays are read as pairs by index, so the end array needs at least as
        // many entries as the start array.
        for (int i = 0; i < ResourceConstants.HIDDENFILE_START_WITH.length; i++)
        {
            if (name.startsWith(ResourceConstants.HIDDENFILE_START_WITH[i])
                && name.endsWith(ResourceConstants.HIDDENFILE_END_WITH[i]))
            {
                return false;
            }
        }
        // The check is exact: blacklisting "src" does not hide "src/a.txt" through this test.
        return !blacklist_.contains(getRelativePath(file));
    }

    private String getRelativePath(File file)
    {
        // For a folder /w/p and a file /w/p/src/a.txt the result is src/a.txt, using the
        // platform's separator.
        return folder_.getFile().toPath().relativize(file.toPath()).toString();
    }

    public void addProjectListener(IProjectListener listener)
    {
        listeners_.add(listener);
    }

    public void fireFileAdded(IAbstractFolder folder, IAbstractFile file)
    {
        fire(IProjectListener::fileAdded, folder, file);
    }

    public void fireFileRemoved(IAbstractFolder folder, IAbstractFile file)
    {
        fire(IProjectListener::fileRemoved, folder, file);
    }

    public void fireFileChanged(IAbstractFolder folder, IAbstractFile file)
    {
        fire(IProjectListener::fileChanged, folder, file);
    }

    private void fire(BiConsumer<IProjectListener, ProjectFileEvent> call, IAbstractFolder folder,
                      IAbstractFile file)
    {
        ProjectFileEvent event = new ProjectFileEvent(this, folder, file);
        // Listeners are called on a copy, so a listener may add listeners while the event is
        // delivered.
        new ArrayList<IProjectListener>(listeners_).forEach(listener -> call.accept(listener, event));
    }

    public String toString()
    {
        String name = file_.getName();
        // Drops the extension for display, so "demo.prj" shows as "demo".
        return name.endsWith(".prj") ? name.substring(0, name.length() - 4) : name;
    }
}
