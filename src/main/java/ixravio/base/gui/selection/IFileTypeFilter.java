package ixravio.base.gui.selection;

/**
 * Accepts selections of files with one extension whose count lies in a range.
 */
public interface IFileTypeFilter extends ISelectionFilter
{
}
