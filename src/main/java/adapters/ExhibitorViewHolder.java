/*
 * Fills an exhibitor row: it sets the visibility of the favourite indicator and badge, loads the
 * logo through Glide, writes the stand and firm text, then applies the shared text size.
 */
package adapters;

import android.widget.TextView;

import app.databinding.ItemExhibitorBinding;
import app.dialogs.ViewHelper;
import app.list.BaseViewHolder;
import app.model.Exhibitor;

import com.bumptech.glide.Glide;
import com.drareren.fenvebex.agm2022.R;

public final class ExhibitorViewHolder extends BaseViewHolder<Exhibitor> {
    private final ItemExhibitorBinding binding;
    
    public ExhibitorViewHolder(ItemExhibitorBinding binding) {
        super(binding);
        this.binding = binding;
    }
    
    @Override
    public void bind(Exhibitor item) {
        ViewHelper helper = ViewHelper.INSTANCE;
        helper.setVisible(binding.containerEntityUtil.indicator, item.isFavorite());
        helper.setVisible(binding.containerEntityUtil.badge, item.hasSubtitle());
        // Glide shows the sponsor-details drawable until the logo arrives. Loading into the same
        // image view again on rebind replaces the earlier request of a recycled row.
        Glide.with(itemView.getContext()).load(item.getLogoUrlText())
                .placeholder(R.drawable.ic_sponsor_details).into(binding.imageViewExhibitorLogo);
        binding.textViewExhibitorStand.setText(item.getStandNameText());
        binding.textViewExhibitorFirm.setText(item.getFirmText());
        helper.applyTextSize(new TextView[]{
                binding.textViewExhibitorFirm, binding.textViewExhibitorStand});
    }
}
