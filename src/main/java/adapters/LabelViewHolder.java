/*
 * Header row used by SponsorAdapter for view type 0; it shows the ListItem's type string as the
 * section label.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SuggestionHeaderBinding;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    private final SuggestionHeaderBinding binding;
    
    public LabelViewHolder(SuggestionHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    
    public final void bind(ListItem item) {
        binding.textView.setText(item.getType());
    }
}
