package ixravio.base.editor;

import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.io.IFileLocker;
import ixravio.project.IAbstractFile;

/**
 * An editor of one file, managed by the workbench.
 */
public interface IEditor extends IFileLocker
{
    /**
     * Opens the editor's element and fills the editor with it.
     */
    public void initialize();

    /**
     * Returns true if the editor may be closed. A modified editor asks the user to save when ask
     * is true; without asking it cannot be closed.
     */
    public boolean canClose(boolean ask);

    /**
     * Throws when the editor has nothing opened.
     */
    public void save() throws EditorNotOpenedException;

    /**
     * Called when another editor locked the file of this editor.
     */
    public void fileLocked();

    /**
     * Called when another editor released the file of this editor.
     */
    public void fileUnlocked();

    /**
     * True while there are unsaved changes; in Editor this also means it holds the lock of its
     * file.
     */
    public boolean isModified();

    /**
     * Sets the modified state; a modified editor locks its file.
     */
    public void setModified(boolean modified);

    /**
     * In Editor this is the file's name, or empty while there is no file.
     */
    public String getTitle();

    /**
     * Null while the editor has no file; Workbench.findEditors matches files against this by
     * equals.
     */
    public IAbstractFile getAbstractFile();

    /**
     * Sets the file of this editor; null detaches the editor from its file.
     */
    public void setAbstractFile(IAbstractFile file);
}
