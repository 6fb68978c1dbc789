/*
 * Fills a schedule row from a Session2. It sets the indicator and badge flags, the time range, the
 * reformatted date, the title, the joined description, the room, and an optional description
 * color. The layout's original description colors are captured once per holder, so a row recycled
 * from a colored item can restore them. Title, description and room are checked once more with
 * hideIfEmpty at the end.
 */
package adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;

import app.databinding.ProgramItemBinding;
import app.list.BaseViewHolder;
import app.model.Session2;
import app.dialogs.DateFormatter;
import app.dialogs.DateFormatter.DatePattern;
import app.dialogs.TextHelper;
import app.dialogs.ViewHelper;

/**
 * Binds one Session2 row; each text view hides when its value is empty.
 */
public final class ScheduleViewHolder extends BaseViewHolder<Session2> {

    private final ProgramItemBinding binding;
    private final ColorStateList descriptionColors;

    public ScheduleViewHolder(final ProgramItemBinding binding) {
        super(binding);
        this.binding = binding;
        // This is captured before any bind changes the color, so it holds the layout's own colors.
        this.descriptionColors = binding.textViewDescription.getTextColors();
    }

    @Override
    public void bind(final Session2 item) {
        ViewHelper.INSTANCE.setVisible(binding.entityUtil.indicator, item.isHighlighted());
        ViewHelper.INSTANCE.setVisible(binding.entityUtil.badge, item.isPinned());

        // String.format prints "null" for a null value, so this text is never empty. For example,
        // start "09:00" with a null finish gives "09:00\nnull".
        String time =  String.format("%s\n%s", item.getStart(), item.getFinish());

        ViewHelper.INSTANCE.setTextOrHide(this.binding.textViewTime, time);
        ViewHelper.INSTANCE.setTextOrHide(this.binding.textViewDate, DateFormatter.INSTANCE.format(item.getDate(), DatePattern.YYYY_MM_DD, DatePattern.dd_MMM));
        ViewHelper.INSTANCE.setTextOrHide(this.binding.textViewTitle, item.getTitle());
        // The description passes through joinNonEmpty before it is shown.
        ViewHelper.INSTANCE.setTextOrHide(this.binding.textViewDescription, TextHelper.INSTANCE.joinNonEmpty(item.getDescription()));

        if (!(item.getColor() == null || item.getColor().length() == 0)) {
            // parseColor throws on a malformed value; a row with a null or empty color gets the
            // layout's color back.
            this.binding.textViewDescription.setTextColor(Color.parseColor(item.getColor()));
        } else {
            this.binding.textViewDescription.setTextColor(this.descriptionColors);
        }

        ViewHelper.INSTANCE.setTextOrHide(this.binding.textViewRoom, item.getRoom());
        // This runs after all setTextOrHide calls, so it sees every final text.
        ViewHelper.INSTANCE.hideIfEmpty(this.binding.textViewTitle, this.binding.textViewDescription, this.binding.textViewRoom);
    }
}
