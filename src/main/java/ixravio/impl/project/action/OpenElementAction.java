package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.SelectionAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IProjectTreeNode;

/**
 * Opens every selected node: files in their editor, projects and folders are read again.
 */
public class OpenElementAction extends SelectionAction
{
    private static final long serialVersionUID = 5211784379052318416L;

    /**
     * Does the same as a double-click or Enter in the project tree, which also call run.
     */
    public void actionPerformed(ActionEvent actionEvent, Object selection)
    {
        ProjectGuiLinker.getInstance().run((IProjectTreeNode) selection);
    }
}
