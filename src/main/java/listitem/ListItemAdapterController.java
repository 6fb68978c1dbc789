package listitem;

import java.util.List;

/**
 * The selection of a ListItemSelectorView's list.
 */
public interface ListItemAdapterController {

    /**
     * The items whose flag is set, in list order.
     */
    List<ListItem> getSelectedItems();

    void clearSelection();
}
