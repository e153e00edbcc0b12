/*
 * Overrides initialization and event handling with empty bodies, so firing this action changes no
 * state.
 */
package ixravio.base.action;

import java.awt.event.ActionEvent;

public class ContainerAction extends ExtendedAction
{
    private static final long serialVersionUID = -8513377224543937316L;

    public void initialize()
    {
        // Do nothing
    }
    
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Do nothing
    }

}
