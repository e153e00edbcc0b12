package ixravio.util.resources.image;

/**
 * Constants of the ImageConstants of IxraVio.
 */
public interface ImageConstants
{
}
