package ixravio.project;

import javax.swing.tree.TreeNode;

/**
 * A node of the project tree: the workspace, a project, a folder or a file.
 */
public interface IProjectTreeNode extends TreeNode
{
    public boolean isProject();

    public boolean isFolder();

    /**
     * Reads the node's project or folder from disk again and shows the result.
     */
    public void update();
}
