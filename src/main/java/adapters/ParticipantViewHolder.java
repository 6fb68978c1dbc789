/*
 * Fills a faculty row for one session. The name and the location are joined from whichever of
 * their parts are non-empty. The position comes from the session rating whose id equals the
 * session id given by ChairmanAdapter. All three texts then get the shared text size.
 */
package adapters;

import android.widget.TextView;

import app.databinding.ProgramFacultyItemBinding;
import app.dialogs.ViewHelper;
import app.list.BaseViewHolder;
import app.model.Faculty;
import app.model.SessionRating;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class ParticipantViewHolder extends BaseViewHolder<Faculty> {
    private final ProgramFacultyItemBinding binding;
    private final String sessionId;
    
    public ParticipantViewHolder(ProgramFacultyItemBinding binding, String sessionId) {
        super(binding);
        this.binding = binding;
        this.sessionId = sessionId;
    }

    /**
     * Null and zero-length text are treated alike; whitespace-only text counts as present.
     */
    private static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
    
    @Override
    public void bind(Faculty item) {
        String fullName;
        // Both parts empty gives null, which clears the view, and one empty part gives the other
        // alone. Both present gives first "A" and last "B" as "A B".
        if (isNullOrEmpty(item.getFirstName()) && isNullOrEmpty(item.getLastName())) {
            fullName = null;
        } else if (isNullOrEmpty(item.getFirstName())) {
            fullName = item.getLastName();
        } else if (isNullOrEmpty(item.getLastName())) {
            fullName = item.getFirstName();
        } else {
            fullName = String.format("%s %s", item.getFirstName(), item.getLastName());
        }
        binding.textViewFullName.setText(fullName);

        String location;
        // Same pattern as the name, but a full pair reads "City ( Country )", with spaces inside
        // the parentheses.
        if (isNullOrEmpty(item.getCity()) && isNullOrEmpty(item.getCountry())) {
            location = null;
        } else if (isNullOrEmpty(item.getCity())) {
            location = item.getCountry();
        } else if (isNullOrEmpty(item.getCountry())) {
            location = item.getCity();
        } else {
            location = String.format("%s ( %s )", item.getCity(), item.getCountry());
        }
        binding.textViewCity.setText(location);

        // A null sessions list leaves position null. A non-null list, even an empty one, must
        // contain this session or bind throws NoSuchElementException.
        String position = null;
        Iterable<SessionRating> ratings = item.getSessions();
        if (ratings != null) {
            SessionRating match = null;
            for (SessionRating rating : ratings) {
                if (Objects.equals(rating.getSessionId(), sessionId)) {
                    match = rating;
                    break;
                }
            }
            if (match == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            // The quality of the first matching rating is shown as the position.
            position = match.getQuality();
        }
        binding.textViewPosition.setText(position);

        ViewHelper.INSTANCE.applyTextSize(new TextView[]{
                binding.textViewFullName, binding.textViewCity, binding.textViewPosition});
    }
}
