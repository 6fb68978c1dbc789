/*
 * Shows a mixed list of section headers and sponsor rows built from ListItem values.
 * getItemViewType returns each item's own view type. onCreateViewHolder and onBindViewHolder both
 * treat 0 as a header and anything else as a sponsor, so the two must stay in step for the holder
 * casts to hold. DIFF_CALLBACK decides which rows moved or changed when a new list is submitted,
 * and the adapter's click listener is passed to each sponsor row as it is bound.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemExhibitorBinding;
import app.databinding.SuggestionHeaderBinding;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SponsorAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {
    private static final DiffUtil.ItemCallback<ListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ListItem>() {
        @Override
        public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
            // A row is the same row when its category and id match (see areItemsTheSame), and
            // unchanged when every field matches.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
            // Because both category and id must match, the same id under two categories counts as
            // two distinct rows; Objects.equals lets null ids match.
            return Objects.equals(oldItem.getType(), newItem.getType()) && Objects.equals(oldItem.getId(), newItem.getId());
        }
    };
    /**
     * Null until setOnItemClickListener is called; sponsor rows skip the call while it is null.
     */
    private Function3<? super ListItem, ? super View, ? super Integer, Unit> listener;
    
    public SponsorAdapter() {
        super(DIFF_CALLBACK);
    }
    
    /**
     * Rows already on screen keep the listener they were bound with until they are bound again.
     */
    public final void setOnItemClickListener(Function3<? super ListItem, ? super View, ? super Integer, Unit> itemClickListener) {
        listener = itemClickListener;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The value ListItem reports becomes the RecyclerView view type, so a header holder is
        // only ever reused for another header.
        return getItem(position).getViewType();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 0 is a header row, any other type is a sponsor row
        if (getItemViewType(position) == 0) {
            LabelViewHolder labelHolder = (LabelViewHolder) holder;
            ListItem item = getItem(position);
            labelHolder.bind(item);
        } else {
            SponsorViewHolder sponsorHolder = (SponsorViewHolder) holder;
            ListItem item = getItem(position);
            sponsorHolder.bind(item, listener);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Header rows inflate the suggestion header layout; every other type reuses the exhibitor
        // item layout.
        if (viewType == 0) {
            SuggestionHeaderBinding binding = SuggestionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new LabelViewHolder(binding);
        } else {
            ItemExhibitorBinding binding = ItemExhibitorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new SponsorViewHolder(binding);
        }
        return holder;
    }
}
