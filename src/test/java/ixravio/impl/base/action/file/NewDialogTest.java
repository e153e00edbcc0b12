/*
 * Drives the File > New dialog to create a project, a folder and a file, and checks that a blank
 * name is refused. create selects the target node in the project tree, opens the dialog, picks the
 * kind, types the name and presses OK, answering the message dialog that OK may open. Both tests
 * write into the shared fixture workspace.
 */
package ixravio.impl.base.action.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import ixravio.TestApp;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.project.gui.ProjectTreePane;

public class NewDialogTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestApp.start();
    }

    /**
     * selected is a path of names from the root; no names selects the workspace root, as project
     * creation uses.
     */
    private static String create(String kind, String name, String... selected) throws Exception
    {
        TestApp.edt(() -> ProjectTreePane.getInstance().getTree().setSelectionPath(
            new TreePath(TestApp.node(selected).getPath())));
        AtomicReference<String> message = new AtomicReference<String>();
        TestApp.withDialog(() -> ActionHandler.getInstance().getAction("file.new").actionPerformed(null),
            dialog -> {
                TestApp.find(dialog, AbstractButton.class, kind).doClick();
                TestApp.find(dialog, JTextField.class, null).setText(name);
                // Nested withDialog: a message dialog opened by OK is answered with OK and its
                // label text returned, or "" when none appears.
                message.set(TestApp.withDialog(() -> TestApp.find(dialog, AbstractButton.class, "OK").doClick(),
                    TestApp.click("OK")));
                // A dialog still showing after OK means the name was refused; Cancel closes it,
                // since otherwise the outer action would stay blocked.
                if (dialog.isShowing())
                {
                    TestApp.find(dialog, AbstractButton.class, "Cancel").doClick();
                }
            });
        return message.get();
    }

    @Test
    public void newCreatesProjectFolderAndFile() throws Exception
    {
        create("Project", "p5");
        create("Folder", "src", "p5");
        create("File", "a.txt", "p5", "src");
        assertNotNull(TestApp.node("p5", "src", "a.txt"));
        assertTrue(new File(TestApp.DIR, "w/p5/src/a.txt").isFile());
        // The new project sits in the workspace folder w and its project file is recorded in the
        // workspace file.
        assertTrue(TestApp.read(TestApp.WORKSPACE).contains(new File(TestApp.DIR, "w/p5/p5.prj").getPath()));
    }

    @Test
    public void emptyNameCreatesNothing() throws Exception
    {
        File[] before = new File(TestApp.DIR, "p2").listFiles();
        // A name of one blank brings a message mentioning "name" and leaves the number of files in
        // p2 unchanged.
        assertTrue(create("File", " ", "p2").contains("name"));
        assertTrue(new File(TestApp.DIR, "p2").listFiles().length == before.length);
        assertFalse(new File(TestApp.DIR, "p2/ ").exists());
    }
}
