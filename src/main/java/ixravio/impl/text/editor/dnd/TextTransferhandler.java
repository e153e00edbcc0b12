package ixravio.impl.text.editor.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ixravio.impl.text.editor.TextEditor;

/**
 * Carries the text of a text editor for cut, copy, paste and drags: the selected text goes out as
 * a string, a string coming in replaces the selection. A read-only (locked) editor gives copies
 * only and takes nothing in.
 */
public class TextTransferhandler extends TransferHandler
{
    private static final long serialVersionUID = -1967702946522385493L;

    private TextEditor editor_;

    public TextTransferhandler(TextEditor editor)
    {
        editor_ = editor;
    }

    public int getSourceActions(JComponent component)
    {
        // A read-only pane offers only copies, so dragging from it never removes text.
        return editor_.getTextPane().isEditable() ? COPY_OR_MOVE : COPY;
    }

    protected Transferable createTransferable(JComponent component)
    {
        String selected = editor_.getTextPane().getSelectedText();

        // With nothing selected there is nothing to transfer, and no drag or copy starts.
        return (selected == null) ? null : new StringSelection(selected);
    }

    protected void exportDone(JComponent source, Transferable data, int action)
    {
        // After a move, the dragged text is removed from the source. The drop listener inserts at
        // the drop point without touching the selection, so the selection still covers the dragged
        // text here.
        if (action == MOVE && data != null)
        {
            editor_.getTextPane().replaceSelection("");
        }
    }

    public boolean canImport(TransferSupport support)
    {
        return editor_.getTextPane().isEditable() && support.isDataFlavorSupported(DataFlavor.stringFlavor);
    }

    /** Replaces the selection with the string. */
    public boolean importData(TransferSupport support)
    {
        // Paste can call this without a prior canImport, so the check is repeated.
        if (!canImport(support))
        {
            return false;
        }

        try
        {
            editor_.getTextPane().replaceSelection((String) support.getTransferable().getTransferData(DataFlavor.stringFlavor));
            return true;
        }
        catch (UnsupportedFlavorException | IOException e)
        {
            // On failure the selection stays unchanged.
            return false;
        }
    }
}
