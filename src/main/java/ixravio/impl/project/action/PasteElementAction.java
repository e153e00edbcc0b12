/*
 * Takes the file list from the system clipboard and imports each file into the target node through
 * ProjectGuiLinker.importFile. A file node is first swapped for its parent, so pasting onto a file
 * drops into the folder or project that holds it.
 */
package ixravio.impl.project.action;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

import ixravio.base.action.SelectionAction;
import ixravio.base.error.IxraVioException;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IProjectTreeNode;

/**
 * Imports the files on the system clipboard into every selected project or folder (a file node
 * stands for its parent).
 */
public class PasteElementAction extends SelectionAction
{
    private static final long serialVersionUID = 8630247150932188476L;

    public void actionPerformed(ActionEvent actionEvent, Object selection)
    {
        IProjectTreeNode node = (IProjectTreeNode) selection;
        // File nodes cannot hold children, so the parent is the target; projects, folders and the
        // root keep themselves.
        if (node.isLeaf())
        {
            node = (IProjectTreeNode) node.getParent();
        }
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // When the clipboard holds no file list, for example only text, nothing happens and no
        // error is shown.
        if (!clipboard.isDataFlavorAvailable(DataFlavor.javaFileListFlavor))
        {
            return;
        }
        try
        {
            // Files are imported in clipboard order, one importFile call each.
            for (Object file : (List) clipboard.getData(DataFlavor.javaFileListFlavor))
            {
                ProjectGuiLinker.getInstance().importFile((File) file, node);
            }
        }
        catch (UnsupportedFlavorException | IOException e)
        {
            // A clipboard that changes or fails between the check and the read ends up here,
            // wrapped and shown in a dialog.
            Workbench.getInstance().showExceptionInDialog(
                new IxraVioException("Cannot paste the files of the clipboard: " + e.getMessage(), e));
        }
    }
}
