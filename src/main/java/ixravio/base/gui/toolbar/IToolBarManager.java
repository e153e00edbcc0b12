package ixravio.base.gui.toolbar;

import javax.swing.JToolBar;

import ixravio.base.gui.IWindow;

/**
 * Stores toolbar templates by id and builds toolbars from them for a given window.
 */
public interface IToolBarManager {

    /**
     * Adds a toolbar template to this toolbar manager.
     *
     * @param toolBarTemplate the toolbar template to be added.
     */
    public void addTemplate(final IToolBarTemplate toolBarTemplate);

    /**
     * Adds an empty toolbar template to this toolbar manager. This method does not take any XML
     * input, but creates an empty toolbar instance.
     *
     * @param newToolBarId the id of the new toolbar.
     * @param parentToolBarId the id of the parent toolbar.
     */
    public void addEmptyTemplate(final String newToolBarId, final String parentToolBarId);

	/**
     * Returns the toolbar template for the toolbarId. If not such a template can be
     * found, <code>null</code> is returned.
	 *
	 * @param toolBarId the id of the toolbar.
	 * @return the corresponding toolbar template or <code>null</code> if no toolbar
     *    with this id exists in this tool bar manager.
	 */
	public IToolBarTemplate getTemplate(final String toolBarId);

	/**
	 * This method creates the body "toolbar" of the JToolBar.
	 *
	 * @param toolBarId the id of the toolbar which is created.
	 * @param window the window the toolbar is created for.
	 * @return the corresponding toolbar or <code>null</code> if no toolbar
     *    with this id exists in this tool bar manager.
	 */
    public JToolBar createToolBar(final String toolBarId, final IWindow window);
}
