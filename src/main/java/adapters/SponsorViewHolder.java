/*
 * Binds a sponsor ListItem into the exhibitor row layout: the logo through Glide, the stand, firm
 * and type text, and a click handler. The handler reports the item, the row view and its adapter
 * position to the listener that SponsorAdapter passes in.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import app.databinding.ItemExhibitorBinding;
import app.dialogs.ViewHelper;
import app.list.BindingViewHolder;
import app.model.Exhibitor;

import com.bumptech.glide.Glide;
import com.drareren.fenvebex.agm2022.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SponsorViewHolder extends BindingViewHolder<Exhibitor> {
    private final ItemExhibitorBinding binding;
    
    public SponsorViewHolder(ItemExhibitorBinding binding) {
        super(binding, binding.containerEntityUtil);
        this.binding = binding;
    }
    
    public final void bind(ListItem item,
            Function3<? super ListItem, ? super View, ? super Integer, Unit> listener) {
        // The sponsor-details drawable stays in place until the logo loads, or for good if it does
        // not.
        Glide.with(itemView.getContext()).load(item.getLogoUrl())
                .placeholder(R.drawable.ic_sponsor_details).into(binding.imageViewExhibitorLogo);
        binding.textViewExhibitorStand.setText(item.getStand());
        binding.textViewExhibitorFirm.setText(item.getFirm());
        binding.textViewExhibitorType.setText(item.getType());
        // Each bind replaces the click listener, so a recycled view reports its current item.
        itemView.setOnClickListener(view -> {
            // This is the listener captured at bind time; if it is null, a click does nothing.
            if (listener != null) {
                // The position is read at click time, so it reflects moves since the bind.
                // RecyclerView returns NO_POSITION (-1) when the row is no longer bound to the
                // adapter.
                listener.invoke(item, itemView, getBindingAdapterPosition());
            }
        });
        ViewHelper.INSTANCE.applyTextSize(new TextView[]{
                binding.textViewExhibitorFirm, binding.textViewExhibitorType, binding.textViewExhibitorStand});
    }
}
