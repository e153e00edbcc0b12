package ixravio.base.editor;

/**
 * Makes editors for file interpreters.
 */
public interface IEditorProvider
{
    /**
     * Returns true if this provider's editors show the file interpreter.
     * 
     * @param element the file interpreter.
     * @return true if accepted.
     */
    public boolean accepts(Object element);

    /**
     * Creates an editor for the file interpreter.
     * 
     * @param element the file interpreter.
     * @return the new editor.
     */
    public IEditor createEditor(Object element);
}
