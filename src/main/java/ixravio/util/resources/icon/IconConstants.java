package ixravio.util.resources.icon;

/**
 * Constants of the IconConstants of IxraVio.
 */
public interface IconConstants
{
}
