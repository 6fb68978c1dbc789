package listitem;

/**
 * One selectable entry of a ListItemSelectorView: a key, the label shown, and whether it is selected.
 */
public final class ListItem {

    private final String key;
    private final String label;
    /**
     * The only mutable field; the adapter flips it in place, so everything holding this item sees
     * the change.
     */
    private boolean selected;

    public ListItem(String key, String label, boolean selected) {
        this.key = key;
        this.label = label;
        this.selected = selected;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
}
