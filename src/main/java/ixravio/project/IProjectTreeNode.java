package ixravio.project;

import javax.swing.tree.TreeNode;

/**
 * A node of the project tree: the workspace, a project, a folder or a file.
 */
public interface IProjectTreeNode extends TreeNode
{
    /**
     * Returns true for a project node.
     * 
     * @return true for a project.
     */
    public boolean isProject();

    /**
     * Returns true for a folder node.
     * 
     * @return true for a folder.
     */
    public boolean isFolder();

    /**
     * Reads the node's project or folder from disk again and shows the result.
     */
    public void update();
}
