/*
 * Lets the file-interpreter mechanism recognize workspace files and turn them into WorkspaceFile
 * objects. Neither path reads the file, so callers must call load on the result.
 */
package ixravio.impl.project.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.Icon;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IAbstractFile;

/**
 * Provides the WorkspaceFile of a workspace file (*.wks).
 */
public class WorkspaceFileProvider implements IFileInterpreterProvider
{
    public Icon getIcon()
    {
        return ResourceLoader.getInstance().getIcon("icon/ixravio16");
    }

    public boolean accepts(IAbstractFile file)
    {
        // The extension check ignores case, and a directory named like a workspace is refused.
        return file.getName().toLowerCase().endsWith(".wks") && !file.getFile().isDirectory();
    }

    /**
     * Returns the workspace of the file; it is read by load().
     */
    public Object createFromFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        // Never fails here: a missing or unreadable file only shows up when load is called.
        return new WorkspaceFile(file);
    }

    public Object createNewFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        File wks = file.getFile();
        try
        {
            wks.getParentFile().mkdirs();
            // An empty workspace file lists no projects, and an existing file of that name is
            // truncated.
            Files.write(wks.toPath(), new byte[0]);
        }
        catch (IOException e)
        {
            throw new FileInterpreterProviderException("Cannot create the workspace " + wks, e);
        }
        // Returned only after the empty file was written.
        return new WorkspaceFile(file);
    }
}
