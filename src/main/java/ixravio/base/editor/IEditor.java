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
     * 
     * @param ask whether the user is asked.
     * @return true if the editor may be closed.
     */
    public boolean canClose(boolean ask);

    /**
     * Saves the editor's content.
     * 
     * @throws EditorNotOpenedException if the editor has nothing opened.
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
     * Returns true if the content was changed and not saved.
     * 
     * @return the modified state.
     */
    public boolean isModified();

    /**
     * Sets the modified state; a modified editor locks its file.
     * 
     * @param modified the modified state.
     */
    public void setModified(boolean modified);

    /**
     * Returns the title of the editor.
     * 
     * @return the title.
     */
    public String getTitle();

    /**
     * Returns the file of this editor.
     * 
     * @return the file or null.
     */
    public IAbstractFile getAbstractFile();

    /**
     * Sets the file of this editor; null detaches the editor from its file.
     * 
     * @param file the file or null.
     */
    public void setAbstractFile(IAbstractFile file);
}
