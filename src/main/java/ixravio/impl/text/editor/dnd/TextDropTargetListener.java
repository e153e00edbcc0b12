/*
 * Drag and drop listener for the text pane. While a drag moves over the pane, checkDrag accepts a
 * file list as a copy, accepts a string only while the pane is editable, and refuses anything
 * else. drop makes the same tests in the same order. Each dropped file is looked up in FileSystem
 * by its absolute path and opened by the workbench; a file that cannot be opened shows its error
 * in a dialog without stopping the rest. A dropped string is put into the document at the offset
 * under the pointer.
 */
package ixravio.impl.text.editor.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

import ixravio.base.error.CannotOpenFileException;
import ixravio.impl.base.Workbench;
import ixravio.impl.text.editor.TextEditor;
import ixravio.project.FileSystem;

/**
 * Takes drops on the text pane of a text editor: dropped files are opened in editors, dropped
 * text is inserted where it is dropped.
 */
public class TextDropTargetListener implements DropTargetListener
{
    private TextEditor editor_;

    public TextDropTargetListener(TextEditor editor)
    {
        editor_ = editor;
    }

    public void dragEnter(DropTargetDragEvent event)
    {
        checkDrag(event);
    }

    public void dragOver(DropTargetDragEvent event)
    {
        checkDrag(event);
    }

    public void dropActionChanged(DropTargetDragEvent event)
    {
        checkDrag(event);
    }

    public void dragExit(DropTargetEvent event)
    {
    }

    private void checkDrag(DropTargetDragEvent event)
    {
        // The file list is tested before the string, so a transfer that offers both is taken as
        // files, even over a read-only pane.
        if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
        {
            event.acceptDrag(DnDConstants.ACTION_COPY);
        }
        else if (event.isDataFlavorSupported(DataFlavor.stringFlavor) && editor_.getTextPane().isEditable())
        {
            // The drag's own action, copy or move, is accepted unchanged, so a move from another
            // component stays a move.
            event.acceptDrag(event.getDropAction());
        }
        else
        {
            event.rejectDrag();
        }
    }

    public void drop(DropTargetDropEvent event)
    {
        JTextPane pane = editor_.getTextPane();

        try
        {
            if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
            {
                event.acceptDrop(DnDConstants.ACTION_COPY);

                // The list is read before dropComplete is called, so a failed read still reaches
                // the catch below and ends the drop as failed.
                List<?> files = (List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);

                // Success is reported once the list has been read and before any file is opened. A
                // file that later fails to open therefore does not change the reported result.
                event.dropComplete(true);

                for (Object file : files)
                {
                    try
                    {
                        // javaFileListFlavor delivers java.io.File objects, which is why each
                        // entry is cast to File before its absolute path is taken.
                        Workbench.getInstance().openFile(FileSystem.getInstance().createAbstractFile(((File) file).getAbsolutePath()));
                    }
                    catch (CannotOpenFileException e)
                    {
                        Workbench.getInstance().showExceptionInDialog(e);
                    }
                }
            }
            else if (event.isDataFlavorSupported(DataFlavor.stringFlavor) && pane.isEditable())
            {
                event.acceptDrop(event.getDropAction());

                String text = (String) event.getTransferable().getTransferData(DataFlavor.stringFlavor);
                // viewToModel turns the pointer location into the nearest character offset of the
                // document, so a drop past the end of a line lands at that line's end.
                int offset = pane.viewToModel(event.getLocation());

                // Dropping the selected text onto itself changes nothing; a failed drop also keeps
                // a moved selection where it is.
                if (offset >= pane.getSelectionStart() && offset <= pane.getSelectionEnd() && text.equals(pane.getSelectedText()))
                {
                    event.dropComplete(false);
                    return;
                }

                // Inserted into the document, so the caret and a dragged selection stay in place.
                pane.getDocument().insertString(offset, text, null);
                event.dropComplete(true);
            }
            else
            {
                event.rejectDrop();
            }
        }
        catch (UnsupportedFlavorException | IOException | BadLocationException e)
        {
            // A flavor that is no longer offered, a read error, or an offset the document refuses
            // all end the drop as failed rather than escaping the listener.
            event.dropComplete(false);
        }
    }
}
