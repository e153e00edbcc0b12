package ixravio.impl.base.gui.selection;

import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.base.gui.selection.IFileTypeFilter;
import ixravio.base.gui.selection.ISelection;
import ixravio.project.IAbstractFile;

/**
 * Accepts a file selection whose size lies in a range and whose files all have one extension.
 */
public class FileTypeFilter implements IFileTypeFilter
{
    private String extension_;
    private int    fromSelections_;
    private int    toSelections_;

    public FileTypeFilter(String extension, int fromSelections, int toSelections)
    {
        extension_ = extension;
        fromSelections_ = fromSelections;
        toSelections_ = toSelections;
    }

    /**
     * Returns true for a file selection of fromSelections to toSelections files whose names all
     * end with "." and the extension, ignoring case.
     */
    public boolean accepts(ISelection selection)
    {
        if (!(selection instanceof IAbstractFileSelection))
        {
            return false;
        }
        // Both bounds are inclusive: with 1 and 1 only a single file passes. A range whose from is
        // above its to is never met.
        if (selection.size() < fromSelections_ || selection.size() > toSelections_)
        {
            return false;
        }

        // For the extension "txt" the ending is ".txt", so "a.TXT" passes but "atxt" does not.
        String ending = ("." + extension_).toLowerCase();
        IAbstractFile[] files = ((IAbstractFileSelection) selection).getAbstractFiles();

        for (int i = 0; i < files.length; i++)
        {
            // A single null entry rejects the whole selection.
            if (files[i] == null || !files[i].getName().toLowerCase().endsWith(ending))
            {
                return false;
            }
        }
        return true;
    }
}
