/*
 * Writes a small tree of projects under target/it, starts the application once through
 * Ixravio.main and makes the fixture workspace current on the Swing event thread. Tests then
 * locate project tree nodes by name, run code on the event thread, and answer modal dialogs from a
 * watcher thread. start must have run before node or children, because both read the shared
 * project tree pane. withDialog notes the windows already showing, so only a modal dialog opened
 * by its action gets answered, which lets an answer itself call withDialog for a nested dialog.
 */
package ixravio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import ixravio.impl.Ixravio;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.gui.ProjectTreeNode;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IWorkspace;

/**
 * Starts the program once for all tests through Ixravio.main and makes the fixture workspace "w"
 * current: p1 (a.txt, skip.txt on its blacklist, .hidden, src/b.txt), p2 (c.txt), p3 (a.txt,
 * d/x.txt). Also drives modal dialogs from a second thread.
 */
public final class TestApp
{
    /**
     * Every fixture file lives below this absolute directory; write resolves its relative paths
     * against it.
     */
    public static final File DIR = new File("target/it").getAbsoluteFile();
    public static final File PREFERENCES = new File(DIR, "preferences.properties");
    public static final File WORKSPACE = new File(DIR, "w/w.wks");

    /**
     * Read and set only inside the synchronized start, so the test classes sharing one JVM start
     * the program once.
     */
    private static boolean started_ = false;

    public static synchronized void start() throws Exception
    {
        if (started_)
        {
            return;
        }
        // The flag is set before the setup runs, so a later call returns at once even if this one
        // stops midway.
        started_ = true;
        // Clears files left by a previous run so the fixture holds exactly the files written
        // below.
        delete(DIR);
        delete(new File(System.getProperty("user.home")));
        write("p1/a.txt", "alpha\nbeta\n");
        write("p1/skip.txt", "");
        write("p1/.hidden", "");
        write("p1/src/b.txt", "b");
        // The project file of p1 holds the single line skip.txt, the blacklist entry named in the
        // class comment.
        write("p1/p1.prj", "skip.txt\n");
        write("p2/c.txt", "c");
        write("p2/p2.prj", "");
        write("p3/p3.prj", "");
        write("p3/a.txt", "a");
        write("p3/d/x.txt", "x");
        // The workspace file lists the absolute paths of the three project files, one per line.
        write("w/w.wks", new File(DIR, "p1/p1.prj") + "\n" + new File(DIR, "p2/p2.prj") + "\n"
            + new File(DIR, "p3/p3.prj") + "\n");
        // StartTest expects that at this log level a debug line is dropped and an info line is
        // kept.
        Ixravio.main(new String[] {"--preferenceFile", PREFERENCES.getPath(), "--loglevel", "1"});
        useWorkspace(WORKSPACE);
    }

    public static void useWorkspace(File file) throws Exception
    {
        // The workspace is read from its file on the calling thread; only making it current
        // happens on the event thread.
        IWorkspace workspace = (IWorkspace) new WorkspaceFileProvider().createFromFile(
            FileSystem.getInstance().createAbstractFile(file.getPath()));
        // Goes through edt, so this returns only after the workspace is current.
        edt(() -> Workbench.getInstance().setCurrentWorkspace(workspace));
    }

    /**
     * Depth first: children go before their folder, since a non-empty directory cannot be deleted;
     * listFiles gives null for a plain or missing file, so the loop is skipped and a missing path
     * is a no-op.
     */
    public static void delete(File file)
    {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
        {
            delete(children[i]);
        }
        file.delete();
    }

    public static File write(String path, String text) throws Exception
    {
        File file = new File(DIR, path);
        // mkdirs creates missing parents, such as p3/d for "p3/d/x.txt"; Files.write then creates
        // or truncates the file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Returns the tree node reached from the root through the children of the given names, or null.
     */
    public static ProjectTreeNode node(String... names)
    {
        // With no names the loop is skipped and the root itself comes back; StartTest uses this to
        // read the workspace name "w".
        TreeNode node = (TreeNode) ProjectTreePane.getInstance().getTree().getModel().getRoot();
        for (String name : names)
        {
            TreeNode next = null;
            // The loop does not break, so if two children share a name the last one wins.
            for (int i = 0; i < node.getChildCount(); i++)
            {
                if (node.getChildAt(i).toString().equals(name))
                {
                    next = node.getChildAt(i);
                }
            }
            if (next == null)
            {
                // One missing step makes the whole lookup null, which tests use to assert that a
                // node was removed.
                return null;
            }
            node = next;
        }
        return (ProjectTreeNode) node;
    }

    public static String children(String... names)
    {
        // Throws NullPointerException when the path does not resolve; the result is formatted by
        // List.toString as "[x, y]".
        return java.util.Collections.list(node(names).children()).toString();
    }

    public static void edt(Runnable runnable) throws Exception
    {
        // invokeAndWait throws an Error when called on the event thread, so the runnable runs
        // inline there, which is how withDialog can be nested inside an answer.
        if (SwingUtilities.isEventDispatchThread())
        {
            runnable.run();
        }
        else
        {
            SwingUtilities.invokeAndWait(runnable);
        }
    }

    /**
     * Unlike the Runnable form this always uses invokeAndWait, so it must not be called from the
     * event thread; a checked exception is wrapped in RuntimeException and comes back wrapped
     * again in InvocationTargetException.
     */
    public static <T> T edt(Callable<T> callable) throws Exception
    {
        AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                result.set(callable.call());
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /**
     * Runs the action on the event thread and answers the first modal dialog that it opens (also
     * when called from within another answer); returns the texts of the dialog's labels.
     */
    public static String withDialog(Runnable action, Consumer<JDialog> answer)
    {
        // Snapshot of the windows showing before the action; during a nested call the outer dialog
        // is already in it and is not answered a second time.
        List<Window> showing = new ArrayList<Window>();
        for (Window window : Window.getWindows())
        {
            if (window.isShowing())
            {
                showing.add(window);
            }
        }
        // Stays "" when no dialog appears.
        AtomicReference<String> text = new AtomicReference<String>("");
        AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        Thread thread = new Thread(() -> {
            // Polls every 50 ms for at most 200 rounds, about ten seconds, or until the action has
            // returned.
            for (int i = 0; i < 200 && !done.get(); i++)
            {
                for (Window window : Window.getWindows())
                {
                    if (window instanceof JDialog && ((JDialog) window).isModal() && window.isShowing()
                        && !showing.contains(window))
                    {
                        // Queued on the event thread: a modal dialog keeps pumping events while
                        // its show call blocks the action, so the answer runs while the action is
                        // still waiting.
                        SwingUtilities.invokeLater(() -> {
                            text.set(texts(window));
                            try
                            {
                                answer.accept((JDialog) window);
                            }
                            catch (RuntimeException | Error e)
                            {
                                // A failing answer disposes the dialog so the blocked action can
                                // return; the failure is rethrown after the join as an
                                // AssertionError.
                                error.set(e);
                                window.dispose();
                            }
                        });
                        // Only the first new dialog is answered; the watcher thread then ends.
                        return;
                    }
                }
                try
                {
                    Thread.sleep(50);
                }
                catch (InterruptedException e)
                {
                    return;
                }
            }
        });
        thread.start();
        try
        {
            // Returns only once the modal dialog has closed; done then stops a watcher that saw no
            // dialog, and join makes sure it has finished before text is read.
            edt(action);
            done.set(true);
            thread.join();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        if (error.get() != null)
        {
            throw new AssertionError(error.get());
        }
        return text.get();
    }

    /**
     * Returns a dialog answer that clicks the button with the text.
     */
    public static Consumer<JDialog> click(String text)
    {
        // Throws NullPointerException when the dialog has no button with that text.
        return dialog -> find(dialog, AbstractButton.class, text).doClick();
    }

    /**
     * Finds the first component of the type in the container whose text (for buttons) is the given
     * one, or any of the type when text is null.
     */
    public static <T extends Component> T find(Container container, Class<T> type, String text)
    {
        // Preorder depth-first search; with a non-null text only AbstractButtons can match,
        // whatever the type asked for.
        for (Component component : container.getComponents())
        {
            if (type.isInstance(component) && (text == null
                || component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())))
            {
                return type.cast(component);
            }
            if (component instanceof Container)
            {
                T found = find((Container) component, type, text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the text of every JLabel at any depth, each followed by a newline, in preorder.
     */
    private static String texts(Container container)
    {
        StringBuilder text = new StringBuilder();
        for (Component component : container.getComponents())
        {
            if (component instanceof javax.swing.JLabel)
            {
                text.append(((javax.swing.JLabel) component).getText()).append('\n');
            }
            if (component instanceof Container)
            {
                text.append(texts((Container) component));
            }
        }
        return text.toString();
    }
}
