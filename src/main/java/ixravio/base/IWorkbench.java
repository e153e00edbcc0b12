package ixravio.base;

import ixravio.base.action.IActionHandler;
import ixravio.base.gui.menu.IMenuBarManager;
import ixravio.logger.ILogger;
import ixravio.project.IWorkspace;

/**
 * The services of the application core that extensions and editors reach.
 */
public interface IWorkbench
{
    /**
     * The logger shared by the workbench and the extensions that reach it.
     */
    public ILogger getLogger();

    public IActionHandler getActionHandler();

    public IMenuBarManager getMenuBarManager();

    /**
     * Shows the exception's message to the user in an error dialog.
     */
    public void showExceptionInDialog(Exception exception);

    public void setCurrentWorkspace(IWorkspace workspace);
}
