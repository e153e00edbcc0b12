package ixravio.base.editor;

/**
 * Makes editors for file interpreters.
 */
public interface IEditorProvider
{
    /**
     * Editor.open throws EditorNotAcceptedException when this returns false.
     */
    public boolean accepts(Object element);

    public IEditor createEditor(Object element);
}
