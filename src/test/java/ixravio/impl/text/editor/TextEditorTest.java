/*
 * Tests text editors opened from the project tree, driving them through the Swing text pane, the
 * File menu and confirmation dialogs. open writes a file under p2, refreshes the tree, runs its
 * node and expects exactly one editor for the file. Each test then checks the text, the file on
 * disk, the lock on the abstract file and the colour of the editor's tab. Tests close their
 * editors so that the open-editor counts in closingAModifiedEditorAsks see only its own editor.
 */
package ixravio.impl.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import ixravio.TestApp;
import ixravio.base.editor.IEditor;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.text.io.TextFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

public class TextEditorTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestApp.start();
    }

    private static TextEditor open(String name, String text) throws Exception
    {
        TestApp.write("p2/" + name, text);
        TestApp.edt(() -> TestApp.node("p2").update());
        // Running the node opens the file; the update before it is needed so the node for the new
        // file exists.
        TestApp.edt(() -> ProjectGuiLinker.getInstance().run(TestApp.node("p2", name)));
        IEditor[] editors = Workbench.getInstance().findEditors(file(name));
        // Exactly one editor is expected for the file, so an editor left over from an earlier test
        // would fail here.
        assertEquals(1, editors.length);
        return (TextEditor) editors[0];
    }

    private static IAbstractFile file(String name)
    {
        return FileSystem.getInstance().createAbstractFile(new File(TestApp.DIR, "p2/" + name).getPath());
    }

    /**
     * replaceSelection inserts at the caret when nothing is selected. Opening "old" and typing
     * "new " gives "oldnew ", so the caret starts at the end of the loaded text.
     */
    private static void type(TextEditor editor, String text) throws Exception
    {
        TestApp.edt(() -> editor.getTextPane().replaceSelection(text));
    }

    /**
     * Searches the first menu of the menu bar by item text, skipping null entries that getItem
     * returns for non-item components. Returns null when no item matches, which shows that an
     * editor's items left the menu.
     */
    private static JMenuItem fileMenuItem(String text)
    {
        JMenu menu = MainFrame.getInstance().getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
        {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
            {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /**
     * Reads the foreground of the tab that holds the editor's component; the tests expect red
     * while modified and black after saving.
     */
    private static Color tabColor(TextEditor editor)
    {
        return MainFrame.getInstance().getExtendedPane().getForegroundAt(
            MainFrame.getInstance().getExtendedPane().indexOfComponent(editor.getComponent()));
    }

    @Test
    public void openShowsTheFileInATabWithTheEditorsMenu() throws Exception
    {
        TextEditor editor = open("open.txt", "one\ntwo\n");
        assertEquals("one\ntwo\n", editor.getText());
        assertEquals("open.txt", MainFrame.getInstance().getExtendedPane().getTitleAt(
            MainFrame.getInstance().getExtendedPane().getSelectedIndex()));
        assertTrue(fileMenuItem("Save") != null);
        // Running the node again must reuse the open editor, so the count stays at one.
        TestApp.edt(() -> ProjectGuiLinker.getInstance().run(TestApp.node("p2", "open.txt")));
        assertEquals(1, Workbench.getInstance().findEditors(file("open.txt")).length);
        TestApp.edt(() -> Workbench.getInstance().closeEditor(editor, true));
        // After the editor closes, its Save item must leave the File menu.
        assertTrue(fileMenuItem("Save") == null);
    }

    @Test
    public void typingLocksAndSaveWritesTheFile() throws Exception
    {
        TextEditor editor = open("save.txt", "old");
        type(editor, "new ");
        // A single edit both marks the editor modified and locks its file.
        assertTrue(editor.isModified() && file("save.txt").isLocked());
        assertEquals(Color.RED, tabColor(editor));
        TestApp.edt(() -> fileMenuItem("Save").doClick());
        assertEquals("oldnew ", TestApp.read(new File(TestApp.DIR, "p2/save.txt")));
        assertFalse(editor.isModified() || file("save.txt").isLocked());
        assertEquals(Color.BLACK, tabColor(editor));
        TestApp.edt(() -> Workbench.getInstance().closeEditor(editor, true));
    }

    @Test
    public void closingAModifiedEditorAsks() throws Exception
    {
        TextEditor editor = open("close.txt", "keep");
        type(editor, "x");
        // Cancel must keep the editor open, and the question shown must name the file.
        String question = TestApp.withDialog(() -> fileMenuItem("Close").doClick(), TestApp.click("Cancel"));
        assertTrue(question.contains("close.txt"));
        assertEquals(1, Workbench.getInstance().getOpenEditors().length);
        // Answering No closes without saving, which releases the lock and leaves "keep" on disk.
        TestApp.withDialog(() -> fileMenuItem("Close").doClick(), TestApp.click("No"));
        assertEquals(0, Workbench.getInstance().getOpenEditors().length);
        assertFalse(file("close.txt").isLocked());
        assertEquals("keep", TestApp.read(new File(TestApp.DIR, "p2/close.txt")));
    }

    @Test
    public void cutAndPasteMoveText() throws Exception
    {
        TextEditor editor = open("clip.txt", "abc");
        TestApp.edt(() -> {
            // Selecting offset 0 to 1 and cutting leaves "bc"; the caret at 2 is the end, so
            // pasting "a" gives "bca".
            editor.getTextPane().select(0, 1);
            editor.getTextPane().getActionMap().get("cut").actionPerformed(null);
            editor.getTextPane().setCaretPosition(2);
            editor.getTextPane().getActionMap().get("paste").actionPerformed(null);
        });
        assertEquals("bca", editor.getText());
        TestApp.edt(() -> Workbench.getInstance().closeEditor(editor, true));
    }

    @Test
    public void otherEditorsOfALockedFileAreReadOnlyUntilSaved() throws Exception
    {
        TextEditor editor = open("lock.txt", "l");
        TextEditorProvider provider = new TextEditorProvider();
        // Built straight from the providers rather than through the tree, so lock.txt gets a
        // second editor next to the one open opened.
        TextEditor second = (TextEditor) provider.createEditor(new TextFileProvider().createFromFile(file("lock.txt")));
        TestApp.edt(() -> {
            // The second editor gets its file and is initialized before any typing, so it sees the
            // lock taken by the first.
            second.setAbstractFile(file("lock.txt"));
            second.initialize();
        });
        type(editor, "m");
        assertFalse(second.getTextPane().isEditable());
        // Saving through the pane's "save" action writes "lm" and releases the lock, so the second
        // editor becomes editable again.
        TestApp.edt(() -> editor.getTextPane().getActionMap().get("save").actionPerformed(null));
        assertTrue(second.getTextPane().isEditable());
        assertEquals("lm", TestApp.read(new File(TestApp.DIR, "p2/lock.txt")));
        TestApp.edt(() -> Workbench.getInstance().closeEditor(editor, true));
    }
}
