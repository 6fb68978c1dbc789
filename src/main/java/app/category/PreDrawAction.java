/*
 * Runnable that sizes one button to its share of the list's width.
 */
package app.category;

import android.view.View;

public final class PreDrawAction implements Runnable {
	
	final View view;
	final CategoryAdapter categoryAdapter;
	final CategoryViewHolder holder;
	
	public PreDrawAction(View view, CategoryAdapter categoryAdapter, CategoryViewHolder holder) {
		this.view = view;
		this.categoryAdapter = categoryAdapter;
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		// Spacing 16 with 4 items removes 16 / 2 × 3 = 24 px; the int cast truncates any fraction.
		float space = CategoryAdapter.getSpacing(categoryAdapter) / 2 * (categoryAdapter.getItemCount() - 1);
		holder.setItemWidth(categoryAdapter.getItemCount(), view.getWidth() - (int)space);
	}
	
}
