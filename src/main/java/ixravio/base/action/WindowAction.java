package ixravio.base.action;

import java.awt.event.ActionEvent;

import ixravio.base.gui.IWindow;

/**
 * This abstract class is used for all actions that apply to a certain window, mainly for 
 * menu, toolbar or button actions. This actions has attribute window that
 * points to the corresponding window object
 */
public abstract class WindowAction<T extends IWindow> extends ExtendedAction
{

    private static final long serialVersionUID = -7797743889595203652L;

    private T window_;

    /**
     * Returns the child window of this action. If it has not been initialized
     * yet, the method returns null.
     * 
     * @return the child window of this action or null, if it was not assigned
     *         before
     */

    public T getChildWindow()
    {
        return window_;
    }

    /**
     * Returns the child window of this action. If it has not been initialized
     * yet, the method returns null. This is equivalent to calling
     * {@link #getChildWindow()}.
     * 
     * @see #getChildWindow()
     * 
     * @return the child window of this action or null, if it was not assigned before
     */
    public IWindow getWindow()
    {
        return window_;
    }

    /**
     * Sets a new child window into the action. This is mainly used by the
     * application in order to init the argument by the corresponding window.
     * 
     * @param window
     *            the child window that will be assigned to this action
     */
    public void setWindow(T window)
    {
        window_ = window;
    }

    /**
     * Performs the action for the given window.
     * 
     * @param event the action event.
     * @param window the child window of this action.
     */
    protected void actionPerformed(ActionEvent event, T window)
    {
    }

    /**
     * Passes the window set through setWindow, which is null until assigned, to the typed
     * overload.
     */
    public void actionPerformed(ActionEvent event)
    {
        actionPerformed(event, getChildWindow());
    }

    public Object clone() throws CloneNotSupportedException
    {
    	@SuppressWarnings("unchecked")
        WindowAction<T> tmpAction = (WindowAction<T>)super.clone();
    	// The copy refers to the same window object, so clone and original act on one window.
    	tmpAction.window_ = window_;
    	return tmpAction;
    }

}
