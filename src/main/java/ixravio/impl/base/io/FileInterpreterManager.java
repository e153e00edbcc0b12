package ixravio.impl.base.io;

import java.util.ArrayList;
import java.util.List;

import ixravio.base.io.IFileInterpreterManager;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.text.io.TextFileProvider;
import ixravio.impl.util.resources.ResourceConstants;
import ixravio.project.IAbstractFile;

/**
 * Knows the file interpreter providers and picks the one for a file. The text provider accepts
 * every file, so it is the fallback when no other provider accepts the file.
 */
public class FileInterpreterManager implements IFileInterpreterManager
{
    private static FileInterpreterManager instance_ = null;

    private List<IFileInterpreterProvider> providers_ = new ArrayList<IFileInterpreterProvider>();

    private FileInterpreterManager()
    {
    }

    public static synchronized FileInterpreterManager getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new FileInterpreterManager();
        }

        return instance_;
    }

    public void addFileInterpreterProvider(IFileInterpreterProvider provider)
    {
        // Lookups go in registration order, so an earlier provider wins when two accept a file.
        // Duplicates are kept.
        providers_.add(provider);
    }

    /**
     * Matches the exact class only, so a subclass of providerClass is not returned. The first
     * match wins.
     */
    public IFileInterpreterProvider getFileInterpreterProvider(Class<?> providerClass)
    {
        for (IFileInterpreterProvider provider : providers_)
        {
            if (provider.getClass().equals(providerClass))
            {
                return provider;
            }
        }

        return null;
    }

    /**
     * Returns the first provider other than the text provider that accepts the file, else the
     * registered text provider, else the default one.
     */
    public IFileInterpreterProvider getDefaultFileInterpreterProvider(IAbstractFile file)
    {
        IFileInterpreterProvider textProvider = null;

        for (IFileInterpreterProvider provider : providers_)
        {
            // A text provider, including a subclass, is passed over even if it accepts the file.
            // Only the first one is kept as the fallback.
            if (provider instanceof TextFileProvider)
            {
                if (textProvider == null)
                {
                    textProvider = provider;
                }
            }
            else if (provider.accepts(file))
            {
                return provider;
            }
        }

        return (textProvider == null) ? ResourceConstants.DEFAULT_FILETYPE_PROVIDER : textProvider;
    }
}
