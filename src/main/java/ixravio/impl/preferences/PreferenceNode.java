package ixravio.impl.preferences;

import java.util.Properties;

/**
 * A named part of the preference store; its keys are stored as "name/key".
 */
public class PreferenceNode
{
    private String name_;
    private Properties properties_;

    PreferenceNode(String name, Properties properties)
    {
        name_ = name;
        properties_ = properties;
    }

    /**
     * Returns the value of the key, or the default value if the key is not set.
     * 
     * @param key the key.
     * @param defaultValue the value returned for a missing key.
     * @return the value.
     */
    public String readString(String key, String defaultValue)
    {
        return properties_.getProperty(name_ + "/" + key, defaultValue);
    }

    /**
     * Sets the value of the key.
     * 
     * @param key the key.
     * @param value the value.
     */
    public void writeString(String key, String value)
    {
        properties_.setProperty(name_ + "/" + key, value);
    }
}
