package ixravio.base.gui;

/**
 * A window that menu bars and toolbars are built for: the main frame and each editor.
 */
public interface IWindow
{
}
