package ixravio.base.gui.selection;

import java.util.List;

/**
 * A set of filters; the model accepts a selection that all of its filters accept.
 */
public interface ISelectionModel
{
    public List<ISelectionFilter> getFilters();

    public boolean accepts(ISelection selection);
}
