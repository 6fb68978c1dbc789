/*
 * Draws one category as a button: label, text colour, a rounded background in a colour picked from
 * the item's flags, wrapped in a ripple, plus a check icon at the start for active items. A
 * pre-draw action later calls setItemWidth so the buttons share the list's width.
 */
package app.category;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.drareren.fenvebex.agm2022.R;
import app.shape.ShapeFactory;
import app.ui.recycler.BaseViewHolder;

public final class CategoryViewHolder extends BaseViewHolder<Category> {

	private final CategoryButtonAttributes categoryButton;
	private final Button button;
	/**
	 * Resolved once per holder and reused for every ripple it builds.
	 */
	private final int rippleColor;
	
	public CategoryViewHolder(View view, CategoryButtonAttributes categoryButton) {
		super(view);
		this.categoryButton = categoryButton;
		// The item view must be a Button, or the cast throws ClassCastException.
		this.button = (Button) view;
		this.rippleColor = ContextCompat.getColor(view.getContext(), R.color.category_ripple);
	}
	
	private RippleDrawable createRipple(Drawable drawable) {
		return new RippleDrawable(ColorStateList.valueOf(this.rippleColor), drawable, null);
	}
	
	private GradientDrawable createShape(int color) {
		return ShapeFactory.INSTANCE.create(this.categoryButton.getCornerRadius(), color);
	}
	
	private boolean isInactive(Category category) {
		return !category.isActive() && !category.isSelected();
	}
	
	private Drawable createNormalBackground() {
		return createRipple(createShape(this.categoryButton.getNormalColor()));
	}
	
	private Drawable createSelectedBackground() {
		return createRipple(createShape(this.categoryButton.getSelectedColor()));
	}
	
	private Drawable createActiveBackground() {
		return createRipple(createShape(this.categoryButton.getActiveColor()));
	}
	
	private void applyNormalStyle(Category category) {
		if (isInactive(category)) {
			Drawable background = createNormalBackground();
			this.button.setBackground(background);
			this.button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
		}
	}
	
	private void applySelectedStyle(Category category) {
		if (category.isActive()) {
			this.button.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_primary_24dp, 0, 0, 0);
			Drawable drawable = createActiveBackground();
			this.button.setBackground(drawable);
		} else {
			this.button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
		}
	}
	
	private void applyActiveStyle(Category category) {
		if (category.isSelected()) {
			Drawable drawable = createSelectedBackground();
			this.button.setBackground(drawable);
		}
	}
	
	/**
	 * Order matters because later steps overwrite the background: active and selected gives the
	 * check icon on the selected colour; active alone, the icon on the active colour; selected
	 * alone, no icon on the selected colour; neither, no icon on the normal colour. Every case
	 * sets a background, so a recycled button keeps nothing from its previous item.
	 */
	@Override
	public void bind(Category category) {
		this.button.setText(category.getLabel());
		this.button.setTextColor(this.categoryButton.getTextColor());
		applyNormalStyle(category);
		applySelectedStyle(category);
		applyActiveStyle(category);
	}
	
	/**
	 * Integer division drops the remainder, so 1000 px over 3 items gives 333 px each; itemCount
	 * must be above zero. requestLayout makes the new width take effect.
	 */
	public final void setItemWidth(int itemCount, int width) {
		int itemWidth = width / itemCount;
		this.button.getLayoutParams().width = itemWidth;
		this.button.requestLayout();
	}
	
}
