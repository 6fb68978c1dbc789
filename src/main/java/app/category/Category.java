/*
 * Holds one selectable category: a key string, a display label, and two mutable flags, selected
 * and active, which the adapter changes and the view holder reads to style a button. Equality,
 * hashing and the text form all cover the four values.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class Category {
	
	private final String fieldId;
	private final String label;
	
	private boolean selected;
	private boolean active;
	
	/**
	 * Throws at once through Kotlin's null-parameter check when fieldId or label is null, so the
	 * getters never return null for them.
	 */
	public Category(String fieldId, String label, boolean selected, boolean active) {
		Intrinsics.checkNotNullParameter(fieldId, "fieldId");
		Intrinsics.checkNotNullParameter(label, "label");
		this.fieldId = fieldId;
		this.label = label;
		this.selected = selected;
		this.active = active;
	}
	
	public final String getFieldId() {
		return this.fieldId;
	}
	
	/**
	 * The key the category's items are found by; the same as getFieldId.
	 */
	public final String getKey() {
		return this.fieldId;
	}
	
	public final String getLabel() {
		return this.label;
	}
	
	public final boolean isActive() {
		return this.active;
	}
	
	public final boolean isSelected() {
		return this.selected;
	}
	
	public final void setActive(boolean isActive) {
		this.active = isActive;
	}
	
	/**
	 * Marks the category as having chosen items; the same as setActive.
	 */
	public final void setEnabled(boolean isEnabled) {
		this.active = isEnabled;
	}
	
	/**
	 * Matches only when key, label and both flags agree, so setting a flag on one instance can
	 * make it stop equalling a copy.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof Category)) return false;
		Category otherCategory = (Category) object;
		if (!Objects.equals(this.fieldId, otherCategory.fieldId)) return false;
		if (!Objects.equals(this.label, otherCategory.label)) return false;
		if (this.selected != otherCategory.selected) return false;
		return this.active == otherCategory.active;
	}
	
	public final void setSelected(boolean isSelected) {
		this.selected = isSelected;
	}
	
	/**
	 * Folds the values in equals order with multiplier 31, each flag adding 1 or 0; because active
	 * comes last, setting it true raises the hash by exactly 1.
	 */
	@Override
	public int hashCode() {
		int hash = fieldId.hashCode();
		hash = (hash * 31) + label.hashCode();
		hash = (hash * 31) + (selected ? 1 : 0);
		return (hash * 31) + (active ? 1 : 0);
	}
	
	@Override
	public String toString() {
		return ("Category(fieldId=" + fieldId + ", label=" + label + ", isSelected=" + selected + ", isActive=" + active + ")");
	}
	
}
