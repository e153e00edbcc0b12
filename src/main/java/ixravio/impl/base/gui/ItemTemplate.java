package ixravio.impl.base.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Common part of menu and toolbar templates: the placed entries in the order they were added and
 * the rule that turns them into the ordered ids under a parent id.
 */
public abstract class ItemTemplate
{
    /**
     * The separator may occur any number of times under one parent; every other id at most once.
     */
    private static final String SEPARATOR_ID = "separator";

    private String      id_;
    private List<Entry> entries_;

    protected ItemTemplate(String id)
    {
        id_ = id;
        entries_ = new ArrayList<Entry>();
    }

    public String getId()
    {
        return id_;
    }

    /**
     * Adds an entry; it is placed when the items of its parent id are asked for.
     */
    protected void addItem(String id, String parentId, String seekId, int insertAt)
    {
        entries_.add(new Entry(id, parentId, seekId, insertAt));
    }

    /**
     * Stores the template under its id in a manager's templates; when a template with the id is
     * already stored, the entries of the new one are appended to it instead.
     */
    public static <T> void store(Map<String, T> templates, String id, T template)
    {
        T stored = templates.get(id);

        // Only two item templates are merged; in every other case the new template replaces the
        // stored one.
        if (stored instanceof ItemTemplate && template instanceof ItemTemplate)
        {
            ((ItemTemplate) stored).entries_.addAll(((ItemTemplate) template).entries_);
        }
        else
        {
            templates.put(id, template);
        }
    }

    protected abstract List<String> getParentItems(String parentId);

    /**
     * Returns the ids placed under the parent id: the parent template's items first, then the
     * entries of this template. An empty seek id appends, a seek id inserts at its index plus
     * insertAt (at most at the end, at the end when the seek id is missing). An id already placed
     * under the parent is skipped, except the separator.
     */
    public List<String> getItems(String parentId)
    {
        // Copied, so the insertions below never change the parent's list.
        List<String> items = new ArrayList<String>(getParentItems(parentId));

        // Entries apply in the order added, so a later entry can seek an id an earlier entry
        // placed.
        for (Entry entry : entries_)
        {
            // Every entry needs a non-null parent id.
            if (!entry.parentId_.equals(parentId))
            {
                continue;
            }
            // Ids placed by the parent template count too, so an entry cannot move a parent's
            // item.
            if (items.contains(entry.id_) && !SEPARATOR_ID.equals(entry.id_))
            {
                continue;
            }

            int index = (entry.seekId_ == null) ? -1 : items.indexOf(entry.seekId_);

            if (index < 0)
            {
                items.add(entry.id_);
            }
            else
            {
                // Example: items [a, b, c], seek id b (index 1) and insertAt 1 give [a, b, x, c];
                // insertAt 5 clamps to 3, the end.
                items.add(Math.min(index + entry.insertAt_, items.size()), entry.id_);
            }
        }
        return items;
    }

    /**
     * One placed item.
     */
    private static final class Entry
    {
        private final String id_;
        private final String parentId_;
        private final String seekId_;
        private final int    insertAt_;

        private Entry(String id, String parentId, String seekId, int insertAt)
        {
            id_ = id;
            parentId_ = parentId;
            seekId_ = seekId;
            insertAt_ = insertAt;
        }
    }
}
