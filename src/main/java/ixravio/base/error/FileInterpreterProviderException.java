package ixravio.base.error;

/**
 * A file interpreter provider could not create a file interpreter.
 */
public class FileInterpreterProviderException extends IxraVioException
{
    private static final long serialVersionUID = 11166450108608L;

    /**
     * Workbench.openFile puts this message into the CannotOpenFileException it throws.
     */
    public FileInterpreterProviderException(String message)
    {
        super(message);
    }

    public FileInterpreterProviderException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
