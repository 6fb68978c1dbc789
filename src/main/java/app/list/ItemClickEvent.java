package app.list;

import android.view.View;

/**
 * This is immutable. Only the item has a getter, so the view and position are not readable from
 * outside.
 */
public final class ItemClickEvent<T> {
    private final T item;
    private final View view;
    private final int position;

    public ItemClickEvent(T item, View view, int position) {
        this.item = item;
        this.view = view;
        this.position = position;
    }

    public final T getItem() {
        return this.item;
    }
}
