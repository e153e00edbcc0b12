package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.editor.IEditor;
import ixravio.base.gui.IWindow;
import ixravio.impl.base.Workbench;

/** Closes the editor that the action belongs to; a modified one asks to save first. */
public class CloseChildWindowAction extends WindowAction<IWindow>
{
    private static final long serialVersionUID = 5627904011394728830L;

    protected void actionPerformed(ActionEvent event, IWindow window)
    {
        // Windows that are not editors, such as the main frame, are left open.
        if (window instanceof IEditor)
        {
            // Not forced: a modified editor asks to save and may stay open.
            Workbench.getInstance().closeEditor((IEditor) window, false);
        }
    }
}
