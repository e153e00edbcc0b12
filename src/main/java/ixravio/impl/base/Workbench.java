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

    /**
     * Empty until setCommandLineOptions, which keeps the array it is given.
     */
    private String[] commandLineOptions_ = new String[0];
    private IWorkspace currentWorkspace_ = null;
    private List<IWorkbenchListener> listeners_ = new ArrayList<IWorkbenchListener>();
    /**
     * The open editors in the order they were opened.
     */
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

    public void setCommandLineOptions(String[] options)
    {
        commandLineOptions_ = options;
    }

    /** The folder of the program's own files (default workspace, preferences), ending with a separator. */
    public String getPropertyPath()
    {
        return ResourceConstants.PATH_DEFAULT_WORKSPACE;
    }

    public IWorkspace getCurrentWorkspace()
    {
        return currentWorkspace_;
    }

    /** Also remembers the workspace path for the next start and tells the listeners; null is ignored. */
    public void setCurrentWorkspace(IWorkspace workspace)
    {
        // A null workspace is ignored: nothing is stored and no listener is told.
        if (workspace == null)
        {
            return;
        }

        IWorkspace previous = currentWorkspace_;

        currentWorkspace_ = workspace;

        // The workspace must have a file on disk, since its absolute path is read without a check.
        PreferenceStore.getInstance().getPreferenceChildNode("preference.workspace").writeString(
            "preference.workspace.lastworkspace", workspace.getAbstractFile().getFile().getAbsolutePath());

        WorkspaceChangeEvent event = new WorkspaceChangeEvent(workspace, previous);

        // Iterates a copy, so a listener may add listeners while being told.
        new ArrayList<IWorkbenchListener>(listeners_).forEach(listener -> listener.workspaceChanged(event));
    }

    public void addWorkbenchListener(IWorkbenchListener listener)
    {
        listeners_.add(listener);
    }

    /** Opens the file in a new editor tab, or selects the editor that has it open already. */
    public void openFile(IAbstractFile file) throws CannotOpenFileException
    {
        // An open editor of the file is reused, so opening here never gives a file a second
        // editor.
        IEditor[] editors = findEditors(file);

        if (editors.length > 0)
        {
            selectWindow(editors[0]);
            return;
        }

        Object interpreter;

        try
        {
            // The manager falls back to the text provider when no provider takes the file's kind.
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

        // The file is set before initialize, so fileLocked has already run for a file another
        // editor holds. The editor is listed and shown only after initialize returns, so a
        // throwing initialize leaves no tab.
        editor.setAbstractFile(file);
        editor.initialize();
        editors_.add(editor);
        // Editors must also implement IChildWindow, else this cast throws ClassCastException.
        MainFrame.getInstance().getExtendedPane().addChildWindow((IChildWindow) editor);
        selectWindow(editor);
    }

    /** In the order they were opened. */
    public IEditor[] getOpenEditors()
    {
        // A new array, so callers may close editors while walking it.
        return editors_.toArray(new IEditor[editors_.size()]);
    }

    public void selectWindow(IEditor editor)
    {
        MainFrame.getInstance().getExtendedPane().selectChildWindow((IChildWindow) editor);
    }

    public IEditor[] findEditors(IAbstractFile file)
    {
        List<IEditor> found = new ArrayList<IEditor>();

        for (IEditor editor : editors_)
        {
            // The file must not be null; editors without a file never match.
            if (file.equals(editor.getAbstractFile()))
            {
                found.add(editor);
            }
        }

        return found.toArray(new IEditor[found.size()]);
    }

    /** Returns the open editor that holds the lock of the file, or null. */
    public IEditor findLockingEditor(IAbstractFile file)
    {
        // Compared by identity: no lock, or a locker that is not an open editor, gives null.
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
     * Without force, a modified editor asks the user first and may stay open; with force, its
     * changes are dropped. Returns true if the editor was closed.
     */
    public boolean closeEditor(IEditor editor, boolean force)
    {
        // With force the dialog is skipped and the changes are dropped below.
        if (!force && !editor.canClose(true))
        {
            return false;
        }

        // Drops the changes, which releases the lock of the file.
        editor.setModified(false);

        // The editor's hashCode is the instance key of its action clones and post processors; both
        // are dropped.
        MainFrame.getInstance().getExtendedPane().removeChildWindow((IChildWindow) editor);
        editors_.remove(editor);
        ActionHandler.getInstance().removeActions(editor.hashCode());
        // Detaching last stops the file listener, so the closed editor gets no more lock events.
        editor.setAbstractFile(null);

        return true;
    }

    /** Returns true if all editors of the file were closed. */
    public boolean closeAllEditors(IAbstractFile file, boolean force)
    {
        boolean closed = true;

        // findEditors returns a copy, so closeEditor may remove from editors_ during the loop.
        for (IEditor editor : findEditors(file))
        {
            // &= does not short-circuit, so one editor staying open does not stop the rest from
            // being closed.
            closed &= closeEditor(editor, force);
        }

        return closed;
    }

    public void showExceptionInDialog(Exception exception)
    {
        // An exception without a message is shown by its toString.
        String message = (exception.getMessage() == null) ? exception.toString() : exception.getMessage();

        Logger.getInstance().warning(message);
        // The dialog is owned by the main frame only while the frame is showing.
        JOptionPane.showMessageDialog(MainFrame.getInstance().isShowing() ? MainFrame.getInstance() : null, message,
            "Error", JOptionPane.ERROR_MESSAGE);
    }
}
