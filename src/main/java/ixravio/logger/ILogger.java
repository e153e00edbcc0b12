package ixravio.logger;

/**
 * Writes messages to the log of IxraVio.
 */
public interface ILogger
{
    /**
     * Logs a debug message.
     */
    public void log(String message);

    /**
     * Logs an information message; warning logs a warning message.
     */
    public void info(String message);

    public void warning(String message);
}
