/*
 * Checks the started application end to end: menu bar and toolbar contents, merging of an added
 * menu template, cancelling exit at a save question, the about dialog, the preference round trip
 * and log filtering. All tests share the one program started by TestApp, so a test that opens an
 * editor closes it again and one that loads other preferences reloads afterwards.
 */
package ixravio.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import ixravio.TestApp;
import ixravio.base.editor.IEditor;
import ixravio.base.gui.IWindow;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.gui.menu.ExtendedMenuBar;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.menu.MenuTemplate;
import ixravio.impl.logger.Logger;
import ixravio.impl.preferences.PreferenceStore;
import ixravio.impl.project.ProjectGuiLinker;

public class StartTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestApp.start();
    }

    /**
     * Separators are null items in a JMenu and are listed as "-".
     */
    private static List<String> items(JMenu menu)
    {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < menu.getItemCount(); i++)
        {
            JMenuItem item = menu.getItem(i);
            texts.add(item == null ? "-" : item.getText());
        }
        return texts;
    }

    @Test
    public void startShowsMenusToolbarAndWorkspace() throws Exception
    {
        // Starting created the default workspace file below the user's home directory.
        assertTrue(new File(System.getProperty("user.home"), ".ixravio/default/default.wks").isFile());
        MainFrame frame = MainFrame.getInstance();
        assertTrue(frame.isVisible());
        JMenuBar bar = frame.getJMenuBar();
        assertEquals(3, bar.getMenuCount());
        assertEquals("Help", bar.getMenu(2).getText());
        // Item 1 of the File menu is the Load submenu checked on the next line.
        assertEquals("[New..., Load..., -, Exit]", items(bar.getMenu(0)).toString());
        assertEquals("[Workspace, Project]", items((JMenu) bar.getMenu(0).getItem(1)).toString());
        assertEquals("[Extension-Manager, Load Extension]", items(bar.getMenu(1)).toString());
        // The first toolbar in the content pane holds three components.
        assertEquals(3, TestApp.find(frame.getContentPane(), javax.swing.JToolBar.class, null).getComponentCount());
        // node() with no names gives the root, which is named after the workspace file "w".
        assertEquals("w", TestApp.node().toString());
        assertTrue(TestApp.node("p1") != null && TestApp.node("p2") != null);
    }

    @Test
    public void extensionTemplatesJoinTheMenuOfTheirId() throws Exception
    {
        MenuTemplate template = new MenuTemplate(ExtendedMenuBar.class, "defaultMenu");
        // Empty seek with offset 0 appends the item to the menu with id "extensions", the second
        // menu, after its two default entries.
        template.addMenuItem("help.about", "extensions", "", 0);
        Workbench.getInstance().getMenuBarManager().addTemplate(template);
        // A fresh bar is built from the registered templates, so the frame's own bar is left
        // untouched.
        JMenuBar bar = MenuBarManager.getInstance().createMenuBar("defaultMenu", new IWindow() {});
        assertEquals("[Extension-Manager, Load Extension, About...]", items(bar.getMenu(1)).toString());
    }

    @Test
    public void cancelAtASaveQuestionStopsTheExit() throws Exception
    {
        TestApp.edt(() -> ProjectGuiLinker.getInstance().run(TestApp.node("p2", "c.txt")));
        // Index 0 takes c.txt to be the only open editor.
        IEditor editor = Workbench.getInstance().getOpenEditors()[0];
        TestApp.edt(() -> editor.setModified(true));
        // Exit stops at the save question for the modified editor; Cancel keeps the frame visible.
        TestApp.withDialog(() -> Ixravio.getInstance().exit(), TestApp.click("Cancel"));
        assertTrue(MainFrame.getInstance().isVisible());
        // Closes the editor again so later tests start with no open editor.
        TestApp.edt(() -> Workbench.getInstance().closeEditor(editor, true));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception
    {
        // withDialog returns the label texts of the about dialog, which carry the product name.
        String text = TestApp.withDialog(() -> ActionHandler.getInstance().getAction("help.about")
            .actionPerformed(null), TestApp.click("OK"));
        assertTrue(text, text.contains("IxraVio") && text.contains("0.5.3"));
    }

    @Test
    public void exitStepsWriteThePreferencesThatTheNextStartReads() throws Exception
    {
        // Saving writes the last workspace, which start set to the fixture workspace.
        PreferenceStore.getInstance().savePreferences();
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(TestApp.PREFERENCES))
        {
            properties.load(in);
        }
        assertTrue(properties.toString().contains(TestApp.WORKSPACE.getPath()));
        // Loading with null is expected to read back the same workspace path.
        PreferenceStore.getInstance().loadPreferences(null);
        assertEquals(TestApp.WORKSPACE.getPath(), PreferenceStore.getInstance()
            .getPreferenceChildNode("preference.workspace").readString("preference.workspace.lastworkspace", null));
    }

    @Test
    public void missingPreferenceFileGivesEmptyPreferences() throws Exception
    {
        PreferenceStore store = PreferenceStore.getInstance();
        // A missing file yields no stored value, so readString returns the given default "x".
        store.loadPreferences(new File(TestApp.DIR, "none.properties").getPath());
        assertEquals("x", store.getPreferenceChildNode("preference.workspace").readString("preference.workspace.lastworkspace", "x"));
        // Reloads so later tests see the normal preferences.
        store.loadPreferences(null);
    }

    @Test
    public void logLevelOptionDropsLowerLines() throws Exception
    {
        Logger.getInstance().log("debug line of the test");
        Logger.getInstance().info("info line of the test");
        String log = TestApp.read(new File(System.getProperty("java.io.tmpdir"), "log.txt"));
        // (?s) lets .* span lines; the line must carry a date and time stamp, the level INFO and
        // the message.
        assertTrue(log.matches("(?s).*\\d{4}\\.\\w+\\.\\d\\d \\d\\d:\\d\\d:\\d\\d INFO info line of the test.*"));
        assertFalse(log.contains("debug line of the test"));
    }
}
