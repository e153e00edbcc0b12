/*
 * Action that opens the extension manager dialog, owned by the main frame, each time it fires.
 */
package ixravio.impl.base.action.extensions;

import java.awt.event.ActionEvent;

import ixravio.base.action.ExtendedAction;
import ixravio.impl.base.MainFrame;
import ixravio.impl.extension.gui.ExtensionManagerDialog;

/** Opens the extension manager dialog. */
public class ExtensionManagerAction extends ExtendedAction
{
    private static final long serialVersionUID = -2187539640145507712L;

    public void actionPerformed(ActionEvent actionEvent)
    {
        // A new dialog object is created on every call rather than reused.
        new ExtensionManagerDialog(MainFrame.getInstance()).setVisible(true);
    }
}
