package ixravio.impl.extension;

import java.io.File;

import ixravio.extension.IExtensionInfo;

/**
 * An extension recorded in the extension file: its class, name, location and autoload state.
 */
public class ExtensionInfo implements IExtensionInfo
{
    private String className_;
    private String name_;
    private File location_;
    private boolean autoLoad_;

    public ExtensionInfo(String className, String name, File location, boolean autoLoad)
    {
        className_ = className;
        name_ = name;
        location_ = location;
        autoLoad_ = autoLoad;
    }

    /**
     * Returns the name of the extension class.
     * 
     * @return the class name.
     */
    public String getClassName()
    {
        return className_;
    }

    public String getName()
    {
        return name_;
    }

    public File getLocation()
    {
        return location_;
    }

    public boolean isAutoLoad()
    {
        return autoLoad_;
    }

    /**
     * Sets whether the extension is loaded at start.
     * 
     * @param autoLoad the autoload state.
     */
    public void setAutoLoad(boolean autoLoad)
    {
        autoLoad_ = autoLoad;
    }
}
