package ixravio.base.io;

import javax.swing.Icon;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.project.IAbstractFile;

/**
 * Creates the file interpreters of one kind of file.
 */
public interface IFileInterpreterProvider
{
    /**
     * Returns the icon of this kind of file.
     * 
     * @return the icon.
     */
    public Icon getIcon();

    /**
     * Returns true if the file is of this provider's kind.
     * 
     * @param file the file.
     * @return true if accepted.
     */
    public boolean accepts(IAbstractFile file);

    /**
     * Creates the file interpreter of an existing file.
     * 
     * @param file the file.
     * @return the file interpreter.
     * @throws FileInterpreterProviderException if the file cannot be read.
     */
    public Object createFromFile(IAbstractFile file) throws FileInterpreterProviderException;

    /**
     * Creates the file on disk and its file interpreter.
     * 
     * @param file the file to be created.
     * @return the file interpreter.
     * @throws FileInterpreterProviderException if the file cannot be created.
     */
    public Object createNewFile(IAbstractFile file) throws FileInterpreterProviderException;
}
