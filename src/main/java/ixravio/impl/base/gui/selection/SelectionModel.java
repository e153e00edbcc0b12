package ixravio.impl.base.gui.selection;

import java.util.List;

import ixravio.base.gui.selection.ISelection;
import ixravio.base.gui.selection.ISelectionFilter;
import ixravio.base.gui.selection.ISelectionModel;

/**
 * A set of filters that accepts a selection when all of them accept it.
 */
public class SelectionModel implements ISelectionModel
{
    private List<ISelectionFilter> filters_;

    /**
     * The list itself is kept, so later changes to it change what this model accepts.
     */
    public SelectionModel(List<ISelectionFilter> filters)
    {
        filters_ = filters;
    }

    public boolean accepts(ISelection selection)
    {
        // Stops at the first filter that rejects. An empty list accepts every selection.
        for (ISelectionFilter filter : filters_)
        {
            if (!filter.accepts(selection))
            {
                return false;
            }
        }
        return true;
    }
}
