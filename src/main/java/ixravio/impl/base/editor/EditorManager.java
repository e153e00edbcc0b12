package ixravio.impl.base.editor;

import java.util.ArrayList;
import java.util.List;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;

/** Knows the editor providers and makes the editor for a file interpreter. */
public class EditorManager
{
    private static EditorManager instance_ = null;

    /**
     * Order matters: the first provider that accepts wins, so an earlier provider takes precedence
     * over later ones.
     */
    private List<IEditorProvider> providers_ = new ArrayList<IEditorProvider>();

    private EditorManager()
    {
    }

    /**
     * Synchronized so concurrent first calls still create only one manager.
     */
    public static synchronized EditorManager getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new EditorManager();
        }

        return instance_;
    }

    public void addEditorProvider(IEditorProvider provider)
    {
        providers_.add(provider);
    }

    /**
     * Creates the editor of the first provider, in the order they were added, that accepts the
     * file interpreter; null if none does.
     */
    public IEditor createEditor(Object interpreter)
    {
        for (IEditorProvider provider : providers_)
        {
            if (provider.accepts(interpreter))
            {
                return provider.createEditor(interpreter);
            }
        }

        // Callers must handle null when no provider accepts the interpreter.
        return null;
    }
}
