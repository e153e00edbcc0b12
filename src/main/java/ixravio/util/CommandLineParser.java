package ixravio.util;

/** Reads options of the form "--option value" from the command line arguments. */
public class CommandLineParser
{
    private String[] args_;

    public CommandLineParser(String[] args)
    {
        args_ = args;
    }

    public boolean isOptionSet(String option)
    {
        return indexOf(option) >= 0;
    }

    /**
     * Returns the argument after the option, e.g. "--workspace"; null if the option is not set or
     * is the last argument.
     */
    public String getArgument(String option)
    {
        int index = indexOf(option);

        // For {"--workspace", "w.wks"} this gives "w.wks"; for {"--workspace"} alone it gives
        // null.
        return (index < 0 || index + 1 >= args_.length) ? null : args_[index + 1];
    }

    private int indexOf(String option)
    {
        for (int i = 0; i < args_.length; i++)
        {
            // This is an exact, case-sensitive match, and the first occurrence wins.
            if (args_[i].equals(option))
            {
                return i;
            }
        }

        return -1;
    }
}
