/*
 * Wraps the project tree's DefaultTreeModel so that change and removal notices go out under the
 * project's own method names.
 */
package ixravio.impl.project.gui;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * The model of the project tree.
 */
public class ProjectTreeModel extends DefaultTreeModel
{
    private static final long serialVersionUID = 4926473716357360195L;

    public ProjectTreeModel(TreeNode root)
    {
        super(root);
    }

    public void updateNode(TreeNode node)
    {
        nodeChanged(node);
    }

    public void removeNode(MutableTreeNode node)
    {
        // Takes the node out of its parent and tells the tree's listeners in one step.
        removeNodeFromParent(node);
    }
}
