package ixravio.impl.logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import ixravio.logger.ILogger;
import ixravio.util.resources.ResourceConstants;

/**
 * The log of IxraVio. Lines are written in DEFAULT_LOG_FORMAT to the log file, or to System.out
 * while no file is set. Lines below the log level are dropped.
 */
public class Logger implements ILogger
{
    private static final int LEVEL_DEBUG = 0;
    private static final int LEVEL_INFO = 1;
    private static final int LEVEL_WARNING = 2;

    private static final String[] LEVEL_NAMES = {"DEBUG", "INFO", "WARNING"};

    private static final String DATE_START = "{date:";

    private static Logger instance_ = null;

    private PrintStream out_ = System.out;
    /**
     * Starts at debug, so every line is written until setLogLevel is called.
     */
    private int logLevel_ = LEVEL_DEBUG;

    private Logger()
    {
    }

    public static synchronized Logger getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new Logger();
        }

        return instance_;
    }

    /** Sets the file the lines are appended to. */
    public synchronized void setFile(File file)
    {
        try
        {
            // Append mode keeps earlier lines, and autoflush writes each line at once. The new
            // stream opens before the old one closes, so a failed open leaves the old one in use.
            PrintStream out = new PrintStream(new FileOutputStream(file, true), true);

            // System.out is never closed.
            if (out_ != System.out)
            {
                out_.close();
            }
            out_ = out;
        }
        catch (FileNotFoundException e)
        {
            // The warning goes to the stream still in use.
            warning("Cannot write the log file " + file + ": " + e.getMessage());
        }
    }

    /** Sets the lowest level that is written: 0 debug, 1 info, 2 warning. */
    public synchronized void setLogLevel(int logLevel)
    {
        // A value above 2 drops every line; a negative value lets every line through.
        logLevel_ = logLevel;
    }

    public void log(String message)
    {
        write(LEVEL_DEBUG, message);
    }

    public void info(String message)
    {
        write(LEVEL_INFO, message);
    }

    public void warning(String message)
    {
        write(LEVEL_WARNING, message);
    }

    /**
     * Synchronized, so lines from threads do not interleave and setFile cannot swap the stream in
     * the middle of a line.
     */
    private synchronized void write(int level, String message)
    {
        // At level 1, debug lines are dropped and info and warning lines are kept.
        if (level < logLevel_)
        {
            return;
        }

        String line = ResourceConstants.DEFAULT_LOG_FORMAT;
        int start = line.indexOf(DATE_START);

        // {date:PATTERN} is replaced by the current time in the SimpleDateFormat PATTERN.
        if (start >= 0)
        {
            // Only the first date placeholder is replaced. The format needs a closing brace after
            // it.
            int end = line.indexOf('}', start);
            // With the format "{date:HH:mm} {level}: {message}" at 9:05, an info line reads "09:05
            // INFO: started".
            String date = new SimpleDateFormat(line.substring(start + DATE_START.length(), end)).format(new Date());

            line = line.substring(0, start) + date + line.substring(end + 1);
        }

        // A null message is written as "null".
        out_.println(line.replace("{level}", LEVEL_NAMES[level]).replace("{message}", String.valueOf(message)));
    }
}
