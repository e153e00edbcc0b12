package ixravio.base.gui.selection;

/**
 * Decides whether a selection is accepted.
 */
public interface ISelectionFilter
{
    public boolean accepts(ISelection selection);
}
