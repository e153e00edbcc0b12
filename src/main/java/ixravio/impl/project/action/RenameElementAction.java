/*
 * Asks for a new name and renames the selected file or folder on disk within its own directory,
 * then refreshes the parent node. Open editors of the file are closed first, and the rename runs
 * only if none stay open. A failed rename is shown in a dialog, and the tree is left unchanged.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;

import ixravio.base.action.SelectionAction;
import ixravio.base.error.IxraVioException;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IAbstractFile;
import ixravio.project.IProjectTreeNode;

/**
 * Renames the file or folder of every selected node on disk (projects are not renamed).
 */
public class RenameElementAction extends SelectionAction
{
    private static final long serialVersionUID = -4528870361427934710L;

    /**
     * The file's editors are closed first; when a close is cancelled the file keeps its name.
     */
    public void actionPerformed(ActionEvent actionEvent, Object selection)
    {
        IProjectTreeNode node = (IProjectTreeNode) selection;
        IAbstractFile file = ProjectGuiLinker.getInstance().getAbstractFile(node);
        // Projects, and nodes with no file, are left alone.
        if (node.isProject() || file == null)
        {
            return;
        }
        String name = JOptionPane.showInputDialog(MainFrame.getInstance(), "New name of " + file.getName() + ":",
                                                  file.getName());
        // Cancel, a blank name, or the same name after trimming (" a.txt " for "a.txt") leaves
        // everything untouched.
        if (name == null || name.trim().isEmpty() || name.trim().equals(file.getName()))
        {
            return;
        }
        // The false argument is passed on to closeAllEditors.
        Workbench.getInstance().closeAllEditors(file, false);
        // If any editor is still open, for example because the user cancelled a close, the file
        // keeps its name.
        if (Workbench.getInstance().findEditors(file).length > 0)
        {
            return;
        }
        // The new name is trimmed and used in the same parent directory, so this renames and does
        // not move.
        File target = new File(file.getFile().getParentFile(), name.trim());
        // An existing target is refused before renameTo runs, so no file with that name is
        // replaced.
        if (target.exists() || !file.getFile().renameTo(target))
        {
            Workbench.getInstance().showExceptionInDialog(
                new IxraVioException("Cannot rename " + file.getName() + " to " + target.getName() + "."));
            return;
        }
        ((IProjectTreeNode) node.getParent()).update();
    }
}
