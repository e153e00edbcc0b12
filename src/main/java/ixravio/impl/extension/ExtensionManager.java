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

    private String extensionFile_ = ResourceConstants.PATH_DEFAULT_WORKSPACE + "extensions.txt";

    /**
     * The recorded extensions in file order; null until the file is read.
     */
    private List<ExtensionInfo> extensions_ = null;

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

    /**
     * Sets the extension file; it is read on the next use.
     * 
     * @param path the path of the extension file.
     */
    public void setExtensionFile(String path)
    {
        extensionFile_ = path;
        extensions_ = null;
    }

    /**
     * Starts every recorded extension with autoload on, in file order. A failing extension is
     * reported and the others are still started.
     */
    public void loadAutoLoadExtensions()
    {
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
     * Loads the extension of a jar file or folder whose manifest names the extension class,
     * initializes it with the workbench and records it with autoload on. A location that is
     * already recorded is replaced, its running extension stopped first.
     * 
     * @param location the jar file or folder.
     * @return the record of the extension.
     * @throws IxraVioException if the manifest names no extension class or the extension cannot
     *         be created.
     */
    public IExtensionInfo loadExtension(File location) throws IxraVioException
    {
        File absoluteLocation = location.getAbsoluteFile();
        String className = readExtensionClass(absoluteLocation);
        int index = indexOf(absoluteLocation);

        if (index >= 0)
        {
            stopExtension(getExtensions().get(index));
        }

        Extension extension = createExtension(absoluteLocation, className);
        ExtensionInfo info = new ExtensionInfo(className, extension.getName(), absoluteLocation, true);

        if (index >= 0)
        {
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

    /**
     * Returns the recorded extensions in file order.
     * 
     * @return the extensions.
     */
    public Collection<IExtensionInfo> getOrderedExtensions()
    {
        return new ArrayList<IExtensionInfo>(getExtensions());
    }

    /**
     * Returns the running instance of the extension.
     * 
     * @param info the extension.
     * @return the instance, or null if the extension is not running.
     */
    public Extension getRunningExtension(IExtensionInfo info)
    {
        return running_.get(info);
    }

    /**
     * Creates and initializes the recorded extension, unless it is already running.
     * 
     * @param info the extension.
     * @throws IxraVioException if the extension cannot be created.
     */
    public void startExtension(IExtensionInfo info) throws IxraVioException
    {
        if (running_.containsKey(info))
        {
            return;
        }

        running_.put(info, createExtension(info.getLocation(), ((ExtensionInfo)info).getClassName()));
    }

    /**
     * Terminates the running instance of the extension and forgets it.
     * 
     * @param info the extension.
     */
    public void stopExtension(IExtensionInfo info)
    {
        Extension extension = running_.remove(info);

        if (extension != null)
        {
            extension.terminate();
            Logger.getInstance().info("Extension " + info.getName() + " stopped.");
        }
    }

    /**
     * Sets whether the extension is loaded at start and writes the extension file.
     * 
     * @param info the extension.
     * @param autoLoad the autoload state.
     */
    public void setAutoLoad(IExtensionInfo info, boolean autoLoad)
    {
        ((ExtensionInfo)info).setAutoLoad(autoLoad);
        writeExtensionFile();
    }

    /**
     * Returns the recorded extensions, reading the extension file on first use.
     */
    private List<ExtensionInfo> getExtensions()
    {
        if (extensions_ == null)
        {
            extensions_ = new ArrayList<ExtensionInfo>();

            File file = new File(extensionFile_);

            if (file.exists())
            {
                try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
                {
                    String line;

                    while ((line = reader.readLine()) != null)
                    {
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
                    Logger.getInstance().warning("Cannot read the extension file " + extensionFile_ + ": " + e.getMessage());
                }
            }
        }

        return extensions_;
    }

    /**
     * Writes the recorded extensions to the extension file, creating its folder.
     */
    private void writeExtensionFile()
    {
        File file = new File(extensionFile_);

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

    /**
     * Returns the index of the recorded extension at the location, or -1.
     */
    private int indexOf(File location)
    {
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

        return className.trim();
    }

    /**
     * Loads the class from the location, creates the extension and initializes it with the
     * workbench.
     */
    private Extension createExtension(File location, String className) throws IxraVioException
    {
        Class<?> extensionClass;

        try
        {
            URLClassLoader loader = new URLClassLoader(new URL[] {location.toURI().toURL()},
                Extension.class.getClassLoader());

            extensionClass = Class.forName(className, false, loader);
        }
        catch (MalformedURLException | ClassNotFoundException | LinkageError e)
        {
            throw new IxraVioException("Cannot load the class " + className + " from " + location + ": " + e, e);
        }

        if (!Extension.class.isAssignableFrom(extensionClass))
        {
            throw new IxraVioException("The class " + className + " is not an extension.");
        }

        Extension extension;

        try
        {
            extension = (Extension)extensionClass.getDeclaredConstructor().newInstance();
            extension.initialize(Workbench.getInstance());
            Logger.getInstance().info("Extension " + extension.getName() + " started.");
        }
        catch (Exception | LinkageError e)
        {
            // A constructor that throws comes wrapped; its own exception is the reason shown.
            Throwable reason = (e instanceof InvocationTargetException) ? e.getCause() : e;

            throw new IxraVioException("Cannot create the extension " + className + ": " + reason, reason);
        }

        return extension;
    }
}
