/*
 * Holds the single project tree of the workspace in a scroll pane. It sets a renderer that takes
 * icons from ProjectGuiLinker and paints invalid nodes red. Mouse and key handlers route
 * double-click and Enter to ProjectGuiLinker.run for each selected node, and route popup clicks to
 * a context menu built from an AbstractFileSelection. ProjectTreeNode reads the shown model
 * through getInstance().getTree(), so resetTree decides which nodes send tree events.
 */
package ixravio.impl.project.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import ixravio.impl.base.gui.menu.ContextMenuManager;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IProjectTreeNode;

/**
 * Shows the project tree of the current workspace. Double-click or Enter runs the selected nodes,
 * the popup trigger shows the context menu of the selection.
 */
public class ProjectTreePane extends JScrollPane
{
    private static final long serialVersionUID = 2290185371893517094L;

    /**
     * Created lazily by getInstance and kept for the life of the program.
     */
    private static ProjectTreePane instance_;

    private JTree tree_;

    private ProjectTreePane()
    {
        // Starts with an unnamed empty root until resetTree gives the workspace's root.
        tree_ = new JTree(new ProjectTreeModel(new ProjectTreeNode("")));
        // Zero turns off expand or collapse on double-click, so a double-click only runs the
        // selected nodes.
        tree_.setToggleClickCount(0);
        tree_.setCellRenderer(new DefaultTreeCellRenderer()
        {
            private static final long serialVersionUID = 3092365417251440924L;

            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                          boolean expanded, boolean leaf, int row,
                                                          boolean hasFocus)
            {
                // The superclass call sets up the text, colors and default icon first; the icon
                // and color set here override them.
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
                IProjectTreeNode node = (IProjectTreeNode) value;
                setIcon(ProjectGuiLinker.getInstance().getIconForNode(node));
                if (!ProjectGuiLinker.getInstance().isValid(node))
                {
                    // The foreground is set on each call by the superclass, so a red color does
                    // not carry over to the next valid node.
                    setForeground(Color.RED);
                }
                return this;
            }
        });
        tree_.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent event)
            {
                // Popup triggers are checked on both press and release because platforms fire them
                // on different events.
                if (event.isPopupTrigger())
                {
                    showContextMenu(event);
                }
                else if (event.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(event)
                    && tree_.getRowForLocation(event.getX(), event.getY()) != -1)
                {
                    runSelectedNodes();
                }
            }

            public void mouseReleased(MouseEvent event)
            {
                if (event.isPopupTrigger())
                {
                    showContextMenu(event);
                }
            }
        });
        // Enter is bound in the tree's focused input map, so it runs the selection only while the
        // tree has focus.
        tree_.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "run");
        tree_.getActionMap().put("run", new AbstractAction()
        {
            private static final long serialVersionUID = -6107316553186519880L;

            public void actionPerformed(ActionEvent event)
            {
                runSelectedNodes();
            }
        });
        setViewportView(tree_);
    }

    /**
     * Synchronized so that two threads asking at once cannot build two panes.
     */
    public static synchronized ProjectTreePane getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new ProjectTreePane();
        }
        return instance_;
    }

    public JTree getTree()
    {
        return tree_;
    }

    /**
     * Gives the tree a new model with an empty root named after the workspace.
     */
    public void resetTree(String rootName)
    {
        // A fresh model drops all old nodes. Nodes of the old root no longer match getShownModel,
        // so they stop sending tree events.
        tree_.setModel(new ProjectTreeModel(new ProjectTreeNode(rootName)));
    }

    private void runSelectedNodes()
    {
        TreePath[] paths = tree_.getSelectionPaths();
        // The tree returns null, not an empty array, when nothing is selected.
        if (paths == null)
        {
            return;
        }
        for (TreePath path : paths)
        {
            ProjectGuiLinker.getInstance().run((IProjectTreeNode) path.getLastPathComponent());
        }
    }

    /**
     * Selects the node under the mouse if needed; the workspace root gets no context menu.
     */
    private void showContextMenu(MouseEvent event)
    {
        // A click outside any row shows no menu and keeps the selection.
        int row = tree_.getRowForLocation(event.getX(), event.getY());
        if (row == -1)
        {
            return;
        }
        // A right-click on an unselected row makes it the only selection, while a click inside a
        // multi-selection keeps all of it.
        if (!tree_.isRowSelected(row))
        {
            tree_.setSelectionRow(row);
        }
        List<IProjectTreeNode> nodes = new ArrayList<IProjectTreeNode>();
        for (TreePath path : tree_.getSelectionPaths())
        {
            IProjectTreeNode node = (IProjectTreeNode) path.getLastPathComponent();
            // The root is the only node without a parent, so it is left out; if it was the only
            // node selected, no menu appears.
            if (node.getParent() != null)
            {
                nodes.add(node);
            }
        }
        if (!nodes.isEmpty())
        {
            ContextMenuManager.getInstance().createContextMenu(new AbstractFileSelection(nodes))
                .show(tree_, event.getX(), event.getY());
        }
    }
}
