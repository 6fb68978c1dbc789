/*
 * Shows two lists built from the same loaded sessions, one for current events and one for upcoming
 * events. Each list sits in an expandable section whose error hint appears when the list is empty.
 * The binding is inflated in onCreateView and must exist before onViewCreated wires adapters,
 * decorations, expand indicators and swipe-to-refresh through getMomentBinding. Each load passes
 * through onItemsLoaded, which filters the list twice and then stops the refresh indicator, and a
 * repository reset clears both adapters.
 */
package app.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProgramMomentBinding;

import adapters.ScheduleAdapter;

import app.dialogs.DateFormatter;
import app.dialogs.ViewHelper;

import app.list.BaseListAdapter;

import app.model.Session2;

import app.ui.base.BaseProgramFragment;

import chrono.DateTime;

import kotlin.Unit;

import decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;



public final class ProgramMapFragment extends BaseProgramFragment {

	/**
	 * Null until onCreateView runs, and read only through getMomentBinding.
	 */
	private ProgramMomentBinding momentBinding;
	/**
	 * Each adapter is created with the fragment and reused by every view it creates, so old items
	 * stay until the next update or reset.
	 */
	private final ScheduleAdapter currentEventsAdapter = new ScheduleAdapter();
	private final ScheduleAdapter upcomingEventsAdapter = new ScheduleAdapter();

	/**
	 * Throws NullPointerException if called before onCreateView has assigned momentBinding.
	 */
	private final ProgramMomentBinding getMomentBinding () {
		return Objects.requireNonNull(this.momentBinding);
	}

	//  Methods
	private final void showCurrentEvents (List<? extends Session2> items) {
		// Null input yields a null list rather than an empty one; that null takes the error-hint
		// branch below and is also passed to updateItems.
		BaseListAdapter adapter = this.currentEventsAdapter;
		ArrayList<Session2> currentEventItems;
		if (items != null) {
			currentEventItems = new ArrayList<>();
			//  Keep only events whose start passes the date check and whose end passes the time check.
			Iterator<? extends Session2> iterator = items.iterator();
			while (iterator.hasNext()) {
				Session2 item = iterator.next();
				boolean isValid = false;
				DateFormatter formatter = DateFormatter.INSTANCE;
				// Start and end are each parsed from the item's date, a space and the time, and a
				// null parse result drops the item.
				String startValue = item.getDate() + " " + item.getStartTime();
				DateFormatter.DatePattern pattern = DateFormatter.DatePattern.YYYY_MM_DD_kk_mm;
				DateTime startTime = formatter.parse(startValue, pattern);
				if (startTime != null && startTime.isValidDate()) {
					DateTime endTime = formatter.parse(item.getDate() + " " + item.getEndTime(), pattern);
					if (endTime != null && endTime.isValidTime()) {
						isValid = true;
					}
				}
				if (isValid) {
					currentEventItems.add(item);
				}
			}
		} else {
			currentEventItems = null;
		}
		// Only the non-empty case expands the section; the empty case hides the list and shows the
		// hint but leaves the expansion state as it was.
		if (currentEventItems != null && !currentEventItems.isEmpty()) {
			getMomentBinding().expandableLayoutCurrentEvents.expand();
			RecyclerView recyclerView = getMomentBinding().recyclerViewCurrentEvents;
			ViewHelper.show(recyclerView);
			TextView errorHint = getMomentBinding().textViewCurrentEventsErrorHint;
			ViewHelper.hide(errorHint);
		} else {
			RecyclerView recyclerView = getMomentBinding().recyclerViewCurrentEvents;
			ViewHelper.hide(recyclerView);
			TextView errorHint = getMomentBinding().textViewCurrentEventsErrorHint;
			ViewHelper.show(errorHint);
		}
		// The adapter is updated after the visibility change, with the same list that decided it.
		adapter.updateItems(currentEventItems);
	}

	private final void showUpcomingEvents (List<? extends Session2> items) {
		BaseListAdapter adapter = this.upcomingEventsAdapter;
		ArrayList<Session2> upcomingEventItems;
		if (items != null) {
			upcomingEventItems = new ArrayList<>();
			//  Keep only events on today's day and month whose start passes the time check.
			Iterator<? extends Session2> iterator = items.iterator();
			while (iterator.hasNext()) {
				Session2 item = iterator.next();
				DateTime startTime = DateFormatter.INSTANCE.parse(item.getDate() + " " + item.getStartTime(), DateFormatter.DatePattern.YYYY_MM_DD_kk_mm);
				boolean isValid = false;
				// The null check short-circuits ahead of the time and date calls. Only the day of
				// month and the month are compared with now, so the year is ignored.
				if (startTime != null && startTime.isValidTime() && startTime.getDayOfMonth() == DateTime.now().getDayOfMonth() && startTime.getMonthValue() == DateTime.now().getMonthValue()) {
					isValid = true;
				}
				if (isValid) {
					upcomingEventItems.add(item);
				}
			}
		} else {
			upcomingEventItems = null;
		}
		if (upcomingEventItems != null && !upcomingEventItems.isEmpty()) {
			getMomentBinding().expandableLayoutUpcomingEvents.expand();
			RecyclerView recyclerView = getMomentBinding().recyclerViewUpcomingEvents;
			ViewHelper.show(recyclerView);
			TextView errorHint = getMomentBinding().textViewUpcomingEventsErrorHint;
			ViewHelper.hide(errorHint);
		} else {
			RecyclerView recyclerView = getMomentBinding().recyclerViewUpcomingEvents;
			ViewHelper.hide(recyclerView);
			TextView errorHint = getMomentBinding().textViewUpcomingEventsErrorHint;
			ViewHelper.show(errorHint);
		}
		adapter.updateItems(upcomingEventItems);
	}

	//  Functions overrides
	@Override
	public void onItemsLoaded (List<? extends Session2> items) {
		// Both filters read the same list and write to separate adapters, so their order does not
		// matter.
		this.showCurrentEvents(items);
		this.showUpcomingEvents(items);
		getMomentBinding().swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState) {
		//  Clear both events adapters on reset.
		this.requireProgramActivity().getRepository().setOnResetListener(() -> {
			ProgramMapFragment.this.currentEventsAdapter.clear();
			ProgramMapFragment.this.upcomingEventsAdapter.clear();
			return Unit.INSTANCE;
		});

		//  Prepare the recyclerview.
		getMomentBinding().recyclerViewCurrentEvents.setAdapter(this.currentEventsAdapter);
		ViewHelper viewHelper = ViewHelper.INSTANCE;
		RecyclerView recyclerView = getMomentBinding().recyclerViewCurrentEvents;
		viewHelper.addDecorationOnce(recyclerView, new ItemSpacingDecoration());
		//  Wire up upcoming events recyclerview
		getMomentBinding().recyclerViewUpcomingEvents.setAdapter(this.upcomingEventsAdapter);
		recyclerView = getMomentBinding().recyclerViewUpcomingEvents;
		viewHelper.addDecorationOnce(recyclerView, new ItemSpacingDecoration());
		// A swipe reruns the same observeItems call used for the first load below.
		getMomentBinding().swipeRefresh.setOnRefreshListener(() -> this.observeItems());
		// Runs after both adapters are attached, so items that reach them have a list to appear
		// in.
		this.observeItems();

		//  Add expand listener into current events layout
		ImageView indicator = getMomentBinding().imageViewCurrentEventsExpandIndicator;
		ExpandableLayout layout = getMomentBinding().expandableLayoutCurrentEvents;
		viewHelper.bindExpandIndicator(indicator, layout);
		//  Add expand listener into upcoming events layout
		indicator = getMomentBinding().imageViewUpcomingEventsExpandIndicator;
		layout = getMomentBinding().expandableLayoutUpcomingEvents;
		viewHelper.bindExpandIndicator(indicator, layout);
		// With nested scrolling off, these lists stop dispatching nested scroll events to an
		// enclosing scrolling parent.
		ViewCompat.setNestedScrollingEnabled(getMomentBinding().recyclerViewCurrentEvents, false);
		ViewCompat.setNestedScrollingEnabled(getMomentBinding().recyclerViewUpcomingEvents, false);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the fragment framework adds the returned root to the
		// container itself.
		this.momentBinding = ProgramMomentBinding.inflate(inflater, container, false);
		return this.getMomentBinding().getRoot();
	}
}
