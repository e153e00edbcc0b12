package ixravio.impl.util.resources;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ixravio.impl.logger.Logger;
import ixravio.util.resources.IResourceLoader;

/**
 * Finds the resources of a class loader, from the class path root or below a base path. The
 * instance of getInstance() reads the resources of IxraVio below "ixravio/util/resources/".
 */
public class ResourceLoader implements IResourceLoader
{
    private static ResourceLoader instance_ = null;

    private ClassLoader loader_;
    private String base_;

    /**
     * @param base the base path, e.g. "ixravio/util/resources/"; a missing trailing '/' is added.
     */
    protected ResourceLoader(ClassLoader loader, String base)
    {
        loader_ = loader;
        base_ = (base.length() == 0 || base.endsWith("/")) ? base : base + "/";
    }

    public static synchronized ResourceLoader getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new ResourceLoader(ResourceLoader.class.getClassLoader(), "ixravio/util/resources/");
        }

        return instance_;
    }

    public URI getResource(String path)
    {
        URL url = findResource(path);

        if (url == null)
        {
            return null;
        }

        try
        {
            return url.toURI();
        }
        catch (URISyntaxException e)
        {
            Logger.getInstance().warning("Invalid resource location " + url + ": " + e.getMessage());
            return null;
        }
    }

    public Icon getIcon(String name)
    {
        // Only the last path element tells whether the name has an extension.
        if (name.substring(name.lastIndexOf('/') + 1).indexOf('.') < 0)
        {
            name += ".gif";
        }

        URL url = findResource(name);

        return (url == null) ? null : new ImageIcon(url);
    }

    /** Looks the path up from the class path root first, then below the base. */
    private URL findResource(String path)
    {
        URL url = loader_.getResource(path);

        return (url == null) ? loader_.getResource(base_ + path) : url;
    }
}
