/*
 * Lists Announcement rows. Each row gets a MessageViewHolder over an inflated ItemMessageBinding,
 * and a custom differ decides when a row's contents changed. That differ compares only dates.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ItemMessageBinding;
import app.list.BaseListAdapter;
import app.list.BaseViewHolder;
import app.list.DefaultItemDiffer;
import app.model.Announcement;

public final class MessageAdapter extends BaseListAdapter<Announcement, BaseViewHolder<Announcement>> {

    /**
     * Only the date decides whether contents match. An old item with a null date never matches, so
     * that row counts as changed on every list update.
     */
    public static final class MessageDiffCallback extends DefaultItemDiffer<Announcement> {

        MessageDiffCallback() {}

        @Override
        public boolean areContentsTheSame(final Announcement old, final Announcement item) {
            String date = old.getDate();
            if(date != null) return date.equals(item.getDate());
            return false;
        }
    }

    public MessageAdapter() {
        // The comparator is installed once, when the adapter is built.
        setComparator(new MessageDiffCallback());
    }

    @Override
    public BaseViewHolder<Announcement> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        final ItemMessageBinding binding = ItemMessageBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        );
        return new MessageViewHolder(binding);
    }
}
