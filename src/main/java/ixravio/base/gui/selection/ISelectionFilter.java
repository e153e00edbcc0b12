package ixravio.base.gui.selection;

/**
 * Decides whether a selection is accepted.
 */
public interface ISelectionFilter
{
    public String getId();

    public String getDescription();

    public boolean accepts(ISelection selection);
}
