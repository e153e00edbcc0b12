/*
 * A modal dialog shows the known extensions in a table with name, location, running and autoload
 * columns. The rows are a snapshot of ExtensionManager's list taken when the dialog is made. The
 * running and autoload cells read and write the manager directly, so each edit at once starts or
 * stops the extension or rewrites the extension file, and the row is then redrawn from the
 * manager's state.
 */
package ixravio.impl.extension.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ixravio.base.error.IxraVioException;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.extension.ExtensionManager;

/** Lists the known extensions; the user starts or stops them and switches their autoload. */
public class ExtensionManagerDialog extends JDialog
{
    private static final long serialVersionUID = 6310843207153382957L;

    /**
     * These indices must match the order of COLUMN_NAMES.
     */
    private static final int COLUMN_NAME = 0;
    private static final int COLUMN_LOCATION = 1;
    private static final int COLUMN_RUNNING = 2;
    private static final int COLUMN_AUTOLOAD = 3;

    private static final String[] COLUMN_NAMES = {"Name", "Location", "Running", "Autoload"};

    private List<IExtensionInfo> extensions_;

    public ExtensionManagerDialog(Frame owner)
    {
        super(owner, "Extension-Manager", true);

        // Copied once, so extensions loaded while the dialog is open don't appear until it is
        // opened again.
        extensions_ = new ArrayList<IExtensionInfo>(ExtensionManager.getInstance().getOrderedExtensions());

        JTable table = new JTable(new ExtensionTableModel());
        JScrollPane scrollPane = new JScrollPane(table);

        table.getColumnModel().getColumn(COLUMN_LOCATION).setPreferredWidth(250);
        scrollPane.setPreferredSize(new Dimension(550, 200));

        JButton closeButton = new JButton("Close");

        closeButton.addActionListener(event -> dispose());

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        buttonPanel.add(closeButton);

        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(closeButton);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    /** One row per extension; the Running and Autoload check boxes act on the extension manager. */
    private class ExtensionTableModel extends AbstractTableModel
    {
        private static final long serialVersionUID = -4795032718423964104L;

        public int getRowCount()
        {
            return extensions_.size();
        }

        public int getColumnCount()
        {
            return COLUMN_NAMES.length;
        }

        public String getColumnName(int column)
        {
            return COLUMN_NAMES[column];
        }

        public Class<?> getColumnClass(int column)
        {
            // Boolean columns make JTable draw and edit check boxes.
            return (column == COLUMN_RUNNING || column == COLUMN_AUTOLOAD) ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int row, int column)
        {
            return column == COLUMN_RUNNING || column == COLUMN_AUTOLOAD;
        }

        public Object getValueAt(int row, int column)
        {
            IExtensionInfo info = extensions_.get(row);

            switch (column)
            {
                case COLUMN_NAME:
                    return info.getName();
                case COLUMN_LOCATION:
                    return info.getLocation().getPath();
                case COLUMN_RUNNING:
                    // Asked of the manager each time rather than stored, so the box follows the
                    // real running state.
                    return Boolean.valueOf(ExtensionManager.getInstance().getRunningExtension(info) != null);
                // Any column past running falls here, which is the autoload column.
                default:
                    return Boolean.valueOf(info.isAutoLoad());
            }
        }

        public void setValueAt(Object value, int row, int column)
        {
            IExtensionInfo info = extensions_.get(row);
            ExtensionManager manager = ExtensionManager.getInstance();
            // Only the two check box columns are editable, so the value is a Boolean.
            boolean selected = ((Boolean)value).booleanValue();

            if (column == COLUMN_AUTOLOAD)
            {
                manager.setAutoLoad(info, selected);
            }
            else if (selected)
            {
                try
                {
                    manager.startExtension(info);
                    // The main window is up: its bars take the extension's templates, and a
                    // started extension is told at once.
                    MainFrame.getInstance().initialize();
                    // startExtension succeeded above, so the running extension is present here.
                    manager.getRunningExtension(info).toolInitialized();
                }
                catch (IxraVioException e)
                {
                    // A failed start leaves the extension not running, and the refresh below
                    // clears the box again.
                    Workbench.getInstance().showExceptionInDialog(e);
                }
            }
            else
            {
                manager.stopExtension(info);
            }

            // The row is re-read from the manager, so the cell shows the actual outcome of the
            // edit.
            fireTableRowsUpdated(row, row);
        }
    }
}
