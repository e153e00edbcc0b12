package ixravio.base.io;

import ixravio.project.IAbstractFile;

/**
 * Knows the file interpreter providers and picks one for a file.
 */
public interface IFileInterpreterManager
{
    public void addFileInterpreterProvider(IFileInterpreterProvider provider);

    /**
     * Returns the provider for the file's kind, else the text provider.
     */
    public IFileInterpreterProvider getDefaultFileInterpreterProvider(IAbstractFile file);
}
