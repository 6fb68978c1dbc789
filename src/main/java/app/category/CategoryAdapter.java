/*
 * Shows Category items as buttons in a RecyclerView and changes their flags in bulk. Each holder
 * gets the one shared set of button attributes, and each bind queues a one-shot pre-draw action
 * that sets that button's width from the list's width. Selection and activation changes mutate the
 * items in place, then rebind the whole list through notifyDataSetChanged.
 */
package app.category;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.drareren.fenvebex.agm2022.R;
import app.ui.recycler.BaseRecyclerViewAdapter;
import app.ui.recycler.BaseViewHolder;

import java.util.Objects;

public final class CategoryAdapter extends BaseRecyclerViewAdapter<Category> implements CategoryAdapterController {
	
	private final float spacing;
	private final CategoryButtonAttributes categoryButton;
	/**
	 * Set by onAttachedToRecyclerView; binding before then throws.
	 */
	private RecyclerView recyclerView;
	
	public CategoryAdapter(float spacing, CategoryButtonAttributes categoryButton) {
		super();
		this.spacing = spacing;
		this.categoryButton = categoryButton;
	}
	
	public static final float getSpacing(CategoryAdapter categoryAdapter) {
		return categoryAdapter.spacing;
	}
	
	@Override
	protected BaseViewHolder<Category> createViewHolder(View view) {
		
		return new CategoryViewHolder(view, this.categoryButton);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.item_category_button;
	}
	
	@Override
	public void onBindViewHolder(BaseViewHolder<Category> holder, int i) {
		super.onBindViewHolder(holder, i);
		CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
		RecyclerView recyclerView = this.recyclerView;
		// Throws Kotlin's uninitialized-property exception when the adapter has not been attached
		// to a list yet.
		if (recyclerView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
		}
		// Sizes the button once the list has been laid out and its width is known.
		OneShotPreDrawListener.add(recyclerView, new PreDrawAction(recyclerView, this, categoryViewHolder));
	}
	
	/**
	 * Sets selected only on items equal to the argument under Category.equals, which also compares
	 * label and both flags; every other item is deselected, and a null argument deselects them
	 * all.
	 */
	public void selectCategory(Category category) {
		for (Category item : getItems()) {
			item.setSelected(Objects.equals(item, category));
		}
		notifyItemsChanged();
	}
	
	public void clearSelection() {
		for (Category item : getItems()) {
			item.setSelected(false);
		}
		notifyItemsChanged();
	}
	
	@Override
	public void deactivateAll() {
		for (Category item : getItems()) {
			item.setActive(false);
		}
		notifyItemsChanged();
	}
	
	@Override
	public void notifyItemsChanged() {
		notifyDataSetChanged();
	}
	
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}
	
}
