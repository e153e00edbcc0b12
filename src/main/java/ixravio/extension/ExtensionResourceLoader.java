package ixravio.extension;

import ixravio.impl.util.resources.ResourceLoader;

/**
 * Finds the resources of an extension: those of the extension's own class loader, from its class
 * path root or below the extension's resource base.
 */
public class ExtensionResourceLoader extends ResourceLoader
{
    public ExtensionResourceLoader(Extension extension, String base)
    {
        // The extension's own class loader, so resources inside its jar or folder are found.
        super(extension.getClass().getClassLoader(), base);
    }
}
