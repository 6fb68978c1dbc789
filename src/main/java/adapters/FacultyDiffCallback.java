/*
 * Tells the list differ that two Faculty entries are the same row only when their numbers are
 * equal and their hash codes match.
 */
package adapters;

import app.list.DefaultItemDiffer;
import app.model.Faculty;

import java.util.Objects;

public final class FacultyDiffCallback extends DefaultItemDiffer<Faculty> {
    
    /**
     * Package-private, so only code in this package can build it.
     */
    FacultyDiffCallback() {
        super();
    }
    
    @Override
    public boolean areItemsTheSame(Faculty old, Faculty updated) {
        return Objects.equals(old.getNum(), updated.getNum()) && old.hashCode() == updated.hashCode();
    }
}
