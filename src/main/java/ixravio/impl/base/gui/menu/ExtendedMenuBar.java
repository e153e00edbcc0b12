package ixravio.impl.base.gui.menu;

import javax.swing.JMenuBar;

/**
 * The menu bar that the menu bar manager builds from a menu template.
 */
public class ExtendedMenuBar extends JMenuBar
{
    /**
     * createMenuBar builds this class through its no-argument constructor, so it needs one.
     */
    private static final long serialVersionUID = 3180551546270183958L;
}
