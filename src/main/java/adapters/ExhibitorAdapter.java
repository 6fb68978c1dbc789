/*
 * List adapter for Exhibitor items that inflates the exhibitor item layout without attaching it to
 * the parent and wraps each row in an ExhibitorViewHolder.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ItemExhibitorBinding;
import app.list.BaseListAdapter;
import app.model.Exhibitor;

public final class ExhibitorAdapter extends BaseListAdapter<Exhibitor, ExhibitorViewHolder> {
    
    public ExhibitorAdapter() {
        super();
    }
    
    @Override
    public ExhibitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemExhibitorBinding binding = ItemExhibitorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExhibitorViewHolder(binding);
    }
}
