package ixravio.logger;

/**
 * Writes messages to the log of IxraVio.
 */
public interface ILogger
{
    /**
     * Logs a debug message.
     * 
     * @param message the message.
     */
    public void log(String message);

    /**
     * Logs an information.
     * 
     * @param message the message.
     */
    public void info(String message);

    /**
     * Logs a warning.
     * 
     * @param message the message.
     */
    public void warning(String message);
}
