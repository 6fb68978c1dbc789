/*
 * Abstract base for category listeners; implements neither callback itself.
 */
package app.category;

public abstract class DefaultCategoryListener implements OnCategorySelectListener {
}
