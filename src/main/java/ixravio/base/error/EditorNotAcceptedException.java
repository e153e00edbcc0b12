package ixravio.base.error;

/**
 * An editor does not accept the element to be opened.
 */
public class EditorNotAcceptedException extends IxraVioException
{
    private static final long serialVersionUID = 3221291951845L;

    /**
     * Editor.open throws this with the refused element in the message.
     */
    public EditorNotAcceptedException(String message)
    {
        super(message);
    }

    public EditorNotAcceptedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
