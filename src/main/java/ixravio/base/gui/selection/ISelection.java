package ixravio.base.gui.selection;

import java.util.Iterator;

/**
 * A set of selected elements.
 */
public interface ISelection
{
    /**
     * A raw iterator: callers cast each element themselves.
     */
    public Iterator iterator();

    public int size();
}
