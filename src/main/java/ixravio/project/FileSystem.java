package ixravio.project;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one abstract file per absolute path, so maps and look-ups keyed by a file agree.
 */
public class FileSystem
{
    private static FileSystem instance_;

    private Map<String, IAbstractFile> files_ = new HashMap<String, IAbstractFile>();

    private FileSystem()
    {
    }

    public static synchronized FileSystem getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new FileSystem();
        }
        return instance_;
    }

    /**
     * Returns the abstract file of the path: an AbstractFolder for a directory, else an
     * AbstractFile. A cached object of the wrong kind is replaced.
     */
    public synchronized IAbstractFile createAbstractFile(String path)
    {
        // Absolute and normalized, so "a/../b.txt" and "b.txt" share one key; symbolic links are
        // not resolved.
        File file = new File(path).toPath().toAbsolutePath().normalize().toFile();
        // A path that does not exist is not a directory and gets an AbstractFile.
        boolean directory = file.isDirectory();
        IAbstractFile abstractFile = files_.get(file.getPath());
        // The kind is checked on every call, because a path can change between file and directory
        // on disk. The replacing object starts with no listeners and no lock.
        if (abstractFile == null || (abstractFile instanceof AbstractFolder) != directory)
        {
            abstractFile = directory ? new AbstractFolder(file) : new AbstractFile(file);
            files_.put(file.getPath(), abstractFile);
        }
        return abstractFile;
    }
}
