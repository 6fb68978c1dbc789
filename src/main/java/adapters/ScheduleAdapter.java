/*
 * Creates a ScheduleViewHolder over an inflated ProgramItemBinding for each row. It sets no
 * comparator and no click handling of its own.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ProgramItemBinding;
import app.list.BaseListAdapter;
import app.model.Session2;

/**
 * Lists Session2 rows; binding comes from the base adapter through ScheduleViewHolder.
 */
public final class ScheduleAdapter extends BaseListAdapter<Session2, ScheduleViewHolder> {

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramItemBinding binding = ProgramItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ScheduleViewHolder(binding);
    }
}
