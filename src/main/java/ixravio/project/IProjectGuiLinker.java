/*
 * Operations the project tree calls on the workspace side. Most of them take a tree node and
 * either answer questions about it (open, valid, icon, file, path, project) or act on it (copy,
 * move, create, import, delete, blacklist, close, save, run). The selection getters return the
 * project, folder and element currently chosen.
 */
package ixravio.project;

import java.io.File;

import javax.swing.Icon;

/**
 * Joins the project tree to the workspace, its projects and files.
 */
public interface IProjectGuiLinker
{
    public boolean isOpen(IProjectTreeNode node);

    public void makeVisible(IAbstractFile file);

    public boolean isValid(IProjectTreeNode node);

    public Icon getIconForNode(IProjectTreeNode node);

    /**
     * Both copy and move take the node to act on first and the target node second, and return a
     * boolean to the caller.
     */
    public boolean copy(IProjectTreeNode node, IProjectTreeNode target);

    public boolean createFolder(IProjectTreeNode parent, String name);

    public boolean delete(IProjectTreeNode node);

    public File getFile(IProjectTreeNode node);

    public IAbstractFile getAbstractFile(IProjectTreeNode node);

    public boolean importFile(File file, IProjectTreeNode parent);

    public boolean move(IProjectTreeNode node, IProjectTreeNode target);

    public void run(IProjectTreeNode node);

    public String getProjectPath(IProjectTreeNode node);

    public void addToBlacklist(IProjectTreeNode node);

    public void close(IProjectTreeNode node);

    public void closeProject(IProjectTreeNode node);

    public void save(IProjectTreeNode node);

    public void saveProject(IProjectTreeNode node);

    public void saveWorkspace();

    public IProject getProjectToNode(IProjectTreeNode node);

    public IProject getSelectedProject();

    public IAbstractFolder getSelectedFolder();

    public IAbstractFile getSelectedElement();

    /**
     * Unlike the other members that test a node, isProject takes an abstract file instead of a
     * tree node.
     */
    public boolean isProject(IAbstractFile file);
}
