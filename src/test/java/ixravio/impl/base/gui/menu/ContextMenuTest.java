/*
 * Exercises the context menu of project tree nodes in the fixture projects p3 and p2: its default
 * entries, open and close with a save question, copy and paste with name conflicts, rename, delete
 * and an added entry limited by a selection model. menu builds a popup from a selection of tree
 * nodes, and click finds an entry by its text and clicks it on the event thread. Tests change
 * files in p3 on disk and refresh its node with update when files are written outside the program.
 */
package ixravio.impl.base.gui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import ixravio.TestApp;
import ixravio.base.gui.selection.ISelectionFilter;
import ixravio.base.gui.selection.ISelectionModel;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.gui.AbstractFileSelection;
import ixravio.impl.project.gui.ProjectTreeNode;
import ixravio.project.FileSystem;
import ixravio.project.IProjectTreeNode;

public class ContextMenuTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestApp.start();
    }

    /**
     * Each String[] is a name path from the root, resolved by TestApp.node.
     */
    private static JPopupMenu menu(String[]... paths)
    {
        List<IProjectTreeNode> nodes = new ArrayList<IProjectTreeNode>();
        for (String[] path : paths)
        {
            nodes.add(TestApp.node(path));
        }
        return (JPopupMenu) ContextMenuManager.getInstance().createContextMenu(new AbstractFileSelection(nodes));
    }

    private static String[] p(String... names)
    {
        return names;
    }

    /**
     * Components that are not JMenuItems, the separators, are listed as "-"; a JMenu is a
     * JMenuItem, so submenus show their text.
     */
    private static List<String> texts(JPopupMenu menu)
    {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < menu.getComponentCount(); i++)
        {
            texts.add(menu.getComponent(i) instanceof JMenuItem ? ((JMenuItem) menu.getComponent(i)).getText() : "-");
        }
        return texts;
    }

    private static void click(String text, String[]... paths) throws Exception
    {
        JPopupMenu menu = menu(paths);
        // Finding the entry by text keeps callers independent of positions; an unknown text gives
        // index -1 and getComponent throws.
        TestApp.edt(() -> ((JMenuItem) menu.getComponent(texts(menu).indexOf(text))).doClick());
    }

    private static File file(String path)
    {
        return new File(TestApp.DIR, path);
    }

    @Test
    public void menuHoldsTheDefaultEntriesAndOpenOpensTheFile() throws Exception
    {
        JPopupMenu menu = menu(p("p3", "a.txt"));
        // Positions used below: 1 Open with..., 6 Rename, 7 Delete, 9 Save, 10 Close.
        assertEquals("[Open, Open with..., -, Copy, Paste, -, Rename, Delete, -, Save, Close]", texts(menu).toString());
        JMenu openWith = (JMenu) menu.getComponent(1);
        assertEquals(1, openWith.getItemCount());
        assertFalse(openWith.getItem(0).isEnabled());
        // KeyStroke.toString form of Ctrl+S.
        assertEquals("ctrl pressed S", ((JMenuItem) menu.getComponent(9)).getAccelerator().toString());
        click("Open", p("p3", "a.txt"));
        assertEquals(1, Workbench.getInstance().findEditors(FileSystem.getInstance().createAbstractFile(file("p3/a.txt").getPath())).length);
        TestApp.edt(() -> Workbench.getInstance().getOpenEditors()[0].setModified(true));
        // The menu is rebuilt after the editor was marked modified.
        JPopupMenu close = menu(p("p3", "a.txt"));
        // Close asks about the modified editor; Cancel keeps it open, No then closes it.
        TestApp.withDialog(() -> ((JMenuItem) close.getComponent(10)).doClick(), TestApp.click("Cancel"));
        assertEquals(1, Workbench.getInstance().getOpenEditors().length);
        TestApp.withDialog(() -> ((JMenuItem) close.getComponent(10)).doClick(), TestApp.click("No"));
        assertEquals(0, Workbench.getInstance().getOpenEditors().length);
    }

    @Test
    public void copyAndPasteImportFilesIntoAnotherOrTheSameFolder() throws Exception
    {
        click("Copy", p("p3", "a.txt"));
        click("Paste", p("p3", "d"));
        // Pasting onto folder d stores a copy of a.txt there with its content "a".
        assertEquals("a", TestApp.read(file("p3/d/a.txt")));
        assertNotNull(TestApp.node("p3", "d", "a.txt"));
        click("Copy", p("p3", "d", "x.txt"));
        // click throws checked exceptions, which the Runnable cannot, so they are wrapped.
        TestApp.withDialog(() -> {
            try
            {
                click("Paste", p("p3", "d", "a.txt"));
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }, TestApp.click("Yes"));
        // Pasting onto d/a.txt targets its folder d, which already holds x.txt; the question is
        // answered Yes and the copy takes the free name "x (2).txt".
        assertEquals("x", TestApp.read(file("p3/d/x (2).txt")));
    }

    @Test
    public void pastedFolderTakesAFreeNameAndEntersASiblingNamedLikeIt() throws Exception
    {
        click("Copy", p("p3", "d"));
        // p3 already holds d, so the pasted folder becomes "d (2)".
        click("Paste", p("p3"));
        click("Paste", p("p3", "d (2)"));
        assertEquals("x", TestApp.read(file("p3/d (2)/x.txt")));
        // Pasting d again into "d (2)" meets no sibling named d there, so it enters as d, beside
        // the first copy's x.txt.
        assertNotNull(TestApp.node("p3", "d (2)", "d", "x.txt"));
    }

    @Test
    public void renameRenamesOnDisk() throws Exception
    {
        TestApp.write("p3/r.txt", "r");
        // The file was written outside the program, so the node of p3 is refreshed before the menu
        // is built.
        TestApp.edt(() -> TestApp.node("p3").update());
        JPopupMenu menu = menu(p("p3", "r.txt"));
        // Index 6 is Rename; its dialog takes the new name in its text field.
        TestApp.withDialog(() -> ((JMenuItem) menu.getComponent(6)).doClick(), dialog -> {
            TestApp.find(dialog, JTextField.class, null).setText("s.txt");
            TestApp.click("OK").accept(dialog);
        });
        assertFalse(file("p3/r.txt").exists());
        assertEquals("r", TestApp.read(file("p3/s.txt")));
        assertNotNull(TestApp.node("p3", "s.txt"));
    }

    @Test
    public void deleteRemovesFilesAndFoldersWithTheirContents() throws Exception
    {
        TestApp.write("p3/del.txt", "");
        TestApp.write("p3/deld/y.txt", "");
        TestApp.edt(() -> TestApp.node("p3").update());
        click("Open", p("p3", "del.txt"));
        // A modified open editor on del.txt checks that deleting also closes it.
        TestApp.edt(() -> Workbench.getInstance().getOpenEditors()[0].setModified(true));
        JPopupMenu menu = menu(p("p3", "del.txt"), p("p3", "deld"));
        // Index 7 is Delete, applied to both selected nodes; the question is answered Yes.
        TestApp.withDialog(() -> ((JMenuItem) menu.getComponent(7)).doClick(), TestApp.click("Yes"));
        assertFalse(file("p3/del.txt").exists() || file("p3/deld").exists());
        assertNull(TestApp.node("p3", "deld"));
        assertNull(TestApp.node("p3", "del.txt"));
        assertEquals(0, Workbench.getInstance().getOpenEditors().length);
    }

    @Test
    public void addedEntryShowsOnlyForSelectionsItsModelAccepts() throws Exception
    {
        ContextMenuManager manager = ContextMenuManager.getInstance();
        ArrayList<ISelectionModel> models = new ArrayList<ISelectionModel>(Arrays.asList(manager.createSelectionModel(
            new ArrayList<ISelectionFilter>(Arrays.asList(manager.createFileTypeFilter("txt", "Text", "TXT", 1, 1))))));
        manager.addMenuEntry(models, "file.open", "tools", "Open text", 0);
        try
        {
            // An accepted selection gets one more component, the tools submenu at index 11.
            JMenu tools = (JMenu) menu(p("p3", "a.txt")).getComponent(11);
            assertEquals("Open text", tools.getItem(0).getText());
            // Neither a folder nor a selection of two text files gets the added entry, so both
            // stay at 11 components.
            assertEquals(11, menu(p("p3", "d")).getComponentCount());
            assertEquals(11, menu(p("p3", "a.txt"), p("p2", "c.txt")).getComponentCount());
        }
        finally
        {
            // Removing in finally restores the default menu even when an assertion fails.
            manager.removeMenuEntry("file.open");
        }
        assertEquals(11, menu(p("p3", "a.txt")).getComponentCount());
    }
}
