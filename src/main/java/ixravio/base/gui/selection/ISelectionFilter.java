package ixravio.base.gui.selection;

/**
 * Decides whether a selection is accepted.
 */
public interface ISelectionFilter
{
    /**
     * Returns the id of this filter.
     * 
     * @return the id.
     */
    public String getId();

    /**
     * Returns the description of this filter.
     * 
     * @return the description.
     */
    public String getDescription();

    /**
     * Returns true if the filter accepts the selection.
     * 
     * @param selection the selection.
     * @return true if accepted.
     */
    public boolean accepts(ISelection selection);
}
