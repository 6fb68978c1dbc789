/*
 * Holds the colours, corner radius and text colour that category buttons are drawn with, as an
 * immutable value. The adapter hands one instance to each view holder, which picks the active,
 * selected or normal colour from an item's flags. The extra getters return the same colours under
 * a selector view's attribute names.
 */
package app.category;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryButtonAttributes {
	
	private final float cornerRadius;
	private final int textColor;
	private final int activeColor;
	private final int selectedColor;
	private final int normalColor;
	
	public CategoryButtonAttributes(int activeColor, int selectedColor, int normalColor, float cornerRadius, int textColor) {
		this.activeColor = activeColor;
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
		this.cornerRadius = cornerRadius;
		this.textColor = textColor;
	}
	
	/**
	 * Mask form: each set bit replaces one argument with zero, 1 activeColor, 2 selectedColor, 4
	 * normalColor, 8 cornerRadius, 16 textColor; the marker is not read. Mask 6 keeps the active
	 * colour, radius and text colour and zeroes the other two.
	 */
	public CategoryButtonAttributes(int activeColor, int selectedColor, int normalColor, float cornerRadius, int textColor, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? 0 : activeColor, (mask & 2) != 0 ? 0 : selectedColor, (mask & 4) != 0 ? 0 : normalColor, (mask & 8) != 0 ? 0.0F : cornerRadius, (mask & 16) != 0 ? 0 : textColor);
	}
	
	/**
	 * Mask 31 sets all five bits, so every value is zero.
	 */
	public CategoryButtonAttributes() {
		this(0, 0, 0, 0.0F, 0, 31, null);
	}
	
	public final int getActiveColor() {
		return this.activeColor;
	}
	
	public final float getCornerRadius() {
		return this.cornerRadius;
	}
	
	public final int getNormalColor() {
		return this.normalColor;
	}
	
	public final int getSelectedColor() {
		return this.selectedColor;
	}
	
	public final int getTextColor() {
		return this.textColor;
	}
	
	/**
	 * The first colour, in CategorySelectorView's attribute order (buttonBackgroundColor): the
	 * active colour.
	 */
	public final int getBackgroundColor() {
		return this.activeColor;
	}
	
	/**
	 * The second colour, in CategorySelectorView's attribute order (buttonSelectedTextColor): the
	 * selected colour.
	 */
	public final int getSelectedTextColor() {
		return this.selectedColor;
	}
	
	/**
	 * The third colour, in CategorySelectorView's attribute order (buttonSelectedBackgroundColor):
	 * the normal colour.
	 */
	public final int getSelectedBackgroundColor() {
		return this.normalColor;
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof CategoryButtonAttributes)) return false;
		CategoryButtonAttributes otherButton = (CategoryButtonAttributes) object;
		if (this.activeColor != otherButton.activeColor) return false;
		if (this.selectedColor != otherButton.selectedColor) return false;
		if (this.normalColor != otherButton.normalColor) return false;
		// Float.compare makes a NaN radius equal itself and tells 0.0 from -0.0, in step with
		// floatToIntBits in hashCode.
		if (Float.compare(this.cornerRadius, otherButton.cornerRadius) != 0) return false;
		return this.textColor == otherButton.textColor;
	}
	
	@Override
	public int hashCode() {
		int hash = activeColor;
		hash = (hash * 31) + selectedColor;
		hash = (hash * 31) + normalColor;
		hash = (hash * 31) + Float.floatToIntBits(this.cornerRadius);
		return (hash * 31) + textColor;
	}
	
	@Override
	public String toString() {
		return ("CategoryButton(activeColor=" + activeColor + ", selectedColor=" + selectedColor + ", normalColor=" + normalColor + ", cornerRadius=" + cornerRadius + ", textColor=" + textColor + ")");
	}
	
}
