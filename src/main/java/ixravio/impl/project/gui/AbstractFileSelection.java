package ixravio.impl.project.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IAbstractFile;
import ixravio.project.IProjectTreeNode;

/**
 * The selection of the project tree: its elements are the selected nodes.
 */
public class AbstractFileSelection implements IAbstractFileSelection
{
    /**
     * The given list is kept, not copied, so changes to it show in the selection.
     */
    private List<IProjectTreeNode> nodes_;

    public AbstractFileSelection(List<IProjectTreeNode> nodes)
    {
        nodes_ = nodes;
    }

    public Iterator iterator()
    {
        return nodes_.iterator();
    }

    public int size()
    {
        return nodes_.size();
    }

    /**
     * Returns the files of the selected nodes (a project's is its project file).
     */
    public IAbstractFile[] getAbstractFiles()
    {
        // Nodes without a file are left out, so the array can be shorter than size().
        List<IAbstractFile> files = new ArrayList<IAbstractFile>();
        for (IProjectTreeNode node : nodes_)
        {
            IAbstractFile file = ProjectGuiLinker.getInstance().getAbstractFile(node);
            if (file != null)
            {
                files.add(file);
            }
        }
        return files.toArray(new IAbstractFile[files.size()]);
    }
}
