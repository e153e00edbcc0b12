package ixravio.impl.text.editor.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.TransferHandler;

import ixravio.base.error.EditorNotOpenedException;
import ixravio.impl.base.Workbench;
import ixravio.impl.text.editor.TextEditor;

/** The key and popup menu actions of a text editor: cut, copy, paste, save and close. */
public class TexteditorAction extends AbstractAction
{
    private static final long serialVersionUID = 7381224410947652841L;

    /**
     * These values index NAMES, so they must stay 0 to 4 in this order.
     */
    public static final int ACTION_COPY = 0;
    public static final int ACTION_CUT = 1;
    public static final int ACTION_PASTE = 2;
    public static final int ACTION_SAVE = 3;
    public static final int ACTION_CLOSE = 4;

    /** The names of the actions, by their constants. */
    private static final String[] NAMES = {"Copy", "Cut", "Paste", "Save", "Close"};

    private int action_;
    private TextEditor editor_;

    /**
     * @param action one of the ACTION_ constants.
     */
    public TexteditorAction(int action, TextEditor editor)
    {
        // An action outside 0 to 4 throws ArrayIndexOutOfBoundsException here.
        super(NAMES[action]);

        action_ = action;
        editor_ = editor;
    }

    /**
     * Cut, copy and paste go through the transfer handler of the text pane, with the pane as
     * source whoever fired the action.
     */
    public void actionPerformed(ActionEvent event)
    {
        // The TransferHandler actions work on the event source, so the pane is made the source
        // even when a menu item fired the action.
        ActionEvent paneEvent = new ActionEvent(editor_.getTextPane(), ActionEvent.ACTION_PERFORMED, (String) getValue(NAME));

        switch (action_)
        {
            case ACTION_COPY:
                TransferHandler.getCopyAction().actionPerformed(paneEvent);
                break;
            case ACTION_CUT:
                TransferHandler.getCutAction().actionPerformed(paneEvent);
                break;
            case ACTION_PASTE:
                TransferHandler.getPasteAction().actionPerformed(paneEvent);
                break;
            case ACTION_SAVE:
                // Saving an editor that is not open is reported in a dialog, not thrown on.
                try
                {
                    editor_.save();
                }
                catch (EditorNotOpenedException e)
                {
                    Workbench.getInstance().showExceptionInDialog(e);
                }
                break;
            case ACTION_CLOSE:
                Workbench.getInstance().closeEditor(editor_, false);
                break;
        }
    }
}
