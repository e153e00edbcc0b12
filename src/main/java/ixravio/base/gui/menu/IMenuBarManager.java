package ixravio.base.gui.menu;

import javax.swing.JMenuBar;

import ixravio.base.gui.IWindow;

/**
 * Stores menu templates by id and builds menu bars from them for a given window.
 */
public interface IMenuBarManager {


	/**
	 * Adds a menu template to this menu manager.
	 * @param menuTemplate the menu template to be added.
	 */
    public void addTemplate(final IMenuTemplate menuTemplate);

    /**
     * Adds an empty menu template to this menu manager. This method does not take any XML
     * input, but creates an empty menu instance.
     *
     * @param newMenuId the id of the new menu.
     * @param parentMenuId the id of the parent menu.
     */
    public void addEmptyTemplate(final String newMenuId, final String parentMenuId);


	/**
	 * This method creates the body "menubar" of the JMenuBar.
	 * @param menuId the id of the menu which is created.
	 * @param window the window the menubar is created for.
	 */
	public JMenuBar createMenuBar(final String menuId, final IWindow window);


	/**
	 * Returns the template with the given id or null, if no
     * corresponding template exists in the
	 * menu manager.
	 *
	 * @param menuId the id of the menu.
	 * @return the corresponding template or null.
	 */
	public IMenuTemplate getTemplate(final String menuId);
}
