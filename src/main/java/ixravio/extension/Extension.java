package ixravio.extension;

import ixravio.base.IWorkbench;
import ixravio.base.action.IActionHandler;
import ixravio.base.gui.menu.IMenuTemplate;
import ixravio.logger.ILogger;
import ixravio.util.resources.IResourceLoader;

/**
 * Base class for extensions; initialize must run before any workbench service accessor is used.
 */
public abstract class Extension
{
    private IWorkbench workbench_ = null;
    private IResourceLoader resourceLoader_ = null;


    /**
     * Initializes the extension with a reference to the workbench in order to get 
     * the services provided by it.
     * 
     * @param workbench the workbench.
     */
    public void initialize(IWorkbench workbench) 
    {
        // The workbench must be stored first; getLogger and the other accessors throw
        // NullPointerException while it is still null.
        workbench_ = workbench;
        // getResourceBase is an abstract call made at this point, so subclasses must not depend on
        // fields they set up later.
        resourceLoader_ = new ExtensionResourceLoader(this, getResourceBase());
    }

    /**
     * Called when the tool is fully initialized.
     */
    public void toolInitialized()
    {
        // Do nothing
    }

    /**
     * Returns the workbench object that allows access to the different tool
     * services from the application core.
     * 
     * @return the workbench.
     */
    final public IWorkbench getWorkbench()
    {
        return workbench_;
    }

    /**
     * Returns the logger service from the workbench.
     * 
     * @return the logger service instance.
     */
    public ILogger getLogger()
    {
        // Delegates to the workbench on every call, so the service is never cached here.
        return workbench_.getLogger();
    }

    /**
     * Returns the action handler service from the workbench.
     * 
     * @return the action handler service instance.
     */
    public IActionHandler getActionHandler()
    {
        return workbench_.getActionHandler();
    }

    /**
     * Hook called when the extension is shut down; the base version does nothing.
     */
    public void terminate()
    {
    }

    /**
     * gets the display text of the extension.
     * 
     * @return the name of the extension.
     */
    public abstract String getName();

    /**
     * Returns the name of this extension.
     */
    public String toString()
    {
        // Used wherever the extension is shown as text, so getName must not return null where text
        // is expected.
        return getName();
    }

    /**
     * Registers the menubar template at the menubar manager of the workbench.
     * 
     * @param menuTemplate the menu template to be registered.
     */
    public void registerMenuBar(IMenuTemplate menuTemplate)
    {
        // Throws NullPointerException if called before initialize.
        getWorkbench().getMenuBarManager().addTemplate(menuTemplate);
    }

    /**
     * This method returns the resource loader of this extension.
     * 
     * @return the resource loader.
     */
    public IResourceLoader getResourceLoader()
    {   
        return resourceLoader_;    
    }

    /**
     * Returns the resource base directory, where the extension loads all resources
     * from.
     * 
     * @return the path to the resource base.
     */
    protected abstract String getResourceBase();
}
