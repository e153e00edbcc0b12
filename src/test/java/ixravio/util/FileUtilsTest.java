/*
 * Tests the FileUtils copy helpers on files written under TestApp.DIR. With a.txt and "a (2).txt"
 * already in the target folder, a copy without overwrite must land in "a (3).txt". With overwrite,
 * it must replace a.txt. A recursive copy of folder q into "into" must recreate q/sub/b.txt but
 * leave out the .prj file that ProjectFileProvider handles.
 */
package ixravio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import ixravio.TestApp;
import ixravio.impl.project.io.ProjectFileProvider;

public class FileUtilsTest
{
    @Test
    public void copyWithoutOverwritePicksAFreeName() throws Exception
    {
        File from = TestApp.write("fu/a.txt", "1");
        TestApp.write("fu/to/a.txt", "0");
        TestApp.write("fu/to/a (2).txt", "0");
        File copy = FileUtils.copy(from, new File(TestApp.DIR, "fu/to/a.txt"), false);
        assertEquals("a (3).txt", copy.getName());
        assertEquals("1", TestApp.read(copy));
        FileUtils.copy(from, new File(TestApp.DIR, "fu/to/a.txt"), true);
        assertEquals("1", TestApp.read(new File(TestApp.DIR, "fu/to/a.txt")));
    }

    @Test
    public void recursiveCopyLeavesOutTheProvidersFiles() throws Exception
    {
        TestApp.write("fr/q/q.prj", "");
        TestApp.write("fr/q/sub/b.txt", "b");
        FileUtils.recursiveCopy(new File(TestApp.DIR, "fr/q"), new File(TestApp.DIR, "fr/into"), new ProjectFileProvider());
        assertTrue(new File(TestApp.DIR, "fr/into/q/sub/b.txt").isFile());
        assertFalse(new File(TestApp.DIR, "fr/into/q/q.prj").exists());
    }
}
