package app.category;

/**
 * What a CategorySelectorView's owner may do with the category buttons.
 */
public interface CategoryAdapterController {

	/** Clears every category's active flag. */
	void deactivateAll();

	/** Redraws the buttons, e.g. after the categories' flags changed. */
	void notifyItemsChanged();

}
