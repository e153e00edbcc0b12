/*
 * Loads extension classes from jar files or folders, keeps the started ones in a map, and persists
 * the list of known extensions as a tab-separated text file. getExtensions reads the file lazily
 * into one list that the other methods share, and loading or changing autoload rewrites the whole
 * file from that list. Starting goes through readExtensionClass, which finds the class name in the
 * manifest, and createExtension, which loads that class with its own class loader, instantiates it
 * and initializes it. Stopping removes the extension from the map and terminates it.
 */
package ixravio.impl.extension;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import ixravio.base.error.IxraVioException;
import ixravio.extension.Extension;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.util.resources.ResourceConstants;

/**
 * Loads, starts and stops extensions and keeps the known ones in the extension file, one line
 * "autoload TAB class name TAB name TAB location" per extension. The file is read on first use.
 */
public class ExtensionManager
{
    private static ExtensionManager instance_ = null;

    /**
     * This is the workspace default; setExtensionFile changes it and drops the read list, so the
     * next access reads the new file.
     */
    private String extensionFile_ = ResourceConstants.PATH_DEFAULT_WORKSPACE + "extensions.txt";

    /** In file order; null until the file is read. */
    private List<ExtensionInfo> extensions_ = null;

    /**
     * The key is the info object itself, so an info from getOrderedExtensions matches, while a new
     * info with equal fields does not.
     */
    private Map<IExtensionInfo, Extension> running_ = new HashMap<IExtensionInfo, Extension>();

    private ExtensionManager()
    {
    }

    public static synchronized ExtensionManager getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new ExtensionManager();
        }

        return instance_;
    }

    public void setExtensionFile(String path)
    {
        extensionFile_ = path;
        extensions_ = null;
    }

    /** A failing extension is reported and the others are still started. */
    public void loadAutoLoadExtensions()
    {
        // Entries are started in file order.
        for (ExtensionInfo info : getExtensions())
        {
            if (info.isAutoLoad())
            {
                try
                {
                    startExtension(info);
                }
                catch (IxraVioException e)
                {
                    Workbench.getInstance().showExceptionInDialog(e);
                }
            }
        }
    }

    /**
     * Loads the extension of a jar file or folder and records it with autoload on. A location that
     * is already recorded is replaced, its running extension stopped first.
     */
    public IExtensionInfo loadExtension(File location) throws IxraVioException
    {
        // Made absolute so that it compares equal to locations recorded by earlier loads, and so
        // that the written path doesn't depend on the working folder.
        File absoluteLocation = location.getAbsoluteFile();
        // This is read before anything is stopped, so a jar without the manifest entry throws here
        // and leaves a recorded extension running.
        String className = readExtensionClass(absoluteLocation);
        int index = indexOf(absoluteLocation);

        if (index >= 0)
        {
            // If createExtension then fails, the old entry stays in the list but no longer runs,
            // and the file is not rewritten.
            stopExtension(getExtensions().get(index));
        }

        Extension extension = createExtension(absoluteLocation, className);
        ExtensionInfo info = new ExtensionInfo(className, extension.getName(), absoluteLocation, true);

        if (index >= 0)
        {
            // Replacing at the same index keeps the entry's place in the file order.
            getExtensions().set(index, info);
        }
        else
        {
            getExtensions().add(info);
        }

        running_.put(info, extension);
        writeExtensionFile();

        return info;
    }

    public Collection<IExtensionInfo> getOrderedExtensions()
    {
        // A copy, so callers can't add or remove entries; the info objects themselves are shared.
        return new ArrayList<IExtensionInfo>(getExtensions());
    }

    /** Returns null if the extension is not running. */
    public Extension getRunningExtension(IExtensionInfo info)
    {
        return running_.get(info);
    }

    public void startExtension(IExtensionInfo info) throws IxraVioException
    {
        // Starting an info that is already running does nothing. The cast requires an info made by
        // this manager.
        if (!running_.containsKey(info))
        {
            running_.put(info, createExtension(info.getLocation(), ((ExtensionInfo)info).getClassName()));
        }
    }

    public void stopExtension(IExtensionInfo info)
    {
        // Because the entry is removed first, a second stop finds nothing and does nothing.
        Extension extension = running_.remove(info);

        if (extension != null)
        {
            extension.terminate();
            Logger.getInstance().info("Extension " + info.getName() + " stopped.");
        }
    }

    public void setAutoLoad(IExtensionInfo info, boolean autoLoad)
    {
        ((ExtensionInfo)info).setAutoLoad(autoLoad);
        // Written at once, so the flag survives a restart.
        writeExtensionFile();
    }

    private List<ExtensionInfo> getExtensions()
    {
        if (extensions_ != null)
        {
            return extensions_;
        }

        extensions_ = new ArrayList<ExtensionInfo>();

        File file = new File(extensionFile_);

        if (!file.exists())
        {
            return extensions_;
        }

        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
        {
            String line;

            while ((line = reader.readLine()) != null)
            {
                // The line "true<TAB>a.B<TAB>Demo<TAB>/x/demo.jar" becomes class a.B, name Demo,
                // location /x/demo.jar, autoload on. The limit of 4 leaves any further tabs inside
                // the location, lines with fewer fields are skipped, and any first field other
                // than "true" (ignoring case) gives autoload off.
                String[] fields = line.split("\t", 4);

                if (fields.length == 4)
                {
                    extensions_.add(new ExtensionInfo(fields[1], fields[2], new File(fields[3]),
                        Boolean.parseBoolean(fields[0])));
                }
            }
        }
        catch (IOException e)
        {
            // On a read error the lines read so far are kept, and the list stays non-null, so the
            // file is not read again.
            Logger.getInstance().warning("Cannot read the extension file " + extensionFile_ + ": " + e.getMessage());
        }

        return extensions_;
    }

    private void writeExtensionFile()
    {
        File file = new File(extensionFile_);

        // A bare file name has no parent folder to create.
        if (file.getParentFile() != null)
        {
            file.getParentFile().mkdirs();
        }

        try (PrintWriter writer = new PrintWriter(Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)))
        {
            for (ExtensionInfo info : getExtensions())
            {
                writer.println(info.isAutoLoad() + "\t" + info.getClassName() + "\t" + info.getName() + "\t"
                    + info.getLocation().getPath());
            }
        }
        catch (IOException e)
        {
            Logger.getInstance().warning("Cannot write the extension file " + extensionFile_ + ": " + e.getMessage());
        }
    }

    private int indexOf(File location)
    {
        // File.equals compares path names, not the files they point to.
        for (int i = 0; i < getExtensions().size(); i++)
        {
            if (getExtensions().get(i).getLocation().equals(location))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reads the extension class from the manifest of the jar file, or from META-INF/MANIFEST.MF
     * of the folder.
     */
    private String readExtensionClass(File location) throws IxraVioException
    {
        Manifest manifest = null;

        try
        {
            if (location.isDirectory())
            {
                // JarFile.MANIFEST_NAME is META-INF/MANIFEST.MF. A folder without it leaves the
                // manifest null, which is reported below as a missing entry.
                File manifestFile = new File(location, JarFile.MANIFEST_NAME);

                if (manifestFile.isFile())
                {
                    try (InputStream in = new FileInputStream(manifestFile))
                    {
                        manifest = new Manifest(in);
                    }
                }
            }
            else
            {
                try (JarFile jar = new JarFile(location))
                {
                    // Null when the jar has no manifest.
                    manifest = jar.getManifest();
                }
            }
        }
        catch (IOException e)
        {
            throw new IxraVioException("Cannot read the manifest of " + location + ": " + e.getMessage(), e);
        }

        String className = (manifest == null) ? null
            : manifest.getMainAttributes().getValue(ResourceConstants.MANIFEST_EXTENSION_CLASS_KEY);

        if (className == null)
        {
            throw new IxraVioException("The manifest of " + location + " has no "
                + ResourceConstants.MANIFEST_EXTENSION_CLASS_KEY + " entry.");
        }

        // Surrounding blanks are removed before the name is used to load the class.
        return className.trim();
    }

    private Extension createExtension(File location, String className) throws IxraVioException
    {
        Class<?> extensionClass;

        try
        {
            // Each call makes a new class loader whose parent is Extension's own loader, so the
            // loaded class sees the same Extension type that the check and cast below use. With
            // false, static initializers run only when the instance is made.
            extensionClass = Class.forName(className, false,
                new URLClassLoader(new URL[] {location.toURI().toURL()}, Extension.class.getClassLoader()));
        }
        catch (MalformedURLException | ClassNotFoundException | LinkageError e)
        {
            // LinkageError covers, for example, a class whose dependencies can't be found.
            throw new IxraVioException("Cannot load the class " + className + " from " + location + ": " + e, e);
        }

        // Checked before instantiating, so a wrong class fails with this message instead of a
        // ClassCastException.
        if (!Extension.class.isAssignableFrom(extensionClass))
        {
            throw new IxraVioException("The class " + className + " is not an extension.");
        }

        try
        {
            // This needs an accessible no-argument constructor; without one, the reflective
            // exception is caught and wrapped below.
            Extension extension = (Extension)extensionClass.getDeclaredConstructor().newInstance();

            // The extension is initialized before it is returned and stored as running. An
            // exception from initialize is wrapped like a construction failure.
            extension.initialize(Workbench.getInstance());
            Logger.getInstance().info("Extension " + extension.getName() + " started.");

            return extension;
        }
        catch (Exception | LinkageError e)
        {
            // A constructor that throws comes wrapped; its own exception is the reason shown.
            Throwable reason = (e instanceof InvocationTargetException) ? e.getCause() : e;

            throw new IxraVioException("Cannot create the extension " + className + ": " + reason, reason);
        }
    }
}
