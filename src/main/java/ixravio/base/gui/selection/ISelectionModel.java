package ixravio.base.gui.selection;

import java.util.List;

/**
 * A set of filters; the model accepts a selection that all of its filters accept.
 */
public interface ISelectionModel
{
    /**
     * Returns the filters of this model.
     * 
     * @return the filters.
     */
    public List<ISelectionFilter> getFilters();

    /**
     * Returns true if every filter accepts the selection.
     * 
     * @param selection the selection.
     * @return true if accepted.
     */
    public boolean accepts(ISelection selection);
}
