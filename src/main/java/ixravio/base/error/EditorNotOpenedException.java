/*
 * Checked IxraVio exception for an editor with nothing opened; when save() throws it,
 * Editor.canClose shows it in a dialog.
 */
package ixravio.base.error;

/**
 * An editor has nothing opened.
 */
public class EditorNotOpenedException extends IxraVioException
{
    private static final long serialVersionUID = 22070305487337L;

    public EditorNotOpenedException(String message)
    {
        super(message);
    }

    public EditorNotOpenedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
