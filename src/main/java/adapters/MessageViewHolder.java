/*
 * Binds one Announcement: the message text and a date reformatted for display. Both views are then
 * passed to hideIfEmpty.
 */
package adapters;

import app.databinding.ItemMessageBinding;
import app.list.BaseViewHolder;
import app.model.Announcement;
import app.dialogs.DateFormatter;
import app.dialogs.DateFormatter.DatePattern;
import app.dialogs.ViewHelper;

public final class MessageViewHolder extends BaseViewHolder<Announcement> {

    private final ItemMessageBinding binding;

    public MessageViewHolder(final ItemMessageBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(final Announcement item) {
        this.binding.textViewMessage.setText(item.getMessage());

        // The raw date string goes to DateFormatter with two DatePattern values, and whatever it
        // returns is set as the text.
        String date = DateFormatter.INSTANCE.format(item.getDate(), DatePattern.YYYY_MM_DD_kk_mm, DatePattern.dd_MMMM_YYYY_hh_mm_aa);
        this.binding.textViewDate.setText(date);

        // This runs last so it sees both texts as they were just set.
        ViewHelper.INSTANCE.hideIfEmpty(this.binding.textViewMessage, this.binding.textViewDate);
    }
}
