package ixravio.base.action;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import ixravio.base.gui.selection.ISelection;

/**
 * This class is used for all actions that depend on the state of a selection object.
 */
public class SelectionAction extends ExtendedAction
{
    private static final long serialVersionUID = -2763639905011457118L;

    private ISelection      selection_;

    /**
     * Returns the current selection of this action.
     * 
     * @return the current selection.
     */
    public ISelection getSelection()
    {
        return selection_;
    }

    /**
     * Sets a new selection into the action.
     * 
     * @param selection the new selection.
     */
    public void setSelection(ISelection selection)
    {
        selection_ = selection;
    }

    public void initialize()
    {
        // Do nothing
    }
    
    /**
     * this method of the action is triggered when the selection argument should be executed
     * through the action. 
     * 
     * @param actionEvent the action event.
     * @param selection the whole selection.
     */
    public void actionPerformed(ActionEvent actionEvent, ISelection selection){
        // Do nothing here
    }

    /**
     * this method of the action is triggered for every element contained in the selection
     * argument of the action. By overwriting this method, more specifical methods can be
     * realized by clients.
     * 
     * @param actionEvent the action event.
     * @param selection a single element of the selection.
     */
    public void actionPerformed(ActionEvent actionEvent, Object selection){
        // Do nothing here
    }


    /**
     * The whole-selection overload runs first, then the per-element overload once per element, in
     * iterator order. A null selection throws NullPointerException at the iterator call.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Handle the whole selection at once
        actionPerformed(actionEvent, selection_);

        // Call the overridable actionPerformed(..., Object) method for every element 
        // of the selection. This allows the user to implement the action more specific.
        Iterator it = selection_.iterator();
        while (it.hasNext())
        {
            Object element = it.next();
            actionPerformed(actionEvent, element);
        } 
    }
    
    public Object clone() throws CloneNotSupportedException{
    	SelectionAction tmpAction = (SelectionAction)super.clone();
    	// The copy shares the same selection object, so a later setSelection on one action does
    	// not affect the other.
    	tmpAction.selection_ = selection_;
    	return tmpAction;
    }

}
