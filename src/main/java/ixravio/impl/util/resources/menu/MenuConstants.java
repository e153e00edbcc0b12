package ixravio.impl.util.resources.menu;

/**
 * Constants of the MenuConstants of IxraVio.
 */
public interface MenuConstants
{
}
