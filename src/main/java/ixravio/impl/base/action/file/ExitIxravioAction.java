/*
 * Action that ends the program through exit() of the Ixravio singleton, ignoring the event it
 * receives.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.ExtendedAction;
import ixravio.impl.Ixravio;

/** Exits the program. */
public class ExitIxravioAction extends ExtendedAction
{
    private static final long serialVersionUID = -811529354207993615L;

    public void actionPerformed(ActionEvent event)
    {
        Ixravio.getInstance().exit();
    }
}
