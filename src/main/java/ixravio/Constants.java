/*
 * Holds the string identifiers of the default menu, toolbar and context menu, plus opened variants
 * for the menu and toolbar.
 */
package ixravio;

public final class Constants
{
    public static final String ID_MENU_DEFAULT             = "defaultMenu";
    public static final String ID_MENU_DEFAULT_OPENED      = "defaultMenuOpened";
    public static final String ID_TOOLBAR_DEFAULT          = "defaultToolbar";
    public static final String ID_TOOLBAR_DEFAULT_OPENED   = "defaultToolbarOpened";
    public static final String ID_DEFAULT_CONTEXTMENU      = "defaultContextMenu";
}
