package ixravio.impl.preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import ixravio.impl.logger.Logger;
import ixravio.util.resources.ResourceConstants;

/**
 * The preferences of IxraVio, kept in one properties file. Each child node stores its keys as
 * "node name/key".
 */
public class PreferenceStore
{
    private static PreferenceStore instance_ = null;

    private String defaultPath_ = ResourceConstants.PATH_DEFAULT_WORKSPACE + "preferences.properties";
    private String path_ = null;
    private Properties properties_ = new Properties();

    private PreferenceStore()
    {
    }

    public static synchronized PreferenceStore getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new PreferenceStore();
        }

        return instance_;
    }

    /** Sets the path that loadPreferences(null) reads. */
    public void setDefaultPath(String path)
    {
        // Used only by loadPreferences(null), and by savePreferences before any load.
        defaultPath_ = path;
    }

    /**
     * Replaces the preferences by those of the file (null for the default path); a missing file
     * gives empty preferences.
     */
    public void loadPreferences(String path)
    {
        // The path is kept even if the file is missing, so a later save creates it there.
        path_ = (path == null) ? defaultPath_ : path;
        // Cleared first, so keys from an earlier file never remain.
        properties_.clear();

        File file = new File(path_);

        if (!file.exists())
        {
            return;
        }

        try (InputStream in = new FileInputStream(file))
        {
            properties_.load(in);
        }
        catch (IOException e)
        {
            Logger.getInstance().warning("Cannot read the preferences " + path_ + ": " + e.getMessage());
        }
    }

    /**
     * Writes the preferences to the file they were loaded from (the default path if none was
     * loaded), creating its folder.
     */
    public void savePreferences()
    {
        File file = new File((path_ == null) ? defaultPath_ : path_);

        if (file.getParentFile() != null)
        {
            file.getParentFile().mkdirs();
        }

        // Replaces the file with the keys held now.
        try (OutputStream out = new FileOutputStream(file))
        {
            properties_.store(out, "IxraVio preferences");
        }
        catch (IOException e)
        {
            Logger.getInstance().warning("Cannot write the preferences " + file + ": " + e.getMessage());
        }
    }

    public PreferenceNode getPreferenceChildNode(String name)
    {
        // A new node on each call. All nodes share one Properties object, which loadPreferences
        // clears but never replaces, so they see reloaded values.
        return new PreferenceNode(name, properties_);
    }
}
