/*
 * Offers text editors to the editor framework: accepts answers for TextFile elements only, and
 * createEditor builds a TextEditor linked back to this provider.
 */
package ixravio.impl.text.editor;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.impl.text.io.TextFile;

/**
 * Makes a {@link TextEditor} for a {@link TextFile}.
 */
public class TextEditorProvider implements IEditorProvider
{
    public boolean accepts(Object element)
    {
        // Null and other types are refused, so createEditor's cast only meets accepted elements.
        return element instanceof TextFile;
    }

    public IEditor createEditor(Object element)
    {
        return new TextEditor(this, (TextFile) element);
    }
}
