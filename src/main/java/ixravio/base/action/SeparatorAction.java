package ixravio.base.action;

import java.awt.event.ActionEvent;

/**
 * Marks a separator entry; all instances share the Id "separator", so lookups by Id cannot tell
 * them apart.
 */
public final class SeparatorAction extends ExtendedAction
{
    private static final long serialVersionUID = -5665650917487532301L;

    /**
     * Standard constructor, which initializes this as a separator action.
     */
    public SeparatorAction() 
    {
        // putValue fires a property change, but no listener can be attached yet inside the
        // constructor.
        super.putValue(ExtendedAction.ATTR_ID, "separator");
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
