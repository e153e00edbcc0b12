package ixravio.extension;

import java.io.File;

/**
 * A known extension, as recorded in the extension file.
 */
public interface IExtensionInfo
{
    public String getName();

    /**
     * Returns the jar file or folder the extension is loaded from.
     */
    public File getLocation();

    /**
     * Returns true if the extension is loaded at start.
     */
    public boolean isAutoLoad();
}
