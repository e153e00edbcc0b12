/*
 * Saves the window that the action is bound to when that window is an editor, and ignores any
 * other window. An EditorNotOpenedException from the save is shown in a dialog by the workbench.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.editor.IEditor;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.gui.IWindow;
import ixravio.impl.base.Workbench;

/** Saves the editor that the action belongs to. */
public class SaveChildWindowAction extends WindowAction<IWindow>
{
    private static final long serialVersionUID = -4119385226530981467L;

    protected void actionPerformed(ActionEvent event, IWindow window)
    {
        // The action is typed on IWindow, so this check skips windows that are not editors.
        if (window instanceof IEditor)
        {
            try
            {
                ((IEditor) window).save();
            }
            catch (EditorNotOpenedException e)
            {
                Workbench.getInstance().showExceptionInDialog(e);
            }
        }
    }
}
