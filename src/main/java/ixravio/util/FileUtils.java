package ixravio.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import ixravio.base.io.IFileInterpreterProvider;
import ixravio.project.FileSystem;

/**
 * Copies files and folders.
 */
public final class FileUtils
{
    private FileUtils()
    {
    }

    /**
     * Copies the file. When not overwriting and the target exists, the copy takes the first free
     * name "name (2).ext", "name (3).ext", ... Returns the file written.
     */
    public static File copy(File from, File to, boolean overwrite) throws IOException
    {
        // With overwrite, an existing target is replaced.
        File target = overwrite ? to : freeFile(to);
        // REPLACE_EXISTING is needed for overwrite; a free file does not exist yet.
        Files.copy(from.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }

    private static File freeFile(File to)
    {
        String name = to.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole, so ".gitignore" becomes ".gitignore (2)";
        // "a.txt" becomes "a (2).txt".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File target = to;
        // Numbering starts at 2, and the first name that does not exist is taken.
        for (int i = 2; target.exists(); i++)
        {
            target = new File(to.getParentFile(), base + " (" + i + ")" + extension);
        }
        return target;
    }

    /**
     * Copies the folder into the directory "into" (as into/folder's name, or the first free name
     * as copy gives it), leaving out the files that leaveOut accepts.
     */
    public static void recursiveCopy(File folder, File into, IFileInterpreterProvider leaveOut)
        throws IOException
    {
        File target = freeFile(new File(into, folder.getName()));
        // mkdirs fails if the folder exists, which freeFile has ruled out.
        if (!target.mkdirs())
        {
            throw new IOException("Cannot create the folder " + target);
        }
        File[] files = folder.listFiles();
        // An unreadable folder gives an empty copy.
        if (files == null)
        {
            return;
        }
        for (File file : files)
        {
            // Subfolders are always copied; leaveOut only judges files.
            if (file.isDirectory())
            {
                recursiveCopy(file, target, leaveOut);
            }
            else if (!leaveOut.accepts(FileSystem.getInstance().createAbstractFile(file.getPath())))
            {
                Files.copy(file.toPath(), new File(target, file.getName()).toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
