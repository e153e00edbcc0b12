package ixravio.impl.text.io;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ixravio.base.editor.IEditor;
import ixravio.base.error.FileInterpreterException;
import ixravio.impl.base.Workbench;
import ixravio.impl.text.editor.TextEditor;
import ixravio.project.IAbstractFile;

/** The file interpreter of a text file (UTF-8). It keeps the text as saved on disk. */
public class TextFile
{
    private IAbstractFile file_;
    private TextFileProvider provider_;

    private String text_;

    /**
     * The whole file is read at once; read errors surface as FileInterpreterException.
     */
    public TextFile(IAbstractFile file, TextFileProvider provider) throws FileInterpreterException
    {
        file_ = file;
        provider_ = provider;

        try
        {
            // Bytes that are not valid UTF-8 become replacement characters.
            text_ = new String(Files.readAllBytes(file.getFile().toPath()), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new FileInterpreterException("The file " + file.getName() + " cannot be read.", e);
        }
    }

    /** Returns the text as saved on disk. */
    public String getText()
    {
        return text_;
    }

    public TextFileProvider getProvider()
    {
        return provider_;
    }

    /**
     * Writes the text of the text editor that holds the lock of the file to disk. Without such an
     * editor there is no change to be saved.
     */
    public void save() throws FileInterpreterException
    {
        // The text to save comes from the editor holding the lock, not from text_.
        IEditor editor = Workbench.getInstance().findLockingEditor(file_);

        // Without a locking text editor, nothing is written and text_ stays as it is.
        if (editor instanceof TextEditor)
        {
            String text = ((TextEditor) editor).getText();

            try
            {
                Files.write(file_.getFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
            }
            catch (IOException e)
            {
                throw new FileInterpreterException("The file " + file_.getName() + " cannot be written.", e);
            }

            // This is set only after the write succeeded, so after a failed write getText() still
            // matches the disk.
            text_ = text;
        }
    }
}
