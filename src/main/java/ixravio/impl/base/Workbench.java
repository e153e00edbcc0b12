package ixravio.impl.base;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ixravio.base.IWorkbench;
import ixravio.base.action.IActionHandler;
import ixravio.base.editor.IEditor;
import ixravio.base.error.CannotOpenFileException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.event.IWorkbenchListener;
import ixravio.base.event.WorkspaceChangeEvent;
import ixravio.base.gui.IChildWindow;
import ixravio.base.gui.menu.IMenuBarManager;
import ixravio.base.io.IFileLocker;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.editor.EditorManager;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.io.FileInterpreterManager;
import ixravio.impl.logger.Logger;
import ixravio.impl.preferences.PreferenceStore;
import ixravio.impl.util.resources.ResourceConstants;
import ixravio.logger.ILogger;
import ixravio.project.IAbstractFile;
import ixravio.project.IWorkspace;

/**
 * The application core: it gives the services to extensions and editors, keeps the current
 * workspace and manages the open editors, each shown in a tab of the main frame.
 */
public class Workbench implements IWorkbench
{
    private static Workbench instance_ = null;

    private String[] commandLineOptions_ = new String[0];
    private IWorkspace currentWorkspace_ = null;
    private List<IWorkbenchListener> listeners_ = new ArrayList<IWorkbenchListener>();
    private List<IEditor> editors_ = new ArrayList<IEditor>();

    private Workbench()
    {
    }

    public static synchronized Workbench getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new Workbench();
        }

        return instance_;
    }

    public ILogger getLogger()
    {
        return Logger.getInstance();
    }

    public IActionHandler getActionHandler()
    {
        return ActionHandler.getInstance();
    }

    public IMenuBarManager getMenuBarManager()
    {
        return MenuBarManager.getInstance();
    }

    /**
     * Keeps the options the program was started with.
     * 
     * @param options the command line options.
     */
    public void setCommandLineOptions(String[] options)
    {
        commandLineOptions_ = options;
    }

    /**
     * Returns the folder of the program's own files (default workspace, preferences), ending with
     * a separator.
     * 
     * @return the property path.
     */
    public String getPropertyPath()
    {
        return ResourceConstants.PATH_DEFAULT_WORKSPACE;
    }

    public IWorkspace getCurrentWorkspace()
    {
        return currentWorkspace_;
    }

    /**
     * Makes the workspace current, remembers its path for the next start and tells the listeners.
     * A null workspace is ignored.
     */
    public void setCurrentWorkspace(IWorkspace workspace)
    {
        if (workspace == null)
        {
            return;
        }

        IWorkspace previous = currentWorkspace_;

        currentWorkspace_ = workspace;

        PreferenceStore.getInstance().getPreferenceChildNode("preference.workspace").writeString(
            "preference.workspace.lastworkspace", workspace.getAbstractFile().getFile().getAbsolutePath());

        WorkspaceChangeEvent event = new WorkspaceChangeEvent(workspace, previous);
        IWorkbenchListener[] listeners = listeners_.toArray(new IWorkbenchListener[listeners_.size()]);

        for (int i = 0; i < listeners.length; i++)
        {
            listeners[i].workspaceChanged(event);
        }
    }

    public void addWorkbenchListener(IWorkbenchListener listener)
    {
        listeners_.add(listener);
    }

    /**
     * Opens the file in a new editor tab, or selects the editor that has it open already.
     * 
     * @param file the file to be opened.
     * @throws CannotOpenFileException if the file cannot be read or no editor shows it.
     */
    public void openFile(IAbstractFile file) throws CannotOpenFileException
    {
        IEditor[] editors = findEditors(file);

        if (editors.length > 0)
        {
            selectWindow(editors[0]);
            return;
        }

        Object interpreter;

        try
        {
            interpreter = FileInterpreterManager.getInstance().getDefaultFileInterpreterProvider(file).createFromFile(file);
        }
        catch (FileInterpreterProviderException e)
        {
            throw new CannotOpenFileException("The file " + file.getName() + " cannot be opened: " + e.getMessage(), e);
        }

        IEditor editor = EditorManager.getInstance().createEditor(interpreter);

        if (editor == null)
        {
            throw new CannotOpenFileException("There is no editor for the file " + file.getName() + ".");
        }

        editor.setAbstractFile(file);
        editor.initialize();
        editors_.add(editor);
        MainFrame.getInstance().getExtendedPane().addChildWindow((IChildWindow) editor);
        selectWindow(editor);
    }

    /**
     * Returns the open editors in the order they were opened.
     * 
     * @return the open editors.
     */
    public IEditor[] getOpenEditors()
    {
        return editors_.toArray(new IEditor[editors_.size()]);
    }

    /**
     * Selects the tab of the editor.
     * 
     * @param editor an open editor.
     */
    public void selectWindow(IEditor editor)
    {
        MainFrame.getInstance().getExtendedPane().selectChildWindow((IChildWindow) editor);
    }

    /**
     * Returns the open editors of the file.
     * 
     * @param file the file.
     * @return the editors, an empty array if there is none.
     */
    public IEditor[] findEditors(IAbstractFile file)
    {
        List<IEditor> found = new ArrayList<IEditor>();

        for (IEditor editor : editors_)
        {
            if (file.equals(editor.getAbstractFile()))
            {
                found.add(editor);
            }
        }

        return found.toArray(new IEditor[found.size()]);
    }

    /**
     * Returns the open editor that holds the lock of the file.
     * 
     * @param file the file.
     * @return the locking editor or null.
     */
    public IEditor findLockingEditor(IAbstractFile file)
    {
        IFileLocker locker = file.getLocker();

        for (IEditor editor : editors_)
        {
            if (editor == locker)
            {
                return editor;
            }
        }

        return null;
    }

    /**
     * Closes the editor. With ask, a modified editor asks the user first and may stay open;
     * without, its changes are dropped.
     * 
     * @param editor the editor.
     * @param ask whether a modified editor asks to save.
     * @return true if the editor was closed.
     */
    public boolean closeEditor(IEditor editor, boolean ask)
    {
        if (ask && !editor.canClose(true))
        {
            return false;
        }

        // Drops the changes, which releases the lock of the file.
        editor.setModified(false);

        MainFrame.getInstance().getExtendedPane().removeChildWindow((IChildWindow) editor);
        editors_.remove(editor);
        ActionHandler.getInstance().removeActions(editor.hashCode());
        editor.setAbstractFile(null);

        return true;
    }

    /**
     * Closes every editor of the file.
     * 
     * @param file the file.
     * @param ask whether modified editors ask to save.
     * @return true if all of them were closed.
     */
    public boolean closeAllEditors(IAbstractFile file, boolean ask)
    {
        IEditor[] editors = findEditors(file);
        boolean closed = true;

        for (int i = 0; i < editors.length; i++)
        {
            closed &= closeEditor(editors[i], ask);
        }

        return closed;
    }

    /**
     * Logs the exception and shows its message in an error dialog.
     */
    public void showExceptionInDialog(Exception exception)
    {
        String message = (exception.getMessage() == null) ? exception.toString() : exception.getMessage();

        Logger.getInstance().warning(message);
        JOptionPane.showMessageDialog(MainFrame.getInstance(), message, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
