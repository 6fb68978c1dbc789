/*
 * The selection state lives on the ListItem objects, not in the adapter. A row tap flips the
 * item's flag, and the selection queries scan the current items. Every change, whether from a tap
 * or from clearSelection, goes through onSelectionChanged, which rebinds the rows and then calls
 * the optional listener.
 */
package listitem;

import android.view.View;

import com.drareren.fenvebex.agm2022.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.recycler.BaseRecyclerViewAdapter;
import app.ui.recycler.BaseViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A multi-select list: a tap toggles the item's selected flag (on the item itself) and tells the
 * selection listener.
 */
public final class ListItemAdapter extends BaseRecyclerViewAdapter<ListItem> implements ListItemAdapterController {

    private Function0<Unit> selectionChangedListener;

    public ListItemAdapter() {
        super();
        // Registered in the constructor, so every instance toggles on tap. Returning Unit.INSTANCE
        // satisfies the Kotlin function type from Java.
        setOnItemClickListener(event -> {
            ListItem item = event.getItem();
            item.setSelected(!item.isSelected());
            onSelectionChanged();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list_item;
    }

    @Override
    protected BaseViewHolder<ListItem> createViewHolder(View view) {
        return new ListItemViewHolder(view);
    }

    public void setOnSelectionChangedListener(Function0<Unit> listener) {
        this.selectionChangedListener = listener;
    }

    @Override
    public List<ListItem> getSelectedItems() {
        // Builds a new list in item order on each call. For example, items A (selected), B and C
        // (selected) give [A, C]. The list is empty when nothing is selected.
        List<ListItem> selected = new ArrayList<>();
        for (ListItem item : getItems()) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    public boolean hasSelection() {
        return !getSelectedItems().isEmpty();
    }

    @Override
    public void clearSelection() {
        for (ListItem item : getItems()) {
            item.setSelected(false);
        }
        onSelectionChanged();
    }

    private void onSelectionChanged() {
        // Rows are rebound so each CheckedTextView shows the new flag. The listener is optional
        // and is skipped when none was set.
        notifyDataSetChanged();
        if (selectionChangedListener != null) {
            selectionChangedListener.invoke();
        }
    }
}
