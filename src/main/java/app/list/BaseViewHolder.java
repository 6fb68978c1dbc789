/*
 * Keeps an item row's view binding, gives its root view to RecyclerView, and leaves filling the
 * row to bind.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final ViewBinding itemBinding;

    public BaseViewHolder(ViewBinding itemView) {
        super(itemView.getRoot());
        this.itemBinding = itemView;
    }

    public abstract void bind(T item);
}
