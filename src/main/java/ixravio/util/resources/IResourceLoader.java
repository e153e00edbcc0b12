package ixravio.util.resources;

import java.net.URI;

import javax.swing.Icon;

/**
 * Finds resources below a base path of a class loader.
 */
public interface IResourceLoader
{
    /**
     * Returns the resource as URI, or null if it does not exist.
     * 
     * @param path the path of the resource, from the class path root or from the base.
     * @return the URI or null.
     */
    public URI getResource(String path);

    /**
     * Returns the icon below the base; a name without extension is a GIF.
     * 
     * @param name the name of the icon, e.g. "icon/defaultFile16".
     * @return the icon or null.
     */
    public Icon getIcon(String name);
}
