package ixravio.base.error;

/**
 * A file interpreter could not read or write its file.
 */
public class FileInterpreterException extends IxraVioException
{
    private static final long serialVersionUID = 20578153646909L;

    public FileInterpreterException(String message)
    {
        super(message);
    }

    /**
     * Keeps the underlying read or write error as the cause.
     */
    public FileInterpreterException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
