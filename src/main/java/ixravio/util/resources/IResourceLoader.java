package ixravio.util.resources;

import java.net.URI;

import javax.swing.Icon;

/**
 * Finds resources below a base path of a class loader.
 */
public interface IResourceLoader
{
    /**
     * Returns the resource, by a path from the class path root or from the base, as URI, or null if
     * it does not exist.
     */
    public URI getResource(String path);

    /**
     * Returns the icon below the base; a name without extension is a GIF.
     */
    public Icon getIcon(String name);
}
