/*
 * Starts the application and shuts it down. main sets up the splash screen, a log file in the temp
 * directory and the look and feel, then passes the command line to the singleton's initialize.
 * initialize loads preferences and registers file interpreter providers, the text editor provider,
 * the default actions, and the menu and toolbar templates. It then loads extensions, opens a
 * workspace and shows the main frame. The templates name items by the "Id" values the actions
 * receive, and each "Opened" template fetches its parent by name, so the parent is added first.
 * exit saves the workspace, asks each open editor whether it may close, then disposes the frame,
 * saves preferences and ends the JVM.
 */
package ixravio.impl;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import ixravio.base.IWorkbench;
import ixravio.base.action.ContainerAction;
import ixravio.base.action.SeparatorAction;
import ixravio.base.editor.IEditor;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.error.IxraVioException;
import ixravio.base.gui.menu.IMenuTemplate;
import ixravio.base.gui.toolbar.IToolBarTemplate;
import ixravio.base.io.IFileInterpreterManager;
import ixravio.extension.Extension;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.action.extensions.ExtensionManagerAction;
import ixravio.impl.base.action.extensions.LoadExtensionAction;
import ixravio.impl.base.action.file.CloseChildWindowAction;
import ixravio.impl.base.action.file.ExitIxravioAction;
import ixravio.impl.base.action.file.LoadProjectAction;
import ixravio.impl.base.action.file.LoadWorkspaceAction;
import ixravio.impl.base.action.file.NewDialogAction;
import ixravio.impl.base.action.file.SaveChildWindowAction;
import ixravio.impl.base.action.help.AboutAction;
import ixravio.impl.base.editor.EditorManager;
import ixravio.impl.base.gui.SplashScreen;
import ixravio.impl.base.gui.menu.ExtendedMenuBar;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.menu.MenuTemplate;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.base.gui.toolbar.ToolBarTemplate;
import ixravio.impl.base.io.FileInterpreterManager;
import ixravio.impl.extension.ExtensionManager;
import ixravio.impl.logger.Logger;
import ixravio.impl.preferences.PreferenceStore;
import ixravio.impl.project.AbstractFolderProvider;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.impl.text.editor.TextEditorProvider;
import ixravio.impl.text.io.TextFileProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IWorkspace;
import ixravio.util.CommandLineParser;
import ixravio.util.GeneralUtils;

/**
 * Process-wide singleton that holds the workbench between initialize and exit; the other
 * singletons it reaches (MainFrame, Workbench, PreferenceStore and the managers) are fetched on
 * demand rather than stored.
 */
public class Ixravio {
    /**
     * Created lazily by getInstance and never reset, so every caller shares the same object.
     */
    private static Ixravio instance_ = null;

    /**
     * Stays null until initialize reaches Workbench.getInstance, so getWorkbench returns null
     * before startup gets that far or if an earlier step throws.
     */
    private IWorkbench workbench_ = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private Ixravio() {
    }

    /**
     * The splash screen is created before anything else so it is visible during startup, and the
     * log file is set before the first log call. With a temp directory of /tmp, for example, the
     * log goes to /tmp/log.txt.
     */
    public static void main(String[] args) {
        String tmpDir = System.getProperty("java.io.tmpdir") + File.separator;

        SplashScreen.getInstance();
        Logger.getInstance().setFile(new File(tmpDir + "log.txt"));
        Logger.getInstance().log("------------------------------");
        Logger.getInstance().log("|  IxraVio session started.  |");
        Logger.getInstance().log("------------------------------");
        Logger.getInstance().log("Version: 0.5.3 / " + System.getProperty("os.name"));

        try {
            // The system look and feel is applied only when os.name starts with "Windows"; other
            // systems keep the default. A failure is printed and startup continues with the
            // default look and feel.
            if (System.getProperty("os.name").startsWith("Windows")) {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With dynamic layout on, containers are laid out again while the window is being resized,
        // not only after the resize ends.
        Toolkit.getDefaultToolkit().setDynamicLayout(true);
        // Written into the UIManager defaults before any frame is built, so tabbed panes created
        // later pick up this tab area background.
        UIManager.put("TabbedPane.tabAreaBackground", Color.RED);

        Ixravio.getInstance().initialize(args);
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot create two instances.
     */
    public static synchronized Ixravio getInstance() {
        if (instance_ == null) {
            instance_ = new Ixravio();
        }

        return instance_;
    }

    /**
     * Runs the startup sequence. Any exception not caught by an inner block ends the sequence
     * where it occurred, closes the splash screen and shows the error in a dialog, so the main
     * frame may never be shown.
     */
    public void initialize(String[] args) {
        IWorkspace workspace = null;

        CommandLineParser commandLine = new CommandLineParser(args);

        try {
            // The custom preference path is set before loadPreferences is called, so the option
            // takes effect for this load.
            if (commandLine.isOptionSet("--preferenceFile")) {
                PreferenceStore.getInstance().setDefaultPath(commandLine.getArgument("--preferenceFile"));
            }

            PreferenceStore.getInstance().loadPreferences(null);

            // The cast on the next line assumes the workbench returned here is the Workbench
            // implementation.
            workbench_ = Workbench.getInstance();

            ((Workbench)workbench_).setCommandLineOptions(args);
            // These providers are what getFileInterpreterProvider(WorkspaceFileProvider.class) and
            // getDefaultFileInterpreterProvider(file) choose from when the workspace is opened
            // below.
            getFileInterpreterManager().addFileInterpreterProvider(new TextFileProvider());
            getFileInterpreterManager().addFileInterpreterProvider(new AbstractFolderProvider());
            getFileInterpreterManager().addFileInterpreterProvider(new WorkspaceFileProvider());
            getFileInterpreterManager().addFileInterpreterProvider(new ProjectFileProvider());

            EditorManager.getInstance().addEditorProvider(new TextEditorProvider());

            // Actions are registered before the templates; the ids the templates use, such as
            // "file.new" or "help.about", are the "Id" values set here.
            addDefaultActions();

            addDefaultMenuTemplate();
            addDefaultMenuOpenedTemplate();

            addDefaultToolbarTemplate();
            addDefaultOpenedToolbarTemplate();

            // Called only for its side effect of creating the linker singleton; the returned
            // instance is not kept.
            ProjectGuiLinker.getInstance();

            MainFrame mainFrame = MainFrame.getInstance();
            // Closing the window goes through exit, which returns without closing anything if an
            // editor refuses to close.
            mainFrame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    Ixravio.getInstance().exit();
                }
            });

            // The extension file is set before loadAutoLoadExtensions so that the auto-load step
            // uses it.
            if (commandLine.isOptionSet("--extensionFile")) {
                getExtensionManager().setExtensionFile(commandLine.getArgument("--extensionFile"));
            }

            getExtensionManager().loadAutoLoadExtensions();

            // The level is parsed with Integer.parseInt, so a non-numeric value throws
            // NumberFormatException, which the outer catch turns into an error dialog and the
            // frame is not shown. The level is applied after the extensions have loaded, so their
            // log messages use the earlier level.
            if (commandLine.getArgument("--loglevel") != null) {
                Logger.getInstance().setLogLevel(Integer.parseInt(commandLine.getArgument("--loglevel")));
            }

            try {
                IAbstractFile file = null;

                // An explicit --workspace path is used as given, with no existence check.
                // Otherwise the last workspace stored in preferences is used, and failing that a
                // default one.
                if (commandLine.isOptionSet("--workspace")) {
                    file = FileSystem.getInstance().createAbstractFile(commandLine.getArgument("--workspace"));
                } else {
                    // Null means no workspace has been remembered yet.
                    String path = PreferenceStore.getInstance().getPreferenceChildNode("preference.workspace")
                        .readString("preference.workspace.lastworkspace", null);

                    // mkdirs runs before the file name is appended, so only the directory is
                    // created. For a property path P this gives P + "default" + separator +
                    // "default.wks".
                    if (path == null) {
                        path = Workbench.getInstance().getPropertyPath() + "default" + File.separator;
                        new File(path).mkdirs();
                        path += "default.wks";
                    }

                    file = FileSystem.getInstance().createAbstractFile(path);

                    // Applies only to the remembered or default path: if that file does not exist,
                    // the workspace provider creates it before it is read.
                    if (!file.getFile().exists()) {
                        FileInterpreterManager.getInstance().getFileInterpreterProvider(WorkspaceFileProvider.class).
                            createNewFile(file);
                    }
                }

                // The provider is chosen from the file itself, and its result is cast to
                // IWorkspace. A ClassCastException from a file that is not a workspace is caught
                // by the outer catch, not the inner one.
                workspace = (IWorkspace)FileInterpreterManager.getInstance().getDefaultFileInterpreterProvider(file)
                    .createFromFile(file);
            } catch (FileInterpreterProviderException e) {
                // A provider failure is shown, but startup continues with workspace still null, so
                // the frame opens without a current workspace.
                Workbench.getInstance().showExceptionInDialog(e);
            }

            Logger.getInstance().info("IxraVio initialized!");

            // The frame is initialized before the workspace is set as current, and it becomes
            // visible only after that.
            MainFrame.getInstance().initialize();

            if (workspace != null) {
                workbench_.setCurrentWorkspace(workspace);
            }
            mainFrame.setVisible(true);
            // The splash screen is disposed only once the main frame is visible, so one of them is
            // always on screen during startup.
            SplashScreen.getInstance().dispose();

            Extension extension = null;

            // Runs after the frame is shown. Every extension in the manager's order is looked up,
            // and toolInitialized is called only on those that getRunningExtension returns; a null
            // result is skipped.
            for (Iterator it = ExtensionManager.getInstance().getOrderedExtensions().iterator(); it.hasNext();) {
                extension = ExtensionManager.getInstance().getRunningExtension((IExtensionInfo)it.next());

                if (extension != null) {
                    extension.toolInitialized();
                }
            }
        } catch (Exception e) {
            // Disposed here as well so that a failed startup does not leave the splash screen on
            // screen.
            SplashScreen.getInstance().dispose();

            IWorkbench workbench = Workbench.getInstance();

            if (workbench != null) {
                // The original exception is wrapped so the dialog shows its message and keeps it
                // as the cause.
                workbench.showExceptionInDialog(new IxraVioException(e.getMessage(), e));
            }
        }
    }

    public MainFrame getMainFrame() {
        // Delegates to the singleton rather than to a stored field, so this works even before
        // initialize has run.
        return MainFrame.getInstance();
    }

    public ExtensionManager getExtensionManager() {
        return ExtensionManager.getInstance();
    }

    public IFileInterpreterManager getFileInterpreterManager() {
        return FileInterpreterManager.getInstance();
    }

    public IWorkbench getWorkbench() {
        // Null until initialize has fetched the workbench.
        return workbench_;
    }

    /**
     * Shuts the application down. The workspace is saved first, then editors, frame and
     * preferences are handled; Cancel at an editor's question stops the exit.
     */
    public void exit() {
        // A save failure is shown in a dialog, but shutdown goes on to the editors anyway.
        try {
            if (Workbench.getInstance().getCurrentWorkspace() != null) {
                Workbench.getInstance().getCurrentWorkspace().save();
            }
        } catch (FileInterpreterException e) {
            Workbench.getInstance().showExceptionInDialog(e);
        }

        IEditor[] openEditors = Workbench.getInstance().getOpenEditors();

        // Each open editor is selected before canClose(true) is called on it. Shutdown stops
        // when canClose returns false.
        for (int i = 0; i < openEditors.length; i++) {
            Workbench.getInstance().selectWindow(openEditors[i]);
            if (!openEditors[i].canClose(true)) {
                return;
            }
        }

        // The frame is hidden and disposed before preferences are saved, and System.exit(0) then
        // ends the JVM even if other threads are still running.
        MainFrame.getInstance().setVisible(false);
        MainFrame.getInstance().dispose();
        PreferenceStore.getInstance().savePreferences();
        System.exit(0);
    }

    /**
     * Registers each default action with ActionHandler under a custom "Id" key, alongside the
     * standard Swing keys. The container actions carry only an id, a name and a mnemonic. A
     * mnemonic such as new Integer('F') stores the character code 70.
     */
    private void addDefaultActions() {
        URI resource;

        // Registered under the id "separator", which the menu template uses as a menu item.
        SeparatorAction separatorAction = new SeparatorAction();

        separatorAction.putValue("Id", "separator");

        ActionHandler.getInstance().addAction(separatorAction);

        ContainerAction fileMenuAction = new ContainerAction();

        fileMenuAction.putValue("Id", "file");
        fileMenuAction.putValue(Action.NAME, "File");
        fileMenuAction.putValue(Action.MNEMONIC_KEY, new Integer('F'));

        ActionHandler.getInstance().addAction(fileMenuAction);

        ContainerAction loadMenuAction = new ContainerAction();

        loadMenuAction.putValue("Id", "file.load");
        loadMenuAction.putValue(Action.NAME, "Load...");
        loadMenuAction.putValue(Action.MNEMONIC_KEY, new Integer('L'));

        ActionHandler.getInstance().addAction(loadMenuAction);

        ContainerAction recentWorkspaceMenuAction = new ContainerAction();

        recentWorkspaceMenuAction.putValue("Id", "file.recentworkspace");
        recentWorkspaceMenuAction.putValue(Action.NAME, "Recent workspaces...");
        recentWorkspaceMenuAction.putValue(Action.MNEMONIC_KEY, new Integer('R'));

        ActionHandler.getInstance().addAction(recentWorkspaceMenuAction);

        ContainerAction extensionsMenuAction = new ContainerAction();

        extensionsMenuAction.putValue("Id", "extensions");
        extensionsMenuAction.putValue(Action.NAME, "Extensions");
        extensionsMenuAction.putValue(Action.MNEMONIC_KEY, new Integer('E'));

        ActionHandler.getInstance().addAction(extensionsMenuAction);

        ContainerAction helpMenuAction = new ContainerAction();

        helpMenuAction.putValue("Id", "help");
        helpMenuAction.putValue(Action.NAME, "Help");
        helpMenuAction.putValue(Action.MNEMONIC_KEY, new Integer('H'));

        ActionHandler.getInstance().addAction(helpMenuAction);

        NewDialogAction newDialogAction = new NewDialogAction();

        newDialogAction.putValue("Id", "file.new");
        newDialogAction.putValue(Action.NAME, "New...");
        newDialogAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl N"));
        newDialogAction.putValue(Action.MNEMONIC_KEY, new Integer('N'));
        newDialogAction.putValue(Action.SHORT_DESCRIPTION, "Opens the new dialog");
        newDialogAction.putValue(Action.LONG_DESCRIPTION, "Opens the new dialog to create new folders, files, projects, etc.");
        // Each icon resource is turned from a URI into a URL for ImageIcon. A
        // MalformedURLException is printed and the action is still registered, just without a
        // small icon.
        resource = ResourceLoader.getInstance().getResource(GeneralUtils.convertIdToPath("ixravio.util.resources.icon.newFile16.gif"));

        try {
            newDialogAction.putValue(Action.SMALL_ICON, new ImageIcon(resource.toURL()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ActionHandler.getInstance().addAction(newDialogAction);

        LoadWorkspaceAction loadWorkspaceAction = new LoadWorkspaceAction();

        loadWorkspaceAction.putValue("Id", "file.load.workspace");
        loadWorkspaceAction.putValue(Action.NAME, "Workspace");
        loadWorkspaceAction.putValue(Action.MNEMONIC_KEY, new Integer('W'));
        loadWorkspaceAction.putValue(Action.SHORT_DESCRIPTION, "loads an existing workspace");
        loadWorkspaceAction.putValue(Action.LONG_DESCRIPTION, "loads an existing workspace and closes the current one");
        resource = ResourceLoader.getInstance().getResource(GeneralUtils.convertIdToPath("ixravio.util.resources.icon.ixravio16.gif"));

        try {
            loadWorkspaceAction.putValue(Action.SMALL_ICON, new ImageIcon(resource.toURL()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ActionHandler.getInstance().addAction(loadWorkspaceAction);

        LoadProjectAction loadProjectAction = new LoadProjectAction();

        loadProjectAction.putValue("Id", "file.load.project");
        loadProjectAction.putValue(Action.NAME, "Project");
        loadProjectAction.putValue(Action.MNEMONIC_KEY, new Integer('P'));
        loadProjectAction.putValue(Action.SHORT_DESCRIPTION, "loads an existing project");
        loadProjectAction.putValue(Action.LONG_DESCRIPTION, "loads an existing project into the current workspace");
        resource = ResourceLoader.getInstance().getResource(GeneralUtils.convertIdToPath("ixravio.util.resources.icon.project16.gif"));

        try {
            loadProjectAction.putValue(Action.SMALL_ICON, new ImageIcon(resource.toURL()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ActionHandler.getInstance().addAction(loadProjectAction);

        SaveChildWindowAction saveAction = new SaveChildWindowAction();

        saveAction.putValue("Id", "file.save");
        saveAction.putValue(Action.NAME, "Save");
        saveAction.putValue(Action.MNEMONIC_KEY, new Integer('S'));
        saveAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl S"));
        saveAction.putValue(Action.SHORT_DESCRIPTION, "saves the current file");
        saveAction.putValue(Action.LONG_DESCRIPTION, "saves the file that is currently active (in an editor)");
        resource = ResourceLoader.getInstance().getResource(GeneralUtils.convertIdToPath("ixravio.util.resources.icon.saveFile16.gif"));

        try {
            saveAction.putValue(Action.SMALL_ICON, new ImageIcon(resource.toURL()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ActionHandler.getInstance().addAction(saveAction);

        CloseChildWindowAction closeAction = new CloseChildWindowAction();

        closeAction.putValue("Id", "file.close");
        closeAction.putValue(Action.NAME, "Close");
        closeAction.putValue(Action.MNEMONIC_KEY, new Integer('C'));
        closeAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl W"));
        closeAction.putValue(Action.SHORT_DESCRIPTION, "Closes the current window");
        closeAction.putValue(Action.LONG_DESCRIPTION, "Closes the current editor window");
        resource = ResourceLoader.getInstance().getResource(GeneralUtils.convertIdToPath("ixravio.util.resources.icon.closeFile16.gif"));

        try {
            closeAction.putValue(Action.SMALL_ICON, new ImageIcon(resource.toURL()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ActionHandler.getInstance().addAction(closeAction);

        // The exit, extension manager, load extension and about actions get no small icon.
        ExitIxravioAction exitAction = new ExitIxravioAction();

        exitAction.putValue("Id", "app.exit");
        exitAction.putValue(Action.NAME, "Exit");
        exitAction.putValue(Action.MNEMONIC_KEY, new Integer('X'));
        exitAction.putValue(Action.SHORT_DESCRIPTION, "Exit the ixravio");
        exitAction.putValue(Action.LONG_DESCRIPTION, "Exit the ixravio");
        ActionHandler.getInstance().addAction(exitAction);

        ExtensionManagerAction extensionManagerAction = new ExtensionManagerAction();

        extensionManagerAction.putValue("Id", "extension.manager");
        extensionManagerAction.putValue(Action.NAME, "Extension-Manager");
        extensionManagerAction.putValue(Action.MNEMONIC_KEY, new Integer('M'));
        extensionManagerAction.putValue(Action.SHORT_DESCRIPTION, "Opens the interface of the extension-manager.");
        extensionManagerAction.putValue(Action.LONG_DESCRIPTION, "Opens the interface of the extension-manager.");
        ActionHandler.getInstance().addAction(extensionManagerAction);

        LoadExtensionAction loadExtensionAction = new LoadExtensionAction();

        loadExtensionAction.putValue("Id", "extension.load");
        loadExtensionAction.putValue(Action.NAME, "Load Extension");
        // Uses the same mnemonic as the file.load container; the two sit in different menus.
        loadExtensionAction.putValue(Action.MNEMONIC_KEY, new Integer('L'));
        loadExtensionAction.putValue(Action.SHORT_DESCRIPTION, "Loads an extension.");
        loadExtensionAction.putValue(Action.LONG_DESCRIPTION, "Loads an extension form an folder or a jar-file.");
        ActionHandler.getInstance().addAction(loadExtensionAction);

        AboutAction aboutAction = new AboutAction();

        aboutAction.putValue("Id", "help.about");
        aboutAction.putValue(Action.NAME, "About...");
        aboutAction.putValue(Action.MNEMONIC_KEY, new Integer('A'));
        aboutAction.putValue(Action.SHORT_DESCRIPTION, "Shows information about the ixravio");
        aboutAction.putValue(Action.LONG_DESCRIPTION, "Shows a dialog with detailed information about the ixravio.");
        ActionHandler.getInstance().addAction(aboutAction);
    }

    /**
     * Builds the base menu for ExtendedMenuBar. The second argument of addMenuItem names a
     * container action id, or is empty for a top-level menu. The third is empty or an id already
     * placed under the same parent.
     */
    private void addDefaultMenuTemplate() {
        IMenuTemplate template = new MenuTemplate(ExtendedMenuBar.class, "defaultMenu");

        template.addMenuItem("file", "", "", 1);
        template.addMenuItem("file.new", "file", "", 1);

        template.addMenuItem("file.load", "file", "", 1);

        template.addMenuItem("file.load.workspace", "file.load", "", 1);
        template.addMenuItem("file.load.project", "file.load", "file.load.workspace", 1);

        template.addMenuItem("file.load", "file", "file.load", 1);

        template.addMenuItem("separator", "file", "file.load", 1);
        template.addMenuItem("app.exit", "file", "file.load", 2);

        template.addMenuItem("extensions", "", "", 1);
        template.addMenuItem("extension.manager", "extensions", "", 1);
        template.addMenuItem("extension.load", "extensions", "extension.manager", 1);

        template.addMenuItem("help", "", "", 1);
        template.addMenuItem("help.about", "help", "", 1);

        // Registered under "defaultMenu", the name the opened template looks up as its parent.
        MenuBarManager.getInstance().addTemplate(template);
    }

    /**
     * Builds the "defaultMenuOpened" template on top of "defaultMenu". It relies on
     * addDefaultMenuTemplate having run first, because the parent is fetched by name from
     * MenuBarManager.
     */
    private void addDefaultMenuOpenedTemplate() {
        IMenuTemplate template = new MenuTemplate(ExtendedMenuBar.class, "defaultMenuOpened");

        template.setParent(MenuBarManager.getInstance().getTemplate("defaultMenu"));

        template.addMenuItem("file", "", "", 1);
        // Save and close are added under the file menu; close names save as its third argument,
        // and save names file.load.
        template.addMenuItem("file.save", "file", "file.load", 1);
        template.addMenuItem("file.close", "file", "file.save", 1);

        MenuBarManager.getInstance().addTemplate(template);
    }

    /**
     * Builds the base toolbar from the action ids registered in addDefaultActions. Here the fourth
     * argument counts up from 0 across the entries.
     */
    private void addDefaultToolbarTemplate() {
        IToolBarTemplate toolBarTemplate = new ToolBarTemplate("defaultToolbar");

        toolBarTemplate.addToolBarItem("file.new", "", "", 0);

        toolBarTemplate.addToolBarItem("file.load.workspace", "", "", 1);

        toolBarTemplate.addToolBarItem("file.load.project", "", "", 2);

        toolBarTemplate.addToolBarItem("file.load.project", "", "", 3);

        ToolBarManager.getInstance().addTemplate(toolBarTemplate);
    }

    /**
     * Builds the "defaultToolbarOpened" template with "defaultToolbar" as its parent, so
     * addDefaultToolbarTemplate must run first for the lookup to find it.
     */
    private void addDefaultOpenedToolbarTemplate() {
        IToolBarTemplate toolBarTemplate = new ToolBarTemplate("defaultToolbarOpened");

        toolBarTemplate.setParent(ToolBarManager.getInstance().getTemplate("defaultToolbar"));

        toolBarTemplate.addToolBarItem("file.load.project", "", "file.load.project", 1);

        // Save and close both name file.load.project as their third argument and differ only in
        // the number.
        toolBarTemplate.addToolBarItem("file.save", "", "file.load.project", 2);

        toolBarTemplate.addToolBarItem("file.close", "", "file.load.project", 3);

        ToolBarManager.getInstance().addTemplate(toolBarTemplate);
    }
}
