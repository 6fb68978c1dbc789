package listitem;

import java.util.List;

/**
 * Callbacks of a ListItemSelectorView.
 */
public interface OnListItemSelectorListener {

    /** The save button was pressed; the selected items are passed. */
    void onSelectionChanged(List<ListItem> selectedItems);

    /** The unselect-all button was pressed, after the items were unselected. */
    void onSelectionCleared();

    /** Follows onSelectionChanged; nothing by default. */
    default void onSaveCompleted() {
    }
}
