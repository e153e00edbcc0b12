package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.ExtendedAction;
import ixravio.impl.base.MainFrame;

/**
 * Opens the dialog that creates a new project, folder or file.
 */
public class NewDialogAction extends ExtendedAction
{
    private static final long serialVersionUID = -5925340853129420575L;

    public void actionPerformed(ActionEvent actionEvent)
    {
        // The dialog is modal, so this call returns only after it has been closed.
        new NewDialog(MainFrame.getInstance()).setVisible(true);
    }
}
