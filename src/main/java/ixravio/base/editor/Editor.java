package ixravio.base.editor;

import javax.swing.JOptionPane;

import ixravio.base.IWorkbench;
import ixravio.base.error.EditorNotAcceptedException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.io.IFileLocker;
import ixravio.project.IAbstractFile;
import ixravio.project.event.IAbstractFileListener;

/**
 * Base class of the editors. It keeps the file of the editor and its modified state: a modified
 * editor locks its file, and the editor is told when another locker locks or releases the file.
 */
public abstract class Editor implements IEditor
{
    private IWorkbench workbench_;
    private IEditorProvider provider_;
    private IAbstractFile file_ = null;
    private boolean modified_ = false;

    /** Passes the lock changes of other lockers of the file on to this editor. */
    private IAbstractFileListener fileListener_ = new IAbstractFileListener()
    {
        public void fileLocked(IFileLocker locker)
        {
            // The editor's own lock must not make it treat its file as locked by someone else.
            if (locker != Editor.this)
            {
                Editor.this.fileLocked();
            }
        }

        public void fileReleased(IFileLocker locker, boolean modified)
        {
            if (locker != Editor.this)
            {
                Editor.this.fileUnlocked();
            }
        }
    };

    public Editor(IWorkbench workbench, IEditorProvider provider)
    {
        workbench_ = workbench;
        provider_ = provider;
    }

    public IWorkbench getWorkbench()
    {
        return workbench_;
    }

    /** Opens the file interpreter in this editor; the provider must accept it. */
    public void open(Object element) throws EditorNotAcceptedException
    {
        // Only checks the provider; nothing is opened here, and a refused element throws before
        // any state changes.
        if (!provider_.accepts(element))
        {
            throw new EditorNotAcceptedException("The editor cannot open " + element + ".");
        }
    }

    public String getTitle()
    {
        return (file_ == null) ? "" : file_.getName();
    }

    public boolean isModified()
    {
        return modified_;
    }

    public void setModified(boolean modified)
    {
        // Setting the same state again returns early, so each change of state locks or releases
        // the file once.
        if (modified == modified_)
        {
            return;
        }

        modified_ = modified;

        // A file must be set before the state changes, since file_ is used here without a null
        // check.
        if (modified)
        {
            file_.lock(this);
        }
        else
        {
            file_.release(this, false);
        }
    }

    public IAbstractFile getAbstractFile()
    {
        return file_;
    }

    /** A new file that another locker holds locks this editor at once. */
    public void setAbstractFile(IAbstractFile file)
    {
        // The listener leaves the old file before the new one is set, so lock changes of the old
        // file stop reaching this editor.
        if (file_ != null)
        {
            file_.removeAbstractFileListener(fileListener_);
        }

        file_ = file;

        if (file_ != null)
        {
            file_.addAbstractFileListener(fileListener_);

            // A lock taken before this editor listened sends no event, so the editor is told now.
            if (file_.getLocker() != null && file_.getLocker() != this)
            {
                fileLocked();
            }
        }
    }

    /** When asked, Yes saves, No drops the changes, Cancel keeps the editor open. */
    public boolean canClose(boolean ask)
    {
        // An unmodified editor can always close, asked or not.
        if (!isModified())
        {
            return true;
        }

        // Without asking, a modified editor never closes.
        if (!ask)
        {
            return false;
        }

        int answer = JOptionPane.showConfirmDialog(null, "Save changes of " + getTitle() + "?", "Save",
            JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

        // Saving may fail or leave changes behind; only a save that cleared the modified state
        // lets the editor close.
        if (answer == JOptionPane.YES_OPTION)
        {
            try
            {
                save();
            }
            catch (EditorNotOpenedException e)
            {
                workbench_.showExceptionInDialog(e);
            }

            return !isModified();
        }

        if (answer == JOptionPane.NO_OPTION)
        {
            // Dropping the changes also releases the lock of the file.
            setModified(false);

            return true;
        }

        // Cancel, or a dialog closed without an answer, keeps the editor open.
        return false;
    }
}
