package listitem;

import android.view.View;
import android.widget.CheckedTextView;

import app.ui.recycler.BaseViewHolder;

/**
 * One row of the list-item selector: the label, checked when the item is selected.
 */
public final class ListItemViewHolder extends BaseViewHolder<ListItem> {

    private final CheckedTextView textView;

    public ListItemViewHolder(View view) {
        super(view);
        // The row layout's root is the CheckedTextView.
        this.textView = (CheckedTextView) view;
    }

    @Override
    public void bind(ListItem item) {
        // Both are set on every bind, because a recycled row keeps the previous item's check
        // state.
        textView.setText(item.getLabel());
        textView.setChecked(item.isSelected());
    }
}
