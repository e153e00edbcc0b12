/*
 * Post-processes actions by injecting one fixed window into each window action it receives, and
 * treats processors as equal when they share that window.
 */
package ixravio.base.action;

import ixravio.base.gui.IWindow;

public class WindowActionPostProcessor<T extends IWindow> implements IActionPostProcessor
{
    private T window_;

    public WindowActionPostProcessor(T window)
    {
        super();
        this.window_ = window;
    }

    public void processAction(ExtendedAction action)
    {
        // Any other action type is left unchanged.
        if (action instanceof WindowAction)
        {
            @SuppressWarnings("unchecked")
            WindowAction<T> windAction = (WindowAction)action;
            windAction.setWindow(window_);
        }
    }

    public int hashCode()
    {
        // A null window makes this throw a NullPointerException.
        return window_.hashCode() + getClass().getName().hashCode();
    }

    public boolean equals(Object object)
    {
        // An exact class match is required, so subclass instances are never equal; a null argument
        // throws.
        if (!object.getClass().equals(WindowActionPostProcessor.class))
        {
            return false;
        }
        else if (window_ == ((WindowActionPostProcessor<?>) object).window_)
        {
            // The windows are compared by reference, not with equals.
            return true;
        }
        return false;
    }
}
