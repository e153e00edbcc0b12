package ixravio.base.action;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Base class for all actions: the XML attributes of an action are kept in the AbstractAction value
 * map under the ATTR_ keys.
 */
public abstract class ExtendedAction extends AbstractAction
{

    private static final long serialVersionUID = -7883055415632230461L;

    // XML Attribute constants
    public static final String ATTR_INHERITFROM   = "InheritFrom";
    public static final String ATTR_INSERTAT      = "InsertAt";
    public static final String ATTR_SEEK          = "Seek";
    public static final String ATTR_CLASS         = "Class";
    public static final String ATTR_ID            = "Id";
    public static final String ATTR_GROUP         = "Group";
    public static final String ATTR_TYPE          = "Type";
    public static final String ATTR_USER_DEFINED  = "UserDefined";

    // Values of XML Type attribute
    public static final String TYPE_RADIO      = "radio";
    public static final String TYPE_CHECKBOX   = "checkbox";
    public static final String TYPE_SLIDER     = "slider";
    public static final String TYPE_TEXT       = "text";
    public static final String TYPE_COMBOBOX   = "combobox";
    
    /**
     * Key under which an action records the instance it belongs to; instance keys are ints in
     * IActionHandler.
     */
    public static final String INSTANCE_KEY = "instance";


    /**
     * Hook for subclasses; the base version does nothing.
     */
    public void initialize()
    {
    }

    /**
     * Returns the ID of this action.
     * 
     * @return the ID of this action.
     */
    public String getIdKey()
    {
        // The cast assumes the Id value was stored as a String; any other type throws
        // ClassCastException.
        return (String) getValue(ATTR_ID);
    }
    
    /**
     * Returns the classname of this action or <code>null</code> if this action
     * can't be instanciated by default.
     * 
     * @return the classname of this action or <code>null</code> if this action
     *   can't be instanciated by default.
     */
    public String getClassName()
    {
        return (String) getValue(ATTR_CLASS);
    }
    
    /**
     * Returns the user defined value of this action or <code>null</code> if
     * no value has been set yet.
     * 
     * @return the user defined value of this action or <code>null</code> if
     *   no value has been set yet.
     */
    public String getUserDefined()
    {
        return (String) getValue(ATTR_USER_DEFINED);
    }
    
    /**
     * Returns the group of this action or <code>null</code> if no group has been
     * set yet.
     * 
     * @return the group of this action or <code>null</code> if no group has been
     *   set yet.
     */
    public String getGroup()
    {
        return (String) getValue(ATTR_GROUP);
    }
    
    /**
     * Sets the selected state of this action. This method is used to determine
     * the state of the action for checkboxs or radiobuttons in e.g. toolbars.
     * The corresponding button states in the toolbars reflect this value.
     * If button selection changes through the GUI, the value is updated
     * automatically by the corresponding buttons.
     * 
     * @param selected the selected state of the action. 
     */
    public void setSelected(boolean selected)
    {
        // SELECTED_KEY is the Swing key that toggle buttons bound to this action follow, so
        // setting it updates those buttons.
        putValue(SELECTED_KEY, new Boolean(selected));
    }
    
    /**
     * Returns the selected state of this action.
     * 
     *  The default state is "unselected".
     * 
     * @return the selected state of this action.
     */
    public boolean isSelected()
    {
        // A value that was never stored comes back as null, which is read as unselected below.
        Boolean state = (Boolean) getValue(SELECTED_KEY);
        
        return (state == null) ? false : state.booleanValue();
    }

    /**
     * Returns true, if the MouseEvent mouseEvent is the left mouse button clicked
     * event. Returns false otherwise.
     * 
     * @param mouseEvent the mouse event.
     * @return true, if the MouseEvent mouseEvent is the left mouse button clicked
     *  event. Returns false otherwise.
     */
    public static boolean isMouseLeftClicked(MouseEvent mouseEvent)
    {
        if (mouseEvent.getID() == MouseEvent.MOUSE_CLICKED && SwingUtilities.isLeftMouseButton(mouseEvent))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Returns true, if the MouseEvent mouseEvent is NOT the left mouse button clicked
     * event. Returns false otherwise.
     * 
     * @param mouseEvent the mouse event.
     * @return true, if the MouseEvent mouseEvent is NOT the left mouse button clicked
     *  event. Returns false otherwise.
     */
    public static boolean isMouseRightClicked(MouseEvent mouseEvent)
    {
        // "Right" here means any button other than left, so a middle click also returns true.
        if (mouseEvent.getID() == MouseEvent.MOUSE_CLICKED && !SwingUtilities.isLeftMouseButton(mouseEvent))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Returns true, if the MouseEvent mouseEvent is the left mouse button pressed
     * event. Returns false otherwise.
     * 
     * @param mouseEvent the mouse event.
     * @return true, if the MouseEvent mouseEvent is the left mouse button pressed
     *  event. Returns false otherwise.
     */
    public static boolean isMouseLeftPressed(MouseEvent mouseEvent)
    {
        if (mouseEvent.getID() == MouseEvent.MOUSE_PRESSED && SwingUtilities.isLeftMouseButton(mouseEvent))
        {
            return true;
        }
        return false;
    }

    /**
     * Returns true, if the MouseEvent mouseEvent is NOT the left mouse button pressed
     * event. Returns false otherwise.
     * 
     * @param mouseEvent the mouse event.
     * @return true, if the MouseEvent mouseEvent is NOT the left mouse button pressed
     *  event. Returns false otherwise.
     */
    public static boolean isMouseRightPressed(MouseEvent mouseEvent)
    {
        // As with the click test, any non-left button counts, including the middle button.
        if (mouseEvent.getID() == MouseEvent.MOUSE_PRESSED && !SwingUtilities.isLeftMouseButton(mouseEvent))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Returns true, if the MouseEvent mouseEvent is the left mouse button released
     * event. Returns false otherwise.
     * 
     * @param mouseEvent the mouse event.
     * @return true, if the MouseEvent mouseEvent is the left mouse button released
     *  event. Returns false otherwise.
     */
    public static boolean isMouseLeftReleased(MouseEvent mouseEvent)
    {
        if (mouseEvent.getID() == MouseEvent.MOUSE_RELEASED && SwingUtilities.isLeftMouseButton(mouseEvent))
        {
            return true;
        }
        return false;
    }

    /**
     * Returns true, if the MouseEvent mouseEvent is NOT the left mouse button released
     * event. Returns false otherwise.
     * 
     * @param mouseEvent the mouse event.
     * @return true, if the MouseEvent mouseEvent is NOT the left mouse button released
     *  event. Returns false otherwise.
     */
    public static boolean isMouseRightReleased(MouseEvent mouseEvent)
    {
        // Any button other than left counts as "right" here.
        if (mouseEvent.getID() == MouseEvent.MOUSE_RELEASED && !SwingUtilities.isLeftMouseButton(mouseEvent))
        {
            return true;
        }
        return false;
    }

    /**
     * Returns true, if the MouseEvent mouseEvent is the left mouse button dragged
     * event. Returns false otherwise.
     * 
     * @param mouseEvent the mouse event.
     * @return true, if the MouseEvent mouseEvent is the left mouse button dragged
     *  event. Returns false otherwise.
     */
    public static boolean isMouseLeftDragged(MouseEvent mouseEvent)
    {
        if (mouseEvent.getID() == MouseEvent.MOUSE_DRAGGED && SwingUtilities.isLeftMouseButton(mouseEvent))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Returns true, if the MouseEvent mouseEvent is NOT the left mouse button dragged
     * event. Returns false otherwise.
     * 
     * @param mouseEvent the mouse event.
     * @return true, if the MouseEvent mouseEvent is NOT the left mouse button dragged
     *  event. Returns false otherwise.
     */
    public static boolean isMouseRightDragged(MouseEvent mouseEvent)
    {
        // Any button other than left counts as "right" here.
        if (mouseEvent.getID() == MouseEvent.MOUSE_DRAGGED && !SwingUtilities.isLeftMouseButton(mouseEvent))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the number of wheels that are rotated by the mouse wheel event.
     * If the user turns the mouse wheel towards the rear of the mouse / away from the user,
     * the return value is positive value. If the user turns the mouse wheel towards
     * the front or user, the return value is a negative value.  
     * 
     * If the MouseEvent is no MouseWheelEvent or no MOUSE_WHEEL event, the method
     * returns 0.
     * 
     * @param mouseEvent the mouse event.
     * @return the wheel rotation, or 0 if the event is no mouse wheel event.
     */
    public static int getMouseWheels(MouseEvent mouseEvent)
    {
        int wheelRotation = 0;
        
        // Plain MouseEvents cannot carry a wheel rotation, so they give 0 before any cast is
        // tried.
        if (!( mouseEvent instanceof MouseWheelEvent))
        {
            return 0;
        }
      
        // A MouseWheelEvent with any id other than MOUSE_WHEEL also yields 0.
        if (mouseEvent.getID() == MouseEvent.MOUSE_WHEEL)
        {
            MouseWheelEvent mouseWheelEvent = (MouseWheelEvent) mouseEvent;
            wheelRotation = mouseWheelEvent.getWheelRotation();
        }
        return wheelRotation;
    }

    /**
     * Made public so handlers can copy a template action; the copy is shallow, and subclasses copy
     * their own fields after calling this.
     */
    public Object clone() throws CloneNotSupportedException{
    	return super.clone();
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
    }
}
