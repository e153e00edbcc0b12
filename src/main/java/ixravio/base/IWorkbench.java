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
     * Returns the logger service.
     * 
     * @return the logger.
     */
    public ILogger getLogger();

    /**
     * Returns the action handler service.
     * 
     * @return the action handler.
     */
    public IActionHandler getActionHandler();

    /**
     * Returns the menu bar manager service.
     * 
     * @return the menu bar manager.
     */
    public IMenuBarManager getMenuBarManager();

    /**
     * Shows the exception to the user in an error dialog.
     * 
     * @param exception the exception to be shown.
     */
    public void showExceptionInDialog(Exception exception);

    /**
     * Makes the workspace the current one.
     * 
     * @param workspace the new current workspace.
     */
    public void setCurrentWorkspace(IWorkspace workspace);
}
