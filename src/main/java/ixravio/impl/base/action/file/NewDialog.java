/*
 * Shows a modal dialog with three exclusive kinds (project, folder, file) and a name field. OK
 * runs create, which trims the name and picks createProject or createInSelectedNode from the
 * project button. A project goes beside the current workspace file and is added to the workspace.
 * A folder or file goes into the directory of the node selected in the project tree. Each create
 * method warns and returns false on a problem, which keeps the dialog open, and returns true to
 * dispose it; an IxraVioException is shown by the workbench and also leaves it open.
 */
package ixravio.impl.base.action.file;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import ixravio.base.error.IxraVioException;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.text.io.TextFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IProject;
import ixravio.project.IProjectTreeNode;
import ixravio.project.IWorkspace;

/**
 * Modal dialog that creates a project in the current workspace, or a folder or file in the
 * project or folder selected in the tree. On a problem it tells the user and stays open.
 */
public class NewDialog extends JDialog
{
    private static final long serialVersionUID = 7419568262208835311L;

    /**
     * Starts selected, and the group built in the constructor keeps exactly one of the three
     * buttons selected after that.
     */
    private JRadioButton project_ = new JRadioButton("Project", true);

    private JRadioButton folder_ = new JRadioButton("Folder");

    private JRadioButton file_ = new JRadioButton("File");

    private JTextField name_ = new JTextField(20);

    public NewDialog(Frame owner)
    {
        // The true flag makes the dialog modal, so setVisible(true) blocks until the dialog is
        // disposed.
        super(owner, "New", true);

        ButtonGroup group = new ButtonGroup();
        JPanel kinds = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JRadioButton button : new JRadioButton[] {project_, folder_, file_})
        {
            group.add(button);
            kinds.add(button);
        }

        JPanel name = new JPanel(new FlowLayout(FlowLayout.LEFT));
        name.add(new JLabel("Name:"));
        name.add(name_);

        JButton ok = new JButton("OK");
        ok.addActionListener(event -> create());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(event -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(kinds, BorderLayout.NORTH);
        getContentPane().add(name, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // As the default button, OK is pressed by Enter in the name field.
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Focus is requested once the window has opened, since the field can only take focus when
        // it is showing.
        addWindowListener(new WindowAdapter()
        {
            public void windowOpened(WindowEvent event)
            {
                name_.requestFocusInWindow();
            }
        });
        pack();
        setLocationRelativeTo(owner);
    }

    private void create()
    {
        // Blanks at either end are dropped, so "  demo " becomes "demo" and a name of only spaces
        // counts as empty.
        String name = name_.getText().trim();
        if (name.isEmpty())
        {
            showMessage("Please enter a name.");
            return;
        }
        try
        {
            // Folder and file share one path; only the project button selects createProject.
            if (project_.isSelected() ? createProject(name) : createInSelectedNode(name))
            {
                dispose();
            }
        }
        catch (IxraVioException e)
        {
            Workbench.getInstance().showExceptionInDialog(e);
        }
    }

    /**
     * Creates <workspace folder>/name/name.prj, adds the project to the workspace and saves it.
     */
    private boolean createProject(String name) throws IxraVioException
    {
        IWorkspace workspace = Workbench.getInstance().getCurrentWorkspace();
        // The project folder sits next to the workspace file: for a workspace at /w/ws.wks and the
        // name demo, the project file is /w/demo/demo.prj.
        File folder = new File(workspace.getAbstractFile().getFile().getParentFile(), name);
        File prj = new File(folder, name + ".prj");
        // Only the .prj file is checked, so an existing folder of that name without the file does
        // not stop creation.
        if (prj.exists())
        {
            showMessage("The project " + name + " already exists.");
            return false;
        }
        IProject project = (IProject) new ProjectFileProvider().createNewFile(
            FileSystem.getInstance().createAbstractFile(prj.getPath()));
        workspace.addProject(project);
        workspace.save();
        return true;
    }

    /**
     * Creates a folder or an empty file in the selected project or folder (a selected file stands
     * for its parent).
     */
    private boolean createInSelectedNode(String name) throws IxraVioException
    {
        TreePath path = ProjectTreePane.getInstance().getTree().getSelectionPath();
        // With nothing selected the path is null, so the node stays null and the warning below is
        // shown.
        IProjectTreeNode node = path == null ? null : (IProjectTreeNode) path.getLastPathComponent();
        // A leaf is taken as a file, so its parent node supplies the directory instead.
        if (node != null && node.isLeaf())
        {
            node = (IProjectTreeNode) node.getParent();
        }
        // The linker maps the node to its directory on disk; a null result, like a null node,
        // means nothing usable is selected.
        File directory = node == null ? null : ProjectGuiLinker.getInstance().getFile(node);
        if (directory == null)
        {
            showMessage("Please select a project or a folder in the project tree.");
            return false;
        }
        File target = new File(directory, name);
        if (target.exists())
        {
            showMessage(name + " already exists.");
            return false;
        }
        // With the file button chosen, the file is made through the text file provider and the
        // node is then asked to update.
        if (!folder_.isSelected())
        {
            new TextFileProvider().createNewFile(FileSystem.getInstance().createAbstractFile(target.getPath()));
            node.update();
        }
        else if (!ProjectGuiLinker.getInstance().createFolder(node, name))
        {
            // A false result from createFolder leaves the dialog open after this warning.
            showMessage("The folder " + name + " could not be created.");
            return false;
        }
        return true;
    }

    private void showMessage(String message)
    {
        // The warning is parented to this dialog, so it appears over it and the entered name stays
        // for another try.
        JOptionPane.showMessageDialog(this, message, "New", JOptionPane.WARNING_MESSAGE);
    }
}
