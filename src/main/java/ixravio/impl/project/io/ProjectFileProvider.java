/*
 * Lets the file-interpreter mechanism recognize project files and turn them into ProjectFile
 * objects, either by reading an existing .prj file or by writing an empty one first.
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
 * Provides the ProjectFile of a project file (*.prj).
 */
public class ProjectFileProvider implements IFileInterpreterProvider
{
    public Icon getIcon()
    {
        return ResourceLoader.getInstance().getIcon("icon/project16");
    }

    public boolean accepts(IAbstractFile file)
    {
        // The extension check ignores case, so "Demo.PRJ" is accepted; a directory with that name
        // is not.
        return file.getName().toLowerCase().endsWith(".prj") && !file.getFile().isDirectory();
    }

    public Object createFromFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        try
        {
            return new ProjectFile(file);
        }
        catch (IOException e)
        {
            // A read failure is wrapped, so callers such as WorkspaceFile.load can log it and skip
            // the project.
            throw new FileInterpreterProviderException("Cannot read the project " + file.getFile(), e);
        }
    }

    public Object createNewFile(IAbstractFile file) throws FileInterpreterProviderException
    {
        File prj = file.getFile();
        try
        {
            // Missing parent directories are created; the result is not checked, so a failure
            // shows up when the file is written.
            prj.getParentFile().mkdirs();
            // An empty file means an empty blacklist, and an existing file with the same name is
            // truncated.
            Files.write(prj.toPath(), new byte[0]);
            return new ProjectFile(file);
        }
        catch (IOException e)
        {
            throw new FileInterpreterProviderException("Cannot create the project " + prj, e);
        }
    }
}
