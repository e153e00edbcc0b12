package ixravio.base.action;

import java.awt.event.ActionEvent;

/**
 * Action that does nothing and, unlike the other no-op actions, is disabled from construction.
 */
public class EmptyAction extends ExtendedAction
{
    private static final long serialVersionUID = 7259295142163556925L;

    /**
     * Constructs an empty action. It is disabled by default.
     */
    public EmptyAction()
    {
        super();
        // Disabling here means a button or menu item bound to this action is shown greyed out.
        setEnabled(false);
    }
    
    public void initialize()
    {
        // Do nothing
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        // Do nothing
    }
}
