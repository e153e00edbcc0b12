package ixravio.base.error;

/**
 * The base of all checked exceptions of IxraVio.
 */
public class IxraVioException extends Exception
{
    /**
     * Checked, so callers must catch or declare every IxraVio error.
     */
    private static final long serialVersionUID = 4528165920740127473L;

    public IxraVioException(String message)
    {
        super(message);
    }

    public IxraVioException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
