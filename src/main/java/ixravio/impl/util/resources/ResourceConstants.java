package ixravio.impl.util.resources;

import java.util.prefs.Preferences;

import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.text.io.TextFileProvider;
import ixravio.impl.util.resources.action.ActionConstants;
import ixravio.impl.util.resources.menu.MenuConstants;

public interface ResourceConstants
	extends ixravio.util.resources.ResourceConstants, ActionConstants, MenuConstants
{
	/**
	 * The Default-Provider for FileInterpreters
	 */
	@SuppressWarnings("hiding")
	public static final IFileInterpreterProvider DEFAULT_FILETYPE_PROVIDER =
		new TextFileProvider();
	
	/**
	 * Key-Value preference store, which is used inside IxraVio
	 */
	@SuppressWarnings("hiding")
	public static final Preferences PREFERENCES = Preferences.userRoot();
	
	/**
	 * The default filename for the workspace
	 */
	public static final String WORKSPACE_DEFAULT_NAME = "default.wks";
	
	/**
	 * The path to the Splash Screen of the main application
	 */
	public static final String IMAGE_SPLASH_SCREEN = "splash";
	
	/**
	 * The current IxraVio Version
	 */
	public static final String IXRAVIO_VERSION = "0.5.3";
}
