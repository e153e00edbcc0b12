package ixravio.impl.preferences;

import java.util.Properties;

/** A named part of the preference store; its keys are stored as "name/key". */
public class PreferenceNode
{
    private String name_;
    private Properties properties_;

    /**
     * The store's own Properties is shared, so writes here are saved with the store. Node "ui" and
     * key "width" give "ui/width".
     */
    PreferenceNode(String name, Properties properties)
    {
        name_ = name;
        properties_ = properties;
    }

    public String readString(String key, String defaultValue)
    {
        return properties_.getProperty(name_ + "/" + key, defaultValue);
    }

    public void writeString(String key, String value)
    {
        properties_.setProperty(name_ + "/" + key, value);
    }
}
