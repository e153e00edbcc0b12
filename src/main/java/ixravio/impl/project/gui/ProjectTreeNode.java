package ixravio.impl.project.gui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;

import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProjectTreeNode;

/**
 * A node of the project tree: the workspace (root), a project, a folder or a file. Inserting and
 * removing children tells the shown tree's model, so the tree follows at once.
 */
public class ProjectTreeNode extends DefaultMutableTreeNode implements IProjectTreeNode
{
    private static final long serialVersionUID = -3514281916624711385L;

    private boolean project_;

    private boolean folder_;

    public ProjectTreeNode(String name)
    {
        super(name);
    }

    /**
     * Creates a node of the type; "project" makes a project node.
     */
    public ProjectTreeNode(String name, String type)
    {
        super(name);
        // Any other type, null included, makes a non-project node. The folder flag is set
        // separately by setFolder.
        project_ = "project".equals(type);
    }

    public void setFolder(boolean folder)
    {
        folder_ = folder;
    }

    public boolean isProject()
    {
        return project_;
    }

    public boolean isFolder()
    {
        return folder_;
    }

    /**
     * Only file nodes are leaves; the root, projects and folders may hold children.
     */
    public boolean isLeaf()
    {
        // An empty folder or project still is no leaf, so the tree draws it as a container.
        return !project_ && !folder_ && !isRoot();
    }

    public void insert(MutableTreeNode child, int index)
    {
        super.insert(child, index);
        DefaultTreeModel model = getShownModel();
        if (model != null)
        {
            // Fired after the insert, so listeners find the new child at its index.
            model.nodesWereInserted(this, new int[] {index});
        }
    }

    public void remove(MutableTreeNode child)
    {
        // The index is taken before removing, since the child has none afterwards.
        int index = getIndex(child);
        super.remove(child);
        DefaultTreeModel model = getShownModel();
        if (model != null)
        {
            model.nodesWereRemoved(this, new int[] {index}, new Object[] {child});
        }
    }

    /**
     * Returns the model of the project tree when this node belongs to it, else null.
     */
    private DefaultTreeModel getShownModel()
    {
        TreeModel model = ProjectTreePane.getInstance().getTree().getModel();
        // Nodes of a replaced tree (see resetTree) or detached nodes have another root, so they
        // fire no events into the shown tree.
        return model.getRoot() == getRoot() ? (DefaultTreeModel) model : null;
    }

    public void update()
    {
        // Projects and folders reread their files recursively. A file node or the root does
        // nothing.
        if (project_)
        {
            ProjectGuiLinker.getInstance().getProjectToNode(this).updateFiles(true);
        }
        else if (folder_)
        {
            IAbstractFile folder = ProjectGuiLinker.getInstance().getAbstractFile(this);
            if (folder instanceof IAbstractFolder)
            {
                ((IAbstractFolder) folder).update(true);
            }
        }
    }
}
