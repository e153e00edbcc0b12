/*
 * Asks the user for a .prj file through a file chooser parented to the main frame. The chosen path
 * is turned into an abstract file. Unless the current workspace already holds that file, the
 * project is read from it, added to the workspace and the workspace is saved. Any IxraVioException
 * along the way is shown in a dialog by the workbench rather than leaving the action.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import ixravio.base.action.ExtendedAction;
import ixravio.base.error.IxraVioException;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IProject;
import ixravio.project.IWorkspace;

/**
 * Lets the user choose a project file (.prj) and adds the project to the current workspace,
 * unless it holds it already.
 */
public class LoadProjectAction extends ExtendedAction
{
    private static final long serialVersionUID = 1630874422964510538L;

    public void actionPerformed(ActionEvent actionEvent)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Project (*.prj)", "prj"));
        // Cancel, closing the chooser or an error result all end the action without touching the
        // workspace.
        if (chooser.showOpenDialog(MainFrame.getInstance()) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        try
        {
            IAbstractFile file = FileSystem.getInstance().createAbstractFile(chooser.getSelectedFile().getPath());
            IWorkspace workspace = Workbench.getInstance().getCurrentWorkspace();
            // The duplicate check runs before the file is read, so a project already in the
            // workspace is neither read again nor added twice.
            if (workspace.holdsProject(file))
            {
                return;
            }
            workspace.addProject((IProject) new ProjectFileProvider().createFromFile(file));
            // The save comes after the add so the workspace file records the new project; if
            // reading or adding throws, the save is skipped.
            workspace.save();
        }
        catch (IxraVioException e)
        {
            Workbench.getInstance().showExceptionInDialog(e);
        }
    }
}
