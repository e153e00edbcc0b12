package ixravio.impl.text.io;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IAbstractFile;

/** Makes the text file interpreters; every file that is no directory can be read as text. */
public class TextFileProvider implements IFileInterpreterProvider
{
    public Icon getIcon()
    {
        return ResourceLoader.getInstance().getIcon("icon/defaultFile16");
    }

    public boolean accepts(IAbstractFile file)
    {
        // Only directories are refused; binary files are accepted as text too.
        return !file.getFile().isDirectory();
    }

    public Object createFromFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        try
        {
            return new TextFile(file, this);
        }
        catch (FileInterpreterException e)
        {
            // The message of the interpreter error is kept for the user.
            throw new FileInterpreterProviderException(e.getMessage(), e);
        }
    }

    /**
     * Creates the empty file on disk, with its parent folders, and returns its {@link TextFile}.
     * An existing file is not overwritten but refused.
     */
    public Object createNewFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        // Made absolute so that getParentFile() is not null for a bare file name.
        File newFile = file.getFile().getAbsoluteFile();

        // The result is not checked; if the folders cannot be made, createNewFile fails with an
        // IOException.
        newFile.getParentFile().mkdirs();

        try
        {
            // createNewFile returns false when the file already exists, and leaves that file
            // untouched.
            if (!newFile.createNewFile())
            {
                throw new FileInterpreterProviderException("The file " + file.getName() + " already exists.");
            }
        }
        catch (IOException e)
        {
            throw new FileInterpreterProviderException("The file " + file.getName() + " cannot be created.", e);
        }

        // Reads the new file back, which gives a TextFile with empty text.
        return createFromFile(file);
    }
}
