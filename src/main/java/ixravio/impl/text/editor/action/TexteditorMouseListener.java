/*
 * Watches presses and releases on the editor's text pane. When an event is the platform's popup
 * trigger, it builds a new menu of Cut, Copy and Paste actions bound to the editor and shows it at
 * the pointer. Both events are checked because platforms differ in which of the two is the
 * trigger.
 */
package ixravio.impl.text.editor.action;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ixravio.impl.text.editor.TextEditor;

/** Shows the popup menu with Cut, Copy and Paste on the text pane of a text editor. */
public class TexteditorMouseListener extends MouseAdapter
{
    private TextEditor editor_;

    public TexteditorMouseListener(TextEditor editor)
    {
        editor_ = editor;
    }

    public void mousePressed(MouseEvent event)
    {
        showPopup(event);
    }

    public void mouseReleased(MouseEvent event)
    {
        showPopup(event);
    }

    private void showPopup(MouseEvent event)
    {
        if (event.isPopupTrigger())
        {
            JPopupMenu menu = new JPopupMenu();

            menu.add(new TexteditorAction(TexteditorAction.ACTION_CUT, editor_));
            menu.add(new TexteditorAction(TexteditorAction.ACTION_COPY, editor_));
            menu.add(new TexteditorAction(TexteditorAction.ACTION_PASTE, editor_));
            menu.show(event.getComponent(), event.getX(), event.getY());
        }
    }
}
