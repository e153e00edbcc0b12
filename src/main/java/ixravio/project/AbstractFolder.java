package ixravio.project;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixravio.impl.project.io.ProjectFile;

/**
 * A folder of a project. Its children are read from disk by update(), which tells the project's
 * listeners what was added, removed or changed.
 */
public class AbstractFolder extends AbstractFile implements IAbstractFolder
{
    private List<IAbstractFile> childs_ = new ArrayList<IAbstractFile>();

    AbstractFolder(File file)
    {
        super(file);
    }

    public IAbstractFile[] getChilds()
    {
        // The array is a copy, so callers and update() can remove children while looping over it.
        return childs_.toArray(new IAbstractFile[childs_.size()]);
    }

    public int getSize()
    {
        return childs_.size();
    }

    /**
     * A folder taken over by another project forgets the children the old project read.
     */
    @Override
    public void setProject(IProject project)
    {
        // Setting the same project again keeps the children that were read.
        if (project != getProject())
        {
            childs_.clear();
        }
        super.setProject(project);
    }

    /**
     * Reads the folder (of a ProjectFile) from disk. Entries gone from disk are removed (children
     * before their folder), changed entries reported, new visible entries added (folders before
     * their children, a new folder's children are always read). The project folder itself gives
     * its entries no parent folder.
     */
    public void update(boolean recursive)
    {
        // Folders outside a ProjectFile are never read.
        if (!(getProject() instanceof ProjectFile))
        {
            return;
        }
        ProjectFile project = (ProjectFile) getProject();
        // Entries of the folder holding the project file are top-level, so their parent folder is
        // null.
        IAbstractFolder parent =
            getFile().equals(project.getAbstractFile().getFile().getParentFile()) ? null : this;

        List<File> visible = new ArrayList<File>();
        // An unreadable folder gives null and counts as empty, so all of its children are removed.
        File[] entries = getFile().listFiles();
        if (entries != null)
        {
            // Sorting makes the order of added entries the same on every read.
            Arrays.sort(entries);
            for (File entry : entries)
            {
                if (project.isVisible(entry))
                {
                    visible.add(entry);
                }
            }
        }

        List<File> known = new ArrayList<File>();
        for (IAbstractFile child : getChilds())
        {
            // Compared with File.equals, so both paths must be built the same way, as FileSystem
            // builds them.
            if (!visible.contains(child.getFile()))
            {
                removeChild(child);
                continue;
            }
            known.add(child.getFile());
            AbstractFile file = (AbstractFile) child;
            long modified = file.getFile().lastModified();
            // lastModified() is 0 for a file that cannot be read, which is also reported as a
            // change.
            if (modified != file.lastModified_)
            {
                file.lastModified_ = modified;
                project.fireFileChanged(this, child);
            }
            // Only known subfolders depend on recursive; new folders are always read below.
            if (recursive && child instanceof AbstractFolder)
            {
                ((AbstractFolder) child).update(true);
            }
        }

        // The tree shows the latest added entry first, so the entries are added backwards.
        for (int i = visible.size() - 1; i >= 0; i--)
        {
            File entry = visible.get(i);
            if (known.contains(entry))
            {
                continue;
            }
            // FileSystem may return an object that already has listeners or a lock.
            AbstractFile child = (AbstractFile) FileSystem.getInstance().createAbstractFile(entry.getPath());
            child.setProject(project);
            child.setParentFolder(parent);
            // The time seen now is stored, so the next update does not report a new entry as
            // changed.
            child.lastModified_ = entry.lastModified();
            childs_.add(child);
            // The event comes before the folder's children are read, so listeners see a folder
            // before its children.
            project.fireFileAdded(this, child);
            if (child instanceof AbstractFolder)
            {
                ((AbstractFolder) child).update(true);
            }
        }
    }

    public void remove(IAbstractFile file)
    {
        // Only direct children are removed; other files are ignored.
        if (childs_.contains(file))
        {
            removeChild(file);
        }
    }

    private void removeChild(IAbstractFile child)
    {
        // Descendants are removed first, each with its own event, so listeners see children go
        // before their folder.
        if (child instanceof AbstractFolder)
        {
            AbstractFolder folder = (AbstractFolder) child;
            for (IAbstractFile grandChild : folder.getChilds())
            {
                folder.removeChild(grandChild);
            }
        }
        childs_.remove(child);
        ((ProjectFile) getProject()).fireFileRemoved(this, child);
    }
}
