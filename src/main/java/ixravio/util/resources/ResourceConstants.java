package ixravio.util.resources;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.File;

import ixravio.util.GeneralUtils;
import ixravio.util.resources.cursor.CursorConstants;
import ixravio.util.resources.icon.IconConstants;
import ixravio.util.resources.image.ImageConstants;
import ixravio.util.resources.preference.PreferenceConstants;

/**
 * HIDDENFILE_START_WITH and HIDDENFILE_END_WITH are parallel arrays: index i pairs a prefix with a
 * suffix, 0 for project files (.prj), 1 for workspace files (.wks), 2 for names starting with a
 * dot. Keep both the same length and order, and keep HIDDENFILE_PROJECTFILE and
 * HIDDENFILE_WORKSPACEFILE pointing at the matching slots. new Color(int) reads its argument as
 * 0xRRGGBB, so 0xA400 is RGB (0, 164, 0) and 0x4B4B8 is (4, 180, 184). PATH_DEFAULT_WORKSPACE
 * ends with the platform separator, so a file name such as WORKSPACE_DEFAULT_NAME can be appended
 * directly.
 */
public interface ResourceConstants
	extends CursorConstants, IconConstants, ImageConstants, PreferenceConstants
{
	/**
	 * The default background color, if a cell cannot perform a certain operation
	 */
	public static final Color COLOR_CANNOTPERFORM_ACTION = Color.RED;
	
	/**
	 * The default background color, if a cell can perform a certain operation.
	 */
	public static final Color COLOR_CANPERFORM_ACTION = new Color(0xA400);
	
	/**
	 * The default color for IxraVio Components on mouse over
	 */
	public static final Color COLOR_COMPONENT_MOUSEOVER = Color.BLUE;
	
	/**
	 * The default color for a component's foreground
	 */
	public static final Color COLOR_DEFAULT_COMPONENT_FOREGROUND = Color.BLACK;
	
	/**
	 * The default color for a transition
	 */
	public static final Color COLOR_DEFAULT_NODE_ACTION = Color.LIGHT_GRAY;
	
	/**
	 * The default color for a node's fill
	 */
	public static final Color COLOR_DEFAULT_NODE_FILL = Color.WHITE;
	
	/**
	 * The default color for nodes, currently in selection
	 */
	public static final Color COLOR_IN_SELECTION = Color.ORANGE;
	
	/**
	 * The default color for a node's postset
	 */
	public static final Color COLOR_NODE_POSTSET = Color.PINK;
	
	/**
	 * The default color for nodes that are initially a pre as well as a post element
	 */
	public static final Color COLOR_NODE_PREPOSTSET = new Color(0x4B4B8);
	
	/**
	 * The default color for a node's preset
	 */
	public static final Color COLOR_NODE_PRESET = Color.YELLOW;
	
	/**
	 * The default color for showing a warning (background)
	 */
	public static final Color COLOR_WARNING_LIGHT = new Color(255, 255, 160);
	
	/**
	 * The default color for showing a warning (foreground)
	 */
	public static final Color COLOR_WARNING_DARK = new Color(224, 219, 54);
	
	/**
	 * The default color for showing an error (background)
	 */
	public static final Color COLOR_ERROR_LIGHT = new Color(255, 147, 147);
	
	/**
	 * The default color for showing an error (foreground)
	 */
	public static final Color COLOR_ERROR_DARK = new Color(184, 15, 15);
	
	/**
	 * The default color for console-messages "DEBUG"
	 */
	public static final Color COLOR_CONSOLE_DEBUG = Color.lightGray;
	
	/**
	 * The default color for console-messages "INFO"
	 */
	public static final Color COLOR_CONSOLE_INFO = new Color(50, 200, 50);
	
	/**
	 * The default color for console-messages "WARNING"
	 */
	public static final Color COLOR_CONSOLE_WARNING = Color.orange;
	
	/**
	 * The default color for console-messages "ERROR"
	 */
	public static final Color COLOR_CONSOLE_ERROR = Color.red;
	
	/**
	 * The color of a locked {@link ixravio.base.editor.Editor}
	 */
	public static final Color COLOR_EDITOR_LOCKED = new Color(251, 189, 189);
	
	/**
	 * The color of a unlocked {@link ixravio.base.editor.Editor}
	 */
	public static final Color COLOR_EDITOR_UNLOCKED = SystemColor.control;
	
	/**
	 * The default label font for ixravio
	 */
	public static final Font FONT_DEFAULT_LABEL = new Font("SansSerif", Font.BOLD, 11);
	
	/**
	 * The default font for the console of ixravio
	 */
	public static final Font FONT_DEFAULT_CONSOLE = new Font("Monospaced", Font.PLAIN, 12);
	
	/**
	 * The default group name of editors
	 */
	public static final String GROUP_EDITORS = "editors";
	
	/**
	 * The default group name of projects
	 */
	public static final String GROUP_PROJECTS = "projects";
	
	/**
	 * The Title for the main frame
	 */
	public static final String MAINFRAME_TITLE = "IxraVio";
	
	/**
	 * The default log format
	 */
	public static final String DEFAULT_LOG_FORMAT = "{date:yyyy.MMM.dd HH:mm:ss} {level} {message}";
	
	/**
	 * Maximum count of background- jobs, that can be done in parallel
	 */
	public static final int MAX_BACKGROUND_JOBS = 5;
	
	/**
	 * The default divider location for the console in the main frame
	 */
	public static final int CONSOLE_DIVIDER_LOCATION = 290;
	
	/**
	 * the default divider location for the projecttree in the main frame
	 */
	public static final int PROJECTTREE_DIVIDER_LOCATION = 200;
	
	/**
	 * The beginnings of the hidden file-names
	 */
	public static final String[] HIDDENFILE_START_WITH = {"", "", "."};
	
	/**
	 * The endings of the hidden file-names
	 */
	public static final String[] HIDDENFILE_END_WITH = {".prj", ".wks", ""};
	
	/**
	 * Index for the project file-name
	 */
	public static final int HIDDENFILE_PROJECTFILE = 0;
	
	/**
	 * Index for the workspace file-name
	 */
	public static final int HIDDENFILE_WORKSPACEFILE = 1;
	
	/**
	 * Key for getting the extension's class in the manifest
	 */
	public static final String MANIFEST_EXTENSION_CLASS_KEY = "Extension-Class";
	
	/**
	 * The path for the default workspace-directory
	 */
	public static final String PATH_DEFAULT_WORKSPACE =
		GeneralUtils.getUsersHomeDirectory() + ".ixravio" + File.separatorChar;
}
