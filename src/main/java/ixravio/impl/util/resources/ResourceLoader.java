package ixravio.impl.util.resources;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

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
    /** The icons loaded so far by name; the tree asks for them on every paint. */
    private Map<String, Icon> icons_ = new HashMap<String, Icon>();

    /**
     * @param base the base path, e.g. "ixravio/util/resources/"; a missing trailing '/' is added.
     */
    protected ResourceLoader(ClassLoader loader, String base)
    {
        loader_ = loader;
        // An empty base stays empty, so base_ + path is looked up from the root; "icons" becomes
        // "icons/".
        base_ = (base.length() == 0 || base.endsWith("/")) ? base : base + "/";
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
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
            // A URL that is not a valid URI, such as one with unescaped spaces, gives null with a
            // warning.
            return url.toURI();
        }
        catch (URISyntaxException e)
        {
            Logger.getInstance().warning("Invalid resource location " + url + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Synchronized because icons_ is a plain HashMap.
     */
    public synchronized Icon getIcon(String name)
    {
        // computeIfAbsent does not store a null result, so a missing icon is searched again on
        // every call and null is returned.
        return icons_.computeIfAbsent(name, key -> {
            // Only the last path element tells whether the name has an extension.
            String path = key.substring(key.lastIndexOf('/') + 1).indexOf('.') < 0 ? key + ".gif" : key;
            URL url = findResource(path);
            return (url == null) ? null : new ImageIcon(url);
        });
    }

    /** Looks the path up from the class path root first, then below the base. */
    private URL findResource(String path)
    {
        // A resource at the class path root shadows one of the same path below the base.
        URL url = loader_.getResource(path);

        return (url == null) ? loader_.getResource(base_ + path) : url;
    }
}
