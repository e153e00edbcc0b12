/*
 * Tests that the workspace GUI shows projects, hides blacklisted files and loads workspaces and
 * projects. They run against one application started once for the class, so files a test writes
 * under TestApp.DIR stay there for the later tests. Each test changes files on disk and then calls
 * update on a tree node so the tree picks up the change. It then checks the tree, the project or
 * workspace files on disk, and the stored preferences. Loading from disk goes through choose,
 * which fires a registered action and answers its file chooser.
 */
package ixravio.impl.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFileChooser;

import org.junit.BeforeClass;
import org.junit.Test;

import ixravio.TestApp;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.preferences.PreferenceStore;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

public class WorkspaceTest
{
    /**
     * Starts the shared application once for the class; every test assumes the workspace "w" it
     * opens, with projects p1 and p2.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        TestApp.start();
    }

    /**
     * Fires the action with the given id and answers the JFileChooser in the dialog it opens. A
     * null file cancels the chooser; any other file is selected and approved. Returns what
     * TestApp.withDialog yields for that dialog, which callers here ignore.
     */
    private static String choose(String actionId, File file) throws Exception
    {
        return TestApp.withDialog(() -> ActionHandler.getInstance().getAction(actionId).actionPerformed(null),
            dialog -> {
                JFileChooser chooser = TestApp.find(dialog, JFileChooser.class, null);
                // Cancelling lets a test check that declining the dialog leaves the current
                // workspace loaded.
                if (file == null)
                {
                    chooser.cancelSelection();
                    return;
                }
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            });
    }

    @Test
    public void treeShowsProjectsWithoutHiddenOrBlacklistedFiles() throws Exception
    {
        // Only a.txt and src are expected under p1, so hidden and blacklisted entries and the
        // project file p1.prj itself must not appear.
        assertEquals("[a.txt, src]", TestApp.children("p1"));
        assertNotNull(TestApp.node("p1", "src", "b.txt"));
        assertTrue(TestApp.node("p1", "src").isFolder());
        assertNotNull(TestApp.node("p2", "c.txt"));
        // isProject must be true for the .prj file and false for an ordinary file in the same
        // folder.
        assertTrue(ProjectGuiLinker.getInstance().isProject(file("p1/p1.prj")));
        assertFalse(ProjectGuiLinker.getInstance().isProject(file("p1/a.txt")));
        // Row 0 is the tree's top row, and selecting it must leave no selected project.
        TestApp.edt(() -> ProjectTreePane.getInstance().getTree().setSelectionRow(0));
        assertNull(ProjectGuiLinker.getInstance().getSelectedProject());
    }

    /**
     * Resolves a path relative to TestApp.DIR into the application's abstract file.
     */
    private static IAbstractFile file(String path)
    {
        return FileSystem.getInstance().createAbstractFile(new File(TestApp.DIR, path).getPath());
    }

    @Test
    public void blacklistedFileLeavesTheTreeAndStaysInTheProjectFile() throws Exception
    {
        TestApp.write("p2/tmp.txt", "t");
        // The new file gets a tree node only after this update, and that node is needed to
        // blacklist it.
        TestApp.edt(() -> TestApp.node("p2").update());
        TestApp.edt(() -> ProjectGuiLinker.getInstance().addToBlacklist(TestApp.node("p2", "tmp.txt")));
        assertNull(TestApp.node("p2", "tmp.txt"));
        // The blacklist entry is stored in p2.prj as one line ending in a newline, and here it is
        // expected to be the only line.
        assertEquals("tmp.txt\n", TestApp.read(new File(TestApp.DIR, "p2/p2.prj")));
        // tmp.txt is still on disk, so this second rescan checks that the blacklist keeps hiding
        // it.
        TestApp.edt(() -> TestApp.node("p2").update());
        assertNull(TestApp.node("p2", "tmp.txt"));
    }

    @Test
    public void newFoldersComeBeforeTheirChildrenAndRemovedOnesLeave() throws Exception
    {
        // This one write creates both folders d and e, so a single update must add each folder
        // before the file inside it for the path to resolve.
        TestApp.write("p2/d/e/f.txt", "f");
        TestApp.edt(() -> TestApp.node("p2").update());
        assertNotNull(TestApp.node("p2", "d", "e", "f.txt"));
        // Deleting the folder on disk must remove its whole subtree at the next update.
        TestApp.delete(new File(TestApp.DIR, "p2/d"));
        TestApp.edt(() -> TestApp.node("p2").update());
        assertNull(TestApp.node("p2", "d"));
    }

    @Test
    public void loadWorkspaceSwitchesAndIsRemembered() throws Exception
    {
        // Writes a second workspace file that lists p2's project file path as its single line.
        File other = TestApp.write("w2/w2.wks", new File(TestApp.DIR, "p2/p2.prj") + "\n");
        choose("file.load.workspace", null);
        assertEquals("w", TestApp.node().toString());
        try
        {
            choose("file.load.workspace", other);
            assertEquals("w2", TestApp.node().toString());
            assertEquals("[p2]", TestApp.children());
            assertEquals(other.getPath(), PreferenceStore.getInstance().getPreferenceChildNode("preference.workspace")
                .readString("preference.workspace.lastworkspace", null));
        }
        finally
        {
            // Switches back in finally so later tests see the original workspace even when an
            // assertion above fails.
            TestApp.useWorkspace(TestApp.WORKSPACE);
        }
    }

    @Test
    public void loadProjectJoinsTheWorkspaceAndItsFile() throws Exception
    {
        // The project file is empty, so it blacklists nothing.
        File project = TestApp.write("p4/p4.prj", "");
        TestApp.write("p4/x.txt", "x");
        choose("file.load.project", project);
        assertNotNull(TestApp.node("p4", "x.txt"));
        // Loads the same project a second time; the node must still take in new files afterwards.
        choose("file.load.project", project);
        TestApp.write("p4/y.txt", "y");
        TestApp.edt(() -> TestApp.node("p4").update());
        assertNotNull(TestApp.node("p4", "y.txt"));
        // Loading a project must also record its path in the current workspace file.
        assertTrue(TestApp.read(TestApp.WORKSPACE).contains(project.getPath()));
    }
}
