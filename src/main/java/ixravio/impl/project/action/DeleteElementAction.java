/*
 * Deletes the selected elements from disk only after the user confirms, once for the whole
 * selection; the per-node overload passes each node to ProjectGuiLinker.delete.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ixravio.base.action.SelectionAction;
import ixravio.impl.base.MainFrame;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IProjectTreeNode;

/**
 * Deletes the selected projects, folders and files from disk after one confirmation.
 */
public class DeleteElementAction extends SelectionAction
{
    private static final long serialVersionUID = 2871639270541863913L;

    public void actionPerformed(ActionEvent actionEvent)
    {
        // The count comes from the whole selection, for example "Delete the 3 selected element(s)
        // from disk?"; No, or closing the dialog, deletes nothing.
        if (JOptionPane.showConfirmDialog(MainFrame.getInstance(), "Delete the " + getSelection().size()
            + " selected element(s) from disk?", "Delete", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
            // Only after Yes does the SelectionAction handling run.
            super.actionPerformed(actionEvent);
        }
    }

    public void actionPerformed(ActionEvent actionEvent, Object selection)
    {
        ProjectGuiLinker.getInstance().delete((IProjectTreeNode) selection);
    }
}
