package ixravio.base.io;

import ixravio.project.IAbstractFile;

/**
 * Knows the file interpreter providers and picks one for a file.
 */
public interface IFileInterpreterManager
{
    /**
     * Adds a provider.
     * 
     * @param provider the provider to be added.
     */
    public void addFileInterpreterProvider(IFileInterpreterProvider provider);

    /**
     * Returns the provider for the file's kind, else the text provider.
     * 
     * @param file the file.
     * @return the provider.
     */
    public IFileInterpreterProvider getDefaultFileInterpreterProvider(IAbstractFile file);
}
