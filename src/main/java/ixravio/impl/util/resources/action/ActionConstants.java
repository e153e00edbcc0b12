package ixravio.impl.util.resources.action;

/**
 * Constants of the ActionConstants of IxraVio.
 */
public interface ActionConstants
{
}
