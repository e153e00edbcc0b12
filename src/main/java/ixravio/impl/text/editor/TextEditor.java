/*
 * Shows a text file's contents in an editable text pane and lets the editor framework open, save,
 * lock and unlock it. The constructor builds the pane, binds ctrl shortcuts and drag-and-drop to
 * editor-specific handlers, and puts the pane in a panel inside a scroll pane, which is the
 * component handed to the framework. initialize must run before editing: it opens the file through
 * the base editor, copies the file's text into the pane and only then starts listening to document
 * changes. From then on every document change recomputes the modified flag by comparing the pane's
 * text with the file's text, and a successful save clears it.
 */
package ixravio.impl.text.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.dnd.DropTarget;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ixravio.base.editor.Editor;
import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorNotAcceptedException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.gui.IChildWindow;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.text.editor.action.TexteditorAction;
import ixravio.impl.text.editor.action.TexteditorMouseListener;
import ixravio.impl.text.editor.dnd.TextDropTargetListener;
import ixravio.impl.text.editor.dnd.TextTransferhandler;
import ixravio.impl.text.io.TextFile;
import ixravio.impl.util.resources.ResourceConstants;

/**
 * This class is used to show and edit text files.
 *
 */
public class TextEditor
	extends Editor
	implements IChildWindow, DocumentListener, IEditor
{
	/**
	 * The textArea for displaying the content
	 */
	private JTextPane textpane_;
	
	/**
	 * The file being edited; its text is the reference the document listener compares against, and
	 * its provider supplies the editor icon.
	 */
	private TextFile element_;
	
	private JToolBar toolbar_;
	private JMenuBar menubar_;
	
	/**
	 * The <code>JScrollpane</code> is the default component in the editor.
	 */
	private JScrollPane content_;
	
	/**
	 * Creates a new TextEditor for the {@link TextFile} element.
	 * @param provider
	 * @param element
	 */
	public TextEditor(IEditorProvider provider, TextFile element)
	{
		super(Workbench.getInstance(), provider);
		
		JPanel panel = new JPanel();
		
		content_ = new JScrollPane();
		
		element_ = element;
		
		textpane_ = new JTextPane();
		textpane_.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		textpane_.addMouseListener(new TexteditorMouseListener(this));
		
		// Toolbar and menu bar are built once per editor from named definitions and returned
		// unchanged by getToolBar and getMenuBar.
		toolbar_ = ToolBarManager.getInstance().createToolBar("defaultToolbarOpened", this);
		menubar_ = MenuBarManager.getInstance().createMenuBar("defaultMenuOpened", this);
		
		// The default input map applies only while the pane has focus; each keystroke maps to a
		// name that the action map below binds to an editor action, so both maps must use
		// identical strings.
		InputMap imap = textpane_.getInputMap();
		imap.put(KeyStroke.getKeyStroke("ctrl X"), "cut");
		imap.put(KeyStroke.getKeyStroke("ctrl C"), "copy");
		imap.put(KeyStroke.getKeyStroke("ctrl V"), "paste");
		imap.put(KeyStroke.getKeyStroke("ctrl S"), "save");
		imap.put(KeyStroke.getKeyStroke("ctrl E"), "close");
		ActionMap map = textpane_.getActionMap();
		map.put("copy", new TexteditorAction(TexteditorAction.ACTION_COPY, this));
		map.put("cut", new TexteditorAction(TexteditorAction.ACTION_CUT, this));
		map.put("paste", new TexteditorAction(TexteditorAction.ACTION_PASTE,
				this));
		map.put("save", new TexteditorAction(TexteditorAction.ACTION_SAVE, this));
		map.put("close", new TexteditorAction(TexteditorAction.ACTION_CLOSE,
				this));
		
		// The transfer handler serves drags out of the pane, while the separate drop target routes
		// drops into it through its own listener.
		textpane_.setTransferHandler(new TextTransferhandler(this));
		textpane_.setDragEnabled(true);
		textpane_.setDropTarget(new DropTarget(textpane_,
				new TextDropTargetListener(this)));
		textpane_.setAutoscrolls(true);
		
		// A no-argument GridLayout has a single cell, so the text pane fills the whole panel.
		panel.setLayout(new GridLayout());
		panel.add(textpane_);
		
		content_.setViewport(new JViewport());
		content_.setViewportView(panel);
	}
	
	/**
	 * Returns the text from this editor as <code>String</code>
	 * @return  the text
	 */
	public String getText()
	{
		return textpane_.getText();
	}
	
	/**
	 * Sets the text to this editor.
	 * @param text
	 */
	public void setText(String text)
	{
		textpane_.setText(text);
	}
	
	/**
	 * Returns the <code>TextPane</code> for this text editor
	 * @return the text pane
	 */
	
	public JTextPane getTextPane()
	{
		return textpane_;
	}
	
	@Override
	public void save() throws EditorNotOpenedException
	{
		try
		{
			element_.save();
			// Reached only when the file saved without error; on a FileInterpreterException the
			// flag stays set and the error is shown in a dialog.
			setModified(false);
		}
		catch (FileInterpreterException e)
		{
			Workbench.getInstance().showExceptionInDialog(e);
		}
	}
	
	@Override
	public Component getComponent()
	{
		return content_;
	}
	
	@Override
	public Icon getIcon()
	{
		return element_.getProvider().getIcon();
	}
	
	@Override
	public JMenuBar getMenuBar()
	{
		return menubar_;
	}
	
	@Override
	public JToolBar getToolBar()
	{
		return toolbar_;
	}
	
	@Override
	public String getToolTipText()
	{
		return "The file \"" + getTitle() + "\" is displayed as text here!";
	}
	
	@Override
	public void changedUpdate(DocumentEvent e)
	{
		// The flag follows content, not edit count: typing "a" and then deleting it makes the text
		// equal the file's again and clears the flag.
		setModified(!textpane_.getText().equals(element_.getText()));
	}
	
	@Override
	public void insertUpdate(DocumentEvent e)
	{
		setModified(!textpane_.getText().equals(element_.getText()));
	}
	
	@Override
	public void removeUpdate(DocumentEvent e)
	{
		setModified(!textpane_.getText().equals(element_.getText()));
	}
	
	@Override
	public void initialize()
	{
		try
		{
			// Detaching first keeps the setText below from firing insert and remove events that
			// would mark freshly loaded text as modified, and stops a repeated initialize from
			// registering this editor twice.
			textpane_.getStyledDocument().removeDocumentListener(this);
			// If the base editor rejects the file, the remaining steps are skipped and the
			// exception is shown in a dialog.
			super.open(element_);
			textpane_.setText(element_.getText());
			setModified(false);
			textpane_.getStyledDocument().addDocumentListener(this);
		}
		catch (EditorNotAcceptedException e)
		{
			getWorkbench().showExceptionInDialog(e);
		}
	}
	
	/**
	 * @see ixravio.base.editor.IEditor#fileLocked()
	 */
	@Override
	public void fileLocked()
	{
		// fileUnlocked must undo both of these changes.
		textpane_.setBackground(ResourceConstants.COLOR_EDITOR_LOCKED);
		textpane_.setEditable(false);
	}
	
	/**
	 * @see ixravio.base.editor.IEditor#fileUnlocked()
	 */
	@Override
	public void fileUnlocked()
	{
		textpane_.setBackground(Color.WHITE);
		// Typing is possible again once the file is unlocked.
		textpane_.setEditable(true);
	}
}
