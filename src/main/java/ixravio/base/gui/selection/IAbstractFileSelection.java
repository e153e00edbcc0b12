package ixravio.base.gui.selection;

import ixravio.project.IAbstractFile;

/**
 * The selection of the project tree; its elements are the selected tree nodes.
 */
public interface IAbstractFileSelection extends ISelection
{
    public IAbstractFile[] getAbstractFiles();
}
