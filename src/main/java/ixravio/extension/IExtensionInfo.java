package ixravio.extension;

import java.io.File;

/**
 * A known extension, as recorded in the extension file.
 */
public interface IExtensionInfo
{
    /**
     * Returns the display name of the extension.
     * 
     * @return the name.
     */
    public String getName();

    /**
     * Returns the jar file or folder the extension is loaded from.
     * 
     * @return the location.
     */
    public File getLocation();

    /**
     * Returns true if the extension is loaded at start.
     * 
     * @return the autoload state.
     */
    public boolean isAutoLoad();
}
