/*
 * Builds an extension jar once per class: a source written into the fixture is compiled with the
 * system Java compiler against target/classes and packed with a manifest naming its extension
 * class. The tests then load it through the Load Extension dialog, start recorded extensions whose
 * autoload is on, stop, start and switch autoload in the manager's table, and check that a jar
 * without the manifest attribute is refused. Each test first points the manager at its own record
 * file through extensions. The extension writes info lines to the same log file that StartTest
 * reads.
 */
package ixravio.impl.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import ixravio.TestApp;
import ixravio.base.error.IxraVioException;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.action.ActionHandler;

public class ExtensionManagerTest
{
    /**
     * Built once in start and shared by all tests.
     */
    private static File jar_;
    private static File log_ = new File(System.getProperty("java.io.tmpdir"), "log.txt");

    @BeforeClass
    public static void start() throws Exception
    {
        TestApp.start();
        // The extension adds extension.manager to the help menu through a template, logs the URI
        // of res.txt below its resource base "hello" when the tool is initialized, and logs again
        // on terminate.
        File source = TestApp.write("ext/src/hello/Hello.java", "package hello;\n"
            + "public class Hello extends ixravio.extension.Extension {\n"
            + "  public String getName() { return \"Hello\"; }\n"
            + "  public void initialize(ixravio.base.IWorkbench w) { super.initialize(w);\n"
            + "    ixravio.impl.base.gui.menu.MenuTemplate t = new ixravio.impl.base.gui.menu.MenuTemplate(null, \"defaultMenu\");\n"
            + "    t.addMenuItem(\"extension.manager\", \"help\", \"\", 0); registerMenuBar(t); }\n"
            + "  protected String getResourceBase() { return \"hello\"; }\n"
            + "  public void toolInitialized() { getLogger().info(\"Hello up \" + getResourceLoader().getResource(\"res.txt\")); }\n"
            + "  public void terminate() { getLogger().info(\"Hello terminated\"); }\n}\n");
        File classes = new File(TestApp.DIR, "ext/classes");
        classes.mkdirs();
        // run returns 0 on success; getSystemJavaCompiler needs a JDK and gives null on a plain
        // runtime.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", "target/classes",
            "-d", classes.getPath(), source.getPath()));
        jar_ = jar("hello.jar", "hello.Hello");
    }

    /**
     * A null extensionClass leaves out the Extension-Class attribute, as the refusal test needs.
     */
    private static File jar(String name, String extensionClass) throws Exception
    {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        if (extensionClass != null)
        {
            manifest.getMainAttributes().putValue("Extension-Class", extensionClass);
        }
        File jar = new File(TestApp.DIR, "ext/" + name);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest))
        {
            out.putNextEntry(new JarEntry("hello/Hello.class"));
            // Reads the class compiled in start, so start must run before any jar is built.
            out.write(java.nio.file.Files.readAllBytes(new File(TestApp.DIR, "ext/classes/hello/Hello.class").toPath()));
            out.putNextEntry(new JarEntry("hello/res.txt"));
            // res.txt holds one byte, enough for getResource to find it.
            out.write('r');
        }
        return jar;
    }

    private static List<IExtensionInfo> extensions(String file)
    {
        ExtensionManager.getInstance().setExtensionFile(new File(TestApp.DIR, file).getPath());
        // Switching the record file reloads the list; a copy is returned so later changes do not
        // alter it.
        return new ArrayList<IExtensionInfo>(ExtensionManager.getInstance().getOrderedExtensions());
    }

    @Test
    public void loadExtensionStartsAndRecordsIt() throws Exception
    {
        // load.txt starts absent, so the loaded extension becomes the first and only record.
        extensions("load.txt");
        TestApp.withDialog(() -> ActionHandler.getInstance().getAction("extension.load").actionPerformed(null),
            dialog -> {
                JFileChooser chooser = TestApp.find(dialog, JFileChooser.class, null);
                chooser.setSelectedFile(jar_);
                chooser.approveSelection();
            });
        IExtensionInfo info = ExtensionManager.getInstance().getOrderedExtensions().iterator().next();
        assertNotNull(ExtensionManager.getInstance().getRunningExtension(info));
        // Help is the third menu; its item 1 is the entry Hello's template added.
        assertEquals("Extension-Manager", MainFrame.getInstance().getJMenuBar().getMenu(2).getItem(1).getText());
        // A record line holds autoload flag, class name, name and jar path, separated by tabs.
        assertEquals("true\thello.Hello\tHello\t" + jar_.getPath() + "\n", TestApp.read(new File(TestApp.DIR, "load.txt")));
        // The resource resolves inside the jar as jar:file:...!/hello/res.txt.
        assertTrue(TestApp.read(log_).contains("INFO Hello up jar:file:" + jar_.getPath() + "!/hello/res.txt"));
    }

    @Test
    public void autoLoadStartsTheRecordedExtensionsThatHaveItOn() throws Exception
    {
        // Two records of the same jar: the first with autoload off, the second on.
        TestApp.write("auto.txt", "false\thello.Hello\tOff\t" + jar_ + "\ntrue\thello.Hello\tOn\t" + jar_ + "\n");
        List<IExtensionInfo> infos = extensions("auto.txt");
        ExtensionManager.getInstance().loadAutoLoadExtensions();
        assertNull(ExtensionManager.getInstance().getRunningExtension(infos.get(0)));
        assertEquals("Hello", ExtensionManager.getInstance().getRunningExtension(infos.get(1)).getName());
    }

    @Test
    public void managerStopsStartsAndSwitchesAutoload() throws Exception
    {
        TestApp.write("manager.txt", "true\thello.Hello\tHello\t" + jar_ + "\n");
        IExtensionInfo info = extensions("manager.txt").get(0);
        ExtensionManager.getInstance().loadAutoLoadExtensions();
        Object bar = MainFrame.getInstance().getJMenuBar();
        TestApp.withDialog(() -> ActionHandler.getInstance().getAction("extension.manager").actionPerformed(null),
            dialog -> {
                JTable table = TestApp.find(dialog, JTable.class, null);
                // Column 2 starts and stops the extension, column 3 switches autoload.
                table.setValueAt(Boolean.FALSE, 0, 2);
                assertNull(ExtensionManager.getInstance().getRunningExtension(info));
                table.setValueAt(Boolean.TRUE, 0, 2);
                table.setValueAt(Boolean.FALSE, 0, 3);
                TestApp.click("Close").accept(dialog);
            });
        assertNotNull(ExtensionManager.getInstance().getRunningExtension(info));
        // Restarting the extension rebuilt the main menu bar as a new JMenuBar.
        assertNotSame(bar, MainFrame.getInstance().getJMenuBar());
        assertTrue(TestApp.read(log_).contains("INFO Hello terminated"));
        // Switching autoload off is written back to the record file as its first field.
        assertTrue(TestApp.read(new File(TestApp.DIR, "manager.txt")).startsWith("false\t"));
        assertFalse(extensions("manager.txt").get(0).isAutoLoad());
    }

    @Test
    public void locationWithoutExtensionClassIsRefused() throws Exception
    {
        extensions("refused.txt");
        File plain = jar("plain.jar", null);
        // The refusal names the missing attribute; nothing is recorded and the record file is not
        // created.
        IxraVioException e = assertThrows(IxraVioException.class, () -> ExtensionManager.getInstance().loadExtension(plain));
        assertTrue(e.getMessage().contains("Extension-Class"));
        assertTrue(ExtensionManager.getInstance().getOrderedExtensions().isEmpty());
        assertFalse(new File(TestApp.DIR, "refused.txt").exists());
    }
}
