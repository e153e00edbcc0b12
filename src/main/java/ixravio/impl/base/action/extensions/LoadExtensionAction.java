package ixravio.impl.base.action.extensions;

import java.awt.event.ActionEvent;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import ixravio.base.action.ExtendedAction;
import ixravio.base.error.IxraVioException;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.extension.ExtensionManager;

/** Lets the user choose a jar file or folder and loads the extension in it. */
public class LoadExtensionAction extends ExtendedAction
{
    private static final long serialVersionUID = 3120954127765203248L;

    public void actionPerformed(ActionEvent actionEvent)
    {
        JFileChooser chooser = new JFileChooser();

        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // Folders stay selectable; the filter only limits the files shown to jars.
        chooser.setFileFilter(new FileNameExtensionFilter("Extensions (*.jar, folders)", "jar"));

        // Cancel or an error in the dialog loads nothing.
        if (chooser.showOpenDialog(MainFrame.getInstance()) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }

        try
        {
            ExtensionManager manager = ExtensionManager.getInstance();
            // If loading throws, the bars are not rebuilt, the extension is not told, and the
            // error is shown in a dialog.
            IExtensionInfo info = manager.loadExtension(chooser.getSelectedFile());

            // The main window is already up: its bars take the extension's templates, and the
            // extension is told at once.
            MainFrame.getInstance().initialize();
            manager.getRunningExtension(info).toolInitialized();
        }
        catch (IxraVioException e)
        {
            Workbench.getInstance().showExceptionInDialog(e);
        }
    }
}
