package ixravio.base.gui.selection;

import java.util.Iterator;

/**
 * A set of selected elements.
 */
public interface ISelection
{
    /**
     * Returns an iterator over the selected elements.
     * 
     * @return the iterator.
     */
    public Iterator iterator();

    /**
     * Returns the number of selected elements.
     * 
     * @return the size of the selection.
     */
    public int size();
}
