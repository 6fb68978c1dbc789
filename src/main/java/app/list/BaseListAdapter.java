/*
 * Single-item-type RecyclerView adapter that holds the current list, replaces it through
 * updateItems and tells the RecyclerView what changed. submitList and clear both go through
 * updateItems. A non-empty list is diffed against the held one with DiffUtil, using the ItemDiffer
 * from setComparator or, without one, string and hash comparisons. Binding hands each item to its
 * holder and wires a row click that reports to the click listener and then the select listener,
 * both optional.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * 单数据类型列表
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * Starts as an empty list and is never null; after a non-empty update it is the caller's own
     * list, not a copy.
     */
    private List<? extends T> items;

    private ItemDiffer<T> comparator = null;
    private Function3<? super T, ? super View, ? super Integer, Unit> clickListener;
    private Function1<? super ItemClickEvent<T>, Unit> selectListener;

    public BaseListAdapter() {
        super();
        items = new ArrayList<>();
    }

    public final List<T> getItems() {
        // Unchecked cast from the wildcard type; callers get the held list itself.
        return (List<T>) this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * 更新列表
     */
    public final void updateItems(List<? extends T> newData) {

        // Null and empty input both reset to a fresh empty list with a full refresh, skipping the
        // diff.
        if (newData == null || newData.isEmpty()) {
            this.items = new ArrayList<>();
            notifyDataSetChanged();
        } else {
            // calculateDiff runs synchronously and reads getItems() as the old list, so items must
            // not be reassigned until it returns.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return getItems().size();
                }

                @Override
                public int getNewListSize() {
                    return newData.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = getItems().get(oldItemPosition);
                    T newItem = newData.get(newItemPosition);
                    // Without a comparator, items match by their string form
                    return comparator != null ? comparator.areItemsTheSame(oldItem, newItem) : String.valueOf(oldItem).equals(String.valueOf(newItem));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = getItems().get(oldItemPosition);
                    T newItem = newData.get(newItemPosition);
                    if (comparator != null) {
                        return comparator.areContentsTheSame(oldItem, newItem);
                    }
                    // Without a comparator, equal hash codes count as unchanged content, and null
                    // counts as hash 0. For example, an old null and a new item whose hashCode is
                    // 0 compare as the same content, so that row is not rebound.
                    int oldHash = oldItem != null ? oldItem.hashCode() : 0;
                    int newHash = newItem != null ? newItem.hashCode() : 0;
                    return oldHash == newHash;
                }
            });
            // Read before reassignment, because going from an empty list to a non-empty one uses a
            // full refresh instead of dispatching the diff's inserts.
            boolean hadItems = !this.items.isEmpty();
            this.items = newData;
            if (hadItems) {
                result.dispatchUpdatesTo(this);
            } else {
                this.notifyDataSetChanged();
            }
        }
    }

    public final void submitList(List<? extends T> newData) {
        updateItems(newData);
    }

    public final void clear() {
        updateItems(null);
    }

    public final void setComparator(ItemDiffer<T> compareItem) {
        this.comparator = compareItem;
    }

    /**
     * Item点击事件回调
     */
    public final void setOnItemClickListener(Function3<? super T, ? super View, ? super Integer, Unit> listener) {
        this.clickListener = listener;
    }

    public final void setOnItemSelectListener(Function1<? super ItemClickEvent<T>, Unit> listener) {
        this.selectListener = listener;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // The click reads the holder's position when it happens, so a row that a diff update
        // moved without a rebind reports its item and position as they are now.
        final T item = this.items.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // NO_POSITION means the row has no current adapter position, for example while it
                // is being removed, so the click is dropped.
                int current = holder.getBindingAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    BaseListAdapter.this.onItemClicked(BaseListAdapter.this.items.get(current), holder, current, view);
                }
            }
        });
    }

    private final void onItemClicked(T item, VH holder, int position, View v) {
        // Each listener is read into a local once and null-checked, so either may be unset. When
        // both are set, the click listener runs before the select listener, and both get the same
        // item, row view and position.
        Function3<? super T, ? super View, ? super Integer, Unit> onClick = this.clickListener;
        if (onClick != null) {
            onClick.invoke(item, holder.itemView, position);
        }

        Function1<? super ItemClickEvent<T>, Unit> onSelect = this.selectListener;
        if (onSelect != null) {
            View itemView = holder.itemView;
            onSelect.invoke(new ItemClickEvent<>(item, itemView, position));
        }

    }
}
