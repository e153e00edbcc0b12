package ixravio.util;

import java.io.File;

/**
 * Small helpers used throughout IxraVio.
 */
public class GeneralUtils
{
    /**
     * Returns the home directory of the user, ending with the file separator.
     * 
     * @return the home directory.
     */
    public static String getUsersHomeDirectory()
    {
        return System.getProperty("user.home") + File.separator;
    }

    /**
     * Turns a dotted id into a class path path: "a.b.c.gif" gives "a/b/c.gif" (the last dot
     * stays, it separates the extension).
     * 
     * @param id the dotted id.
     * @return the path.
     */
    public static String convertIdToPath(String id)
    {
        int lastDot = id.lastIndexOf('.');

        if (lastDot < 0)
        {
            return id;
        }

        return id.substring(0, lastDot).replace('.', '/') + id.substring(lastDot);
    }
}
