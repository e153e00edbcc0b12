package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.SelectionAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IProjectTreeNode;

/**
 * Saves the editors of every selected file, or of all files of a selected project.
 */
public class SaveElementAction extends SelectionAction
{
    private static final long serialVersionUID = -7042216532908641377L;

    public void actionPerformed(ActionEvent actionEvent, Object selection)
    {
        IProjectTreeNode node = (IProjectTreeNode) selection;
        // A project node saves the editors of all files of the project. Any other node saves only
        // its own.
        if (node.isProject())
        {
            ProjectGuiLinker.getInstance().saveProject(node);
        }
        else
        {
            ProjectGuiLinker.getInstance().save(node);
        }
    }
}
