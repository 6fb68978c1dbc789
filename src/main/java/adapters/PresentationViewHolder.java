/*
 * Binds a Presentation into a row. The start and finish times are stacked on two lines. The title
 * is followed by a line of co-author names. The first co-author's first name goes in its own view.
 * Speaker names are built into a text where each name is a clickable span that opens that
 * faculty's details. The title and speaker views are passed to hideIfEmpty at the end.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.collections.CollectionsKt;
import app.databinding.PresentationItemBinding;
import app.list.BaseViewHolder;
import app.model.CoAuthor;
import app.model.Faculty;
import kotlin.text.StringsKt;
import app.dialogs.DateFormatter;
import app.dialogs.DateFormatter.DatePattern;
import app.dialogs.Navigator;
import app.dialogs.ViewHelper;

import java.util.List;

public final class PresentationViewHolder extends BaseViewHolder<Presentation> {

    private final PresentationItemBinding binding;
    public PresentationViewHolder(final PresentationItemBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(Presentation item) {

        DateFormatter formatter = DateFormatter.INSTANCE;

        // Each time is formatted on its own, and a null result is left out.
        String start = formatter.format(item.getIntervention().getStart(), DatePattern.kk_mm, DatePattern.HH_mm);
        String time = "";

        if(start != null) {
            time = time + start;
        }
        String finish = formatter.format(item.getIntervention().getFinish(), DatePattern.kk_mm, DatePattern.HH_mm);
        if(finish != null) {
            // The finish time is appended after a newline even when start is null, giving
            // "\n10:30". With both present the result is "09:00\n10:30".
            time = time + "\n" + finish;
        }

        // Co-authors as "F. Lastname", comma separated
        SpannableStringBuilder coAuthorsBuilder = new SpannableStringBuilder();
        List<CoAuthor> coAuthors = item.getCoAuthors();
        if (coAuthors != null) {
            int index = 0;
            for (CoAuthor coAuthor : coAuthors) {
                int nextIndex = index + 1;
                // The index turns negative only after Integer.MAX_VALUE entries, so this check
                // practically never fires.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // The separator goes before every entry except the first. For example, (anna,
                // Smith) then (null, Doe) gives "A. Smith, Doe".
                if (index != 0) {
                    coAuthorsBuilder.append(", ");
                }

                String firstName = coAuthor.getFirstNameLabel();
                if (firstName != null && !firstName.isEmpty()) {
                    // An empty first name is skipped like null, since first() needs at least one
                    // character.
                    coAuthorsBuilder.append(Character.toUpperCase(StringsKt.first(firstName)));
                    coAuthorsBuilder.append(". ");
                }

                String lastName = coAuthor.getLastNameLabel();
                // An entry with no usable first or last name adds nothing, but its ", " separator
                // is still written.
                if (lastName != null) {
                    coAuthorsBuilder.append(lastName);
                }
                index = nextIndex;
            }
        }

        this.binding.textViewStartTime.setText(time);
        // String concatenation turns a null title into "null", and the builder contributes only
        // its plain text here.
        this.binding.textViewTitle.setText(item.getIntervention().getTitle() + "\n" + coAuthorsBuilder);

        List<CoAuthor> coAuthorList = item.getCoAuthors();
        CoAuthor firstCoAuthor;
        String firstAuthorName;
        // Only the first co-author's first name label is shown. It is null when the list is null
        // or empty.
        if (coAuthorList != null && (firstCoAuthor = CollectionsKt.firstOrNull(coAuthorList)) != null) {
            firstAuthorName = firstCoAuthor.getFirstNameLabel();
        } else {
            firstAuthorName = null;
        }
        this.binding.textViewFullNameAuthors.setText(firstAuthorName);

        // Speakers as clickable names that open the faculty details
        SpannableStringBuilder speakersBuilder = new SpannableStringBuilder();
        List<Faculty> speakers = item.getSpeakers();
        if (speakers != null) {
            int index = 0;
            for (final Faculty faculty : speakers) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                if (index != 0) {
                    speakersBuilder.append(", ");
                }

                String firstName = faculty.getFirstName();
                String lastName = faculty.getLastName();
                // A speaker with neither name adds no text but still receives a separator.
                boolean noFirstName = firstName == null || firstName.length() == 0;
                boolean noLastName = lastName == null || lastName.length() == 0;
                String name;
                if (noFirstName && noLastName) {
                    name = null;
                } else if (noFirstName) {
                    name = faculty.getLastName();
                } else if (noLastName) {
                    name = faculty.getFirstName();
                } else {
                    // Full names take the form "Last, First, (City)"; a null city prints
                    // "(null)".
                    name = String.format("%s, %s, (%s)", faculty.getLastName(), faculty.getFirstName(), faculty.getCity());
                }

                if (name != null) {
                    speakersBuilder.append(name);
                    // The span covers just the name appended last. For example, after "Doe, Jane,
                    // (Rome)" (17 chars), ", Smith" brings the length to 24, so the span runs from
                    // 19 to 24. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside
                    // the span.
                    speakersBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The loop variable is final, so each span opens its own faculty,
                            // using the holder's current context.
                            Navigator navigator = Navigator.INSTANCE;
                            Context context = PresentationViewHolder.this.itemView.getContext();
                            navigator.openFacultyDetails(context, faculty);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Removes the link underline and keeps the rest of the default span
                            // styling.
                            ds.setUnderlineText(false);
                        }
                    }, speakersBuilder.length() - name.length(), speakersBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                index = nextIndex;
            }
        }

        // The speaker text color is parsed and set on every bind.
        this.binding.textViewFullNamePresentation.setTextColor(Color.parseColor("#683BA2"));
        this.binding.textViewFullNamePresentation.setText(speakersBuilder);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        this.binding.textViewFullNamePresentation.setMovementMethod(LinkMovementMethod.getInstance());

        ViewHelper.INSTANCE.hideIfEmpty(this.binding.textViewTitle, this.binding.textViewFullNamePresentation);
    }

    /**
     * The adapter uses this to reach the buttons when wiring visibility and clicks.
     */
    public final PresentationItemBinding getBinding() {
        return this.binding;
    }
}
