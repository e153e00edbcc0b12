package ixravio.base.gui.selection;

/**
 * A set of filters; the model accepts a selection that all of its filters accept.
 */
public interface ISelectionModel
{
    public boolean accepts(ISelection selection);
}
