/*
 * Asks the user for a .wks file, then saves the current workspace if there is one. It then reads
 * the chosen file as a workspace and makes it current in the workbench. Errors from saving or
 * loading are shown in a dialog; if saving the old workspace throws, the new one is not loaded.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import ixravio.base.action.ExtendedAction;
import ixravio.base.error.IxraVioException;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IWorkspace;

/**
 * Lets the user choose a workspace file (.wks) and makes it the current workspace.
 */
public class LoadWorkspaceAction extends ExtendedAction
{
    private static final long serialVersionUID = -2281935487120497368L;

    public void actionPerformed(ActionEvent actionEvent)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Workspace (*.wks)", "wks"));
        // Any result other than approve leaves the current workspace as it is.
        if (chooser.showOpenDialog(MainFrame.getInstance()) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        try
        {
            IWorkspace current = Workbench.getInstance().getCurrentWorkspace();
            // The null check lets the action run when no workspace is current yet.
            if (current != null)
            {
                // The old workspace is saved before the switch, because afterwards the workbench
                // no longer holds it as current.
                current.save();
            }
            IWorkspace workspace = (IWorkspace) new WorkspaceFileProvider().createFromFile(
                FileSystem.getInstance().createAbstractFile(chooser.getSelectedFile().getPath()));
            Workbench.getInstance().setCurrentWorkspace(workspace);
        }
        catch (IxraVioException e)
        {
            Workbench.getInstance().showExceptionInDialog(e);
        }
    }
}
