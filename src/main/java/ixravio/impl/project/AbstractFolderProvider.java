/*
 * Treats directories as a file type. It accepts an abstract file whose underlying file is a
 * directory, shows the look and feel's closed-folder tree icon, and for both opening and creating
 * hands back a new abstract file from FileSystem for the same path.
 */
package ixravio.impl.project;

import java.io.File;

import javax.swing.Icon;
import javax.swing.UIManager;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

/**
 * Provides the folders: its file interpreter is the IAbstractFolder of FileSystem.
 */
public class AbstractFolderProvider implements IFileInterpreterProvider
{
    public Icon getIcon()
    {
        // Null if the look and feel defines no such icon.
        return UIManager.getIcon("Tree.closedIcon");
    }

    public boolean accepts(IAbstractFile file)
    {
        return file.getFile().isDirectory();
    }

    public Object createFromFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        return FileSystem.getInstance().createAbstractFile(file.getFile().getPath());
    }

    public Object createNewFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        File folder = file.getFile();
        // mkdirs returns false when the folder already exists, so the isDirectory check lets an
        // existing folder through. Only a path that is neither created nor a folder, such as an
        // existing plain file, throws.
        if (!folder.mkdirs() && !folder.isDirectory())
        {
            throw new FileInterpreterProviderException("Cannot create the folder " + folder);
        }
        return FileSystem.getInstance().createAbstractFile(folder.getPath());
    }
}
