/*
 * item is untyped; each adapter casts it to the class its list holds.
 */
package model;

/**
 * A row of a list: type 0 is a title, type 1 an item.
 */
public final class ListItem {
    public final int type;
    public final Object item;

    public ListItem(int type, Object item) {
        this.type = type;
        this.item = item;
    }
}
