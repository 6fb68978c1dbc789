/*
 * Holds one session together with its speaker and co-author lists as a single list item. equals,
 * hashCode and toString all use the three fields, so two instances with equal fields count as the
 * same item.
 */
package adapters;

import app.model.CoAuthor;
import app.model.Faculty;
import app.model.Session;

import java.util.List;
import java.util.Objects;

public final class Presentation {

    private final List<Faculty> speakers;
    private final Session intervention;
    private final List<CoAuthor> coAuthors;

    /**
     * The casts only narrow the wildcard types to exact element types. The lists are stored as the
     * given references, not copied.
     */
    @SuppressWarnings("unchecked")
    public Presentation(final List<? extends Faculty> speakers, final Session intervention, final List<? extends CoAuthor> coAuthors) {
        super();
        this.speakers = (List<Faculty>) speakers;
        this.intervention = intervention;
        this.coAuthors = (List<CoAuthor>) coAuthors;
    }

    /**
     * Objects.equals lets two null lists compare as equal. The intervention is compared the same
     * way.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Presentation)) {
            return false;
        } else {
            Presentation presentation = (Presentation)other;
            if (!Objects.equals(this.speakers, presentation.speakers)) {
                return false;
            } else if (!Objects.equals(this.intervention, presentation.intervention)) {
                return false;
            } else {
                return Objects.equals(this.coAuthors, presentation.coAuthors);
            }
        }
    }

    @Override
    public int hashCode() {
        int speakersHash = this.speakers == null ? 0 : this.speakers.hashCode();
        int interventionHash = this.intervention.hashCode();
        int coAuthorsHash = this.coAuthors == null ? 0 : this.coAuthors.hashCode();
        // Uses the usual 31-multiplier combine. For example, hashes 1, 2 and 3 give (1*31+2)*31+3
        // = 1026.
        return ((speakersHash * 31 + interventionHash) * 31 + coAuthorsHash);
    }

    @Override
    public String toString() {
        return "Presentation(speakers=" + speakers + ", intervention=" + intervention + ", coAuthors=" + coAuthors + ")";
    }

    /**
     * Each getter returns the stored list itself, so callers see and share the same instance.
     */
    public final List<CoAuthor> getCoAuthors() {
        return this.coAuthors;
    }

    public final Session getIntervention() {
        return this.intervention;
    }

    public final List<Faculty> getSpeakers() {
        return this.speakers;
    }
}
