/*
 * List adapter for Faculty items shown as speakers. Each inflated faculty row gets a
 * FacultyViewHolder built from the binding alone, with no session id.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ItemFacultyBinding;
import app.list.BaseListAdapter;
import app.model.Faculty;

public final class SpeakerAdapter extends BaseListAdapter<Faculty, FacultyViewHolder> {
    
    public SpeakerAdapter() {
        super();
    }
    
    @Override
    public FacultyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFacultyBinding binding = ItemFacultyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FacultyViewHolder(binding);
    }
}
