package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.SelectionAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IProjectTreeNode;

/**
 * Closes the editors of every selected file, or of all files of a selected project.
 */
public class CloseElementAction extends SelectionAction
{
    private static final long serialVersionUID = 6397450267195526208L;

    /**
     * A project node closes the editors of all files of the project. Any other node closes only
     * its own editors.
     */
    public void actionPerformed(ActionEvent actionEvent, Object selection)
    {
        IProjectTreeNode node = (IProjectTreeNode) selection;
        if (node.isProject())
        {
            ProjectGuiLinker.getInstance().closeProject(node);
        }
        else
        {
            ProjectGuiLinker.getInstance().close(node);
        }
    }
}
