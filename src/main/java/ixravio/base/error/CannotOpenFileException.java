package ixravio.base.error;

/**
 * A file could not be opened in an editor.
 */
public class CannotOpenFileException extends IxraVioException
{
    private static final long serialVersionUID = 10342388489469L;

    public CannotOpenFileException(String message)
    {
        super(message);
    }

    /**
     * Workbench.openFile uses this to wrap the provider's exception, kept as the cause.
     */
    public CannotOpenFileException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
