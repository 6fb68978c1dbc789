/*
 * List adapter for Faculty rows in one session. The session id given at construction is handed to
 * each ParticipantViewHolder so the row can show the person's role in that session.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ProgramFacultyItemBinding;
import app.list.BaseListAdapter;
import app.model.Faculty;

public final class ChairmanAdapter extends BaseListAdapter<Faculty, ParticipantViewHolder> {
    private final String sessionId;
    
    public ChairmanAdapter(String sessionId) {
        super();
        this.sessionId = sessionId;
        // With FacultyDiffCallback, a row counts as the same item only when both number and hash
        // code match.
        setComparator(new FacultyDiffCallback());
    }
    
    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramFacultyItemBinding binding = ProgramFacultyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ParticipantViewHolder(binding, sessionId);
    }
}
