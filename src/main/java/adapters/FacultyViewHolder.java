/*
 * Binds one Faculty into a list row. It shows or hides two flag views, loads the logo into the
 * image view through Glide with a placeholder, and sets a display name. The name view is then
 * passed to hideIfEmpty. When the faculty has neither a first nor a last name, the text set is
 * null.
 */
package adapters;

import com.bumptech.glide.Glide;
import com.drareren.fenvebex.agm2022.R;

import app.databinding.ItemFacultyBinding;
import app.list.BaseViewHolder;
import app.model.Faculty;
import app.dialogs.ViewHelper;

public final class FacultyViewHolder extends BaseViewHolder<Faculty> {

    private final ItemFacultyBinding binding;
    public FacultyViewHolder(final ItemFacultyBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(final Faculty item) {
        // The indicator follows isFavorite and the badge follows hasSubtitle. Both are set on
        // every bind, so a recycled row never keeps the previous item's flags.
        ViewHelper.INSTANCE.setVisible(this.binding.layoutEntityUtil.indicator, item.isFavorite());
        ViewHelper.INSTANCE.setVisible(this.binding.layoutEntityUtil.badge, item.hasSubtitle());

        String thumbnailUrl = item.getLogoUrl();

        // Glide is keyed to the item view's context, and the placeholder drawable shows in the
        // image view while the logo loads.
        Glide.with(itemView.getContext())
            .load(thumbnailUrl)
            .placeholder(R.drawable.ic_faculty_details)
            .into(this.binding.imageViewFacultyImage);

        // "Last, First" when both are present, otherwise whichever one exists
        this.binding.textViewFacultyFullName.setText(((item.getFirstName() == null || item.getFirstName().length() == 0) || (item.getLastName() == null || item.getLastName().length() == 0)) ? (item.getFirstName() != null && item.getFirstName().length() != 0 ? item.getFirstName() : (item.getLastName() != null && item.getLastName().length() != 0 ? item.getLastName() : null)) : String.format("%s, %s", item.getLastName(), item.getFirstName()));

        // This runs after setText, so it acts on the final name text.
        ViewHelper.INSTANCE.hideIfEmpty(this.binding.textViewFacultyFullName);
    }
}
