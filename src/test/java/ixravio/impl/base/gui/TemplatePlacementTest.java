/*
 * Unit tests of template ordering that need no running program: where an item lands by the id it
 * seeks and its offset, that an id is placed only once, and that a child template lists its
 * parent's items first and reflects later parent additions.
 */
package ixravio.impl.base.gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ixravio.impl.base.gui.menu.ExtendedMenuBar;
import ixravio.impl.base.gui.menu.MenuTemplate;
import ixravio.impl.base.gui.toolbar.ToolBarTemplate;

public class TemplatePlacementTest
{
    @Test
    public void seekInsertAtAndPlacedOnce()
    {
        // Trace: a and b append, [a, b]; c seeks a at 1, [a, c, b]; the second a is ignored; d
        // with offset 9 and e seeking a missing id both end up last; the first separator goes
        // right after a, the second is appended.
        MenuTemplate template = new MenuTemplate(ExtendedMenuBar.class, "m");
        template.addMenuItem("a", "f", "", 1);
        template.addMenuItem("b", "f", "", 1);
        template.addMenuItem("c", "f", "a", 1);
        template.addMenuItem("a", "f", "b", 1);
        template.addMenuItem("d", "f", "a", 9);
        template.addMenuItem("e", "f", "missing", 0);
        template.addMenuItem("separator", "f", "a", 1);
        template.addMenuItem("separator", "f", "", 0);
        assertEquals("[a, separator, c, b, d, e, separator]", template.getItems("f").toString());
        // An unknown menu id gives an empty list.
        assertEquals("[]", template.getItems("").toString());
    }

    @Test
    public void parentEntriesComeFirst()
    {
        ToolBarTemplate parent = new ToolBarTemplate("t");
        parent.addToolBarItem("new", "", "", 0);
        parent.addToolBarItem("open", "", "", 0);
        ToolBarTemplate child = new ToolBarTemplate("t2");
        child.setParent(parent);
        // open is already in the parent and keeps its place; save seeks new at 1 and lands right
        // after it.
        child.addToolBarItem("open", "", "open", 1);
        child.addToolBarItem("save", "", "new", 1);
        assertEquals("[new, save, open]", child.getItems("").toString());
        parent.addToolBarItem("close", "", "", 0);
        // close, added to the parent afterwards, shows in the child, so the child's list is built
        // from the parent at each call.
        assertEquals("[new, save, open, close]", child.getItems("").toString());
    }
}
