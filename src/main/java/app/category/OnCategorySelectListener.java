/*
 * Callbacks for a category being chosen and for the selection being cleared.
 */
package app.category;

public interface OnCategorySelectListener {
	
	void onCategorySelected(Category category);
	
	void onClear();
	
}
