package app.list;

import android.view.View;

/**
 * This is immutable: the clicked item, its row view and its position.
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

    public final View getView() {
        return this.view;
    }

    public final int getPosition() {
        return this.position;
    }
}
