package app.list;

import androidx.viewbinding.ViewBinding;

import databinding.EntityUtilBinding;

import app.dialogs.ViewHelper;

import app.model.ExhibitorInfo;

public abstract class BindingViewHolder<T extends ExhibitorInfo> extends BaseViewHolder<T> {

    private EntityUtilBinding binding;

    public BindingViewHolder(ViewBinding binding) {
        super(binding);
    }

    @Override
    public void bind(T item) {
        ViewHelper helper = ViewHelper.INSTANCE;
        // Both indicators are set on every bind, so a recycled view never keeps the previous
        // item's visibility.
        helper.setVisible(this.binding.indicatorHasDish, item.hasDish());
        helper.setVisible(this.binding.indicatorHasItem, item.hasItem());
    }
}
