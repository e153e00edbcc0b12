package ixravio.util.resources.cursor;

/**
 * Constants of the CursorConstants of IxraVio.
 */
public interface CursorConstants
{
}
