/*
 * Shows an information box over the main frame with the program name and the version from
 * ResourceConstants.
 */
package ixravio.impl.base.action.help;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ixravio.base.action.ExtendedAction;
import ixravio.impl.base.MainFrame;
import ixravio.impl.util.resources.ResourceConstants;

/** Shows the name and the version of the program. */
public class AboutAction extends ExtendedAction
{
    private static final long serialVersionUID = 2270863581913245326L;

    public void actionPerformed(ActionEvent event)
    {
        // The newline puts the version on a line of its own under the name.
        JOptionPane.showMessageDialog(MainFrame.getInstance(), "IxraVio\nVersion " + ResourceConstants.IXRAVIO_VERSION,
            "About IxraVio", JOptionPane.INFORMATION_MESSAGE);
    }
}
