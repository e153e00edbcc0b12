/*
 * Gathers the files behind the selected project tree nodes and puts them on the system clipboard
 * as a Java file list, which PasteElementAction or other programs can read. This overload gets the
 * whole ISelection at once, maps each node through ProjectGuiLinker, and hands over an anonymous
 * Transferable that offers one flavor only.
 */
package ixravio.impl.project.action;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixravio.base.action.SelectionAction;
import ixravio.base.gui.selection.ISelection;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IProjectTreeNode;

/**
 * Puts the files of the selected nodes on the system clipboard as a file list.
 */
public class CopyElementAction extends SelectionAction
{
    private static final long serialVersionUID = -1843520739126388745L;

    public void actionPerformed(ActionEvent actionEvent, ISelection selection)
    {
        final List<File> files = new ArrayList<File>();
        for (Iterator it = selection.iterator(); it.hasNext();)
        {
            File file = ProjectGuiLinker.getInstance().getFile((IProjectTreeNode) it.next());
            // Nodes with no file on disk are skipped, so a selection without files still puts an
            // empty list on the clipboard.
            if (file != null)
            {
                files.add(file);
            }
        }
        // A null owner means no notice comes back when other content later replaces this list.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable()
        {
            public DataFlavor[] getTransferDataFlavors()
            {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor)
            {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
            {
                if (!isDataFlavorSupported(flavor))
                {
                    throw new UnsupportedFlavorException(flavor);
                }
                // The same list is returned on each request; it holds the files as they were when
                // the copy ran.
                return files;
            }
        }, null);
    }
}
