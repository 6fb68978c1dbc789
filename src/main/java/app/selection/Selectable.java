/*
 * Abstract getter and setter for a selected flag, left entirely to subclasses.
 */
package app.selection;

/**
 * 可选择
 */
public abstract class Selectable {

    public abstract boolean isSelected();

    public abstract void setSelected(boolean newValue);
}
