/*
 * Toggles two views of a separate entity binding from flags on an exhibitor item, while the first
 * binding supplies the row's root view.
 */
package app.list;

import androidx.viewbinding.ViewBinding;

import app.databinding.EntityUtilBinding;

import app.dialogs.ViewHelper;

import app.model.ExhibitorInfo;

public abstract class BindingViewHolder<T extends ExhibitorInfo> extends BaseViewHolder<T> {

    private EntityUtilBinding binding;

    /**
     * Only the second binding is used by bind; the first goes to the base holder for the row root.
     */
    public BindingViewHolder(ViewBinding binding, EntityUtilBinding entityUtil) {
        super(binding);
        this.binding = entityUtil;
    }

    @Override
    public void bind(T item) {
        ViewHelper helper = ViewHelper.INSTANCE;
        helper.setVisible(this.binding.indicator, item.isFavorite());
        helper.setVisible(this.binding.badge, item.hasSubtitle());
    }
}
