package ixravio.util;

import java.io.File;

/** Small helpers used throughout IxraVio. */
public class GeneralUtils
{
    /** Returns the home directory of the user, ending with the file separator. */
    public static String getUsersHomeDirectory()
    {
        return System.getProperty("user.home") + File.separator;
    }

    /**
     * Turns a dotted id into a class path path: "a.b.c.gif" gives "a/b/c.gif" (the last dot
     * stays, it separates the extension).
     */
    public static String convertIdToPath(String id)
    {
        int lastDot = id.lastIndexOf('.');

        // Only dots before the last one become slashes, so "a.b" comes back as "a.b". An id
        // without a dot comes back unchanged.
        return (lastDot < 0) ? id : id.substring(0, lastDot).replace('.', '/') + id.substring(lastDot);
    }
}
