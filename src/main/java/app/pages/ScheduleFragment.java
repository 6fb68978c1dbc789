/*
 * Shows one list of sessions in a RecyclerView. Factory.create stores the sessions in the
 * arguments bundle, and onViewCreated reads them back, attaches the adapter and spacing
 * decoration, and sorts the sessions into the adapter. The adapter lives as long as the fragment,
 * so setItems and clearItems work even when no view exists, while the binding exists only between
 * onCreateView and onDestroyView.
 */
package app.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ScheduleAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import app.databinding.FragmentPageProgramBinding;

import decoration.ItemSpacingDecoration;

import app.dialogs.ViewHelper;

import app.model.Session2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleFragment extends Fragment {
    /**
     * The adapter instance outlives each view; a new view reattaches it in onViewCreated.
     */
    private final ScheduleAdapter adapter = new ScheduleAdapter();
    private FragmentPageProgramBinding binding;

    public static final Factory Companion = new Factory(null);

    /**
     * Valid only between onCreateView and onDestroyView; any call outside that window fails the not-null
     * check.
     */
    private final FragmentPageProgramBinding getBinding() {
        FragmentPageProgramBinding fragmentPageProgramBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPageProgramBinding);
        return fragmentPageProgramBinding;
    }

    public final void clearItems() {
        this.adapter.clear();
    }

    // Sorted by start time, then title, room, location order, session order, location name and speaker.
    public final void setItems(List<? extends Session2> list) {
        // A null list leaves the adapter's current items unchanged. compareBy tries each key in
        // turn, moves to the next only on a tie, and ranks null keys first, so two sessions with
        // the same start time are ordered by title.
        if (list != null) {
            this.adapter.updateItems(CollectionsKt.sortedWith(list, ComparisonsKt.compareBy(StartTimeSortKey.INSTANCE, TitleSortKey.INSTANCE, RoomSortKey.INSTANCE, LocationOrderSortKey.INSTANCE, SessionOrderSortKey.INSTANCE, LocationNameSortKey.INSTANCE, SpeakerNameSortKey.INSTANCE)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Clicks open the session's details through ItemOpenAction.
        this.adapter.setOnItemClickListener(ItemOpenAction.INSTANCE);
        getBinding().recyclerView.setAdapter(this.adapter);
        ViewHelper viewHelper = ViewHelper.INSTANCE;
        RecyclerView recyclerView = getBinding().recyclerView;
        viewHelper.addDecorationOnce(recyclerView, new ItemSpacingDecoration());
        Bundle arguments = getArguments();
        List list = null;
        if (arguments != null) {
            // The key matches the one Factory.create writes; with no arguments or no stored list,
            // list stays null and setItems does nothing.
            list = arguments.getParcelableArrayList(Session2.class.getSimpleName());
        }
        setItems(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FragmentPageProgramBinding.inflate(inflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy; getBinding fails until onCreateView
        // runs again.
        this.binding = null;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ScheduleFragment create(List<? extends Session2> list) {
            ScheduleFragment scheduleFragment = new ScheduleFragment();
            Bundle bundle = new Bundle();
            if (list != null) {
                // Copied into an ArrayList because the bundle stores an ArrayList; a null list
                // stores nothing, and onViewCreated then reads null.
                bundle.putParcelableArrayList(Session2.class.getSimpleName(), new ArrayList<>(list));
            }
            scheduleFragment.setArguments(bundle);
            return scheduleFragment;
        }
    }
}
