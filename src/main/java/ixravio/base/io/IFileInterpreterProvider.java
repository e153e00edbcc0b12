package ixravio.base.io;

import javax.swing.Icon;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.project.IAbstractFile;

/**
 * Creates the file interpreters of one kind of file.
 */
public interface IFileInterpreterProvider
{
    public Icon getIcon();

    public boolean accepts(IAbstractFile file);

    /**
     * Workbench.openFile hands the returned interpreter to EditorManager.createEditor.
     */
    public Object createFromFile(IAbstractFile file) throws FileInterpreterProviderException;

    /**
     * Creates the file on disk and its file interpreter.
     */
    public Object createNewFile(IAbstractFile file) throws FileInterpreterProviderException;
}
