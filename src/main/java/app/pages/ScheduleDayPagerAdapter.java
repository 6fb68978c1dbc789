/*
 * Pager adapter with one ScheduleFragment per day, titled by date and session count. It remembers
 * each fragment it creates by position, so updateItems can push new sessions straight into live
 * fragments and clearFragments can empty them. updateItems also guarantees at least one page and
 * makes the pager rebuild every page.
 */
package app.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.CollectionsKt;

import app.dialogs.DateFormatter;

import app.model.Session2;

import pager.ListPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class ScheduleDayPagerAdapter extends ListPagerAdapter<DayItem> {
    /**
     * Filled only by getItem; an entry is replaced when the fragment for that position is built
     * again.
     */
    private final HashMap<Integer, ScheduleFragment> fragments = new HashMap<>();

    public ScheduleDayPagerAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    // POSITION_NONE makes the pager recreate every page when the data changes.
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String date = getItems().get(position).getDate();
        if (date == null) {
            // Reached by the placeholder DayItem that updateItems inserts for an empty list.
            return "No item available";
        }
        StringBuilder pageTitle = new StringBuilder();
        // Reformats the date from the YYYY_MM_DD pattern to dd_MMM and then appends the session
        // count, so three sessions give the formatted date, a newline and (3).
        pageTitle.append(DateFormatter.INSTANCE.format(date, DateFormatter.DatePattern.YYYY_MM_DD, DateFormatter.DatePattern.dd_MMM));
        pageTitle.append("\n(");
        List<Session2> items = getItems().get(position).getSessions();
        pageTitle.append(items == null ? 0 : items.size());
        pageTitle.append(')');
        return pageTitle.toString();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment receives the day's sessions through its arguments and sorts them itself.
        ScheduleFragment create = ScheduleFragment.Companion.create(getItems().get(position).getSessions());
        this.fragments.put(position, create);
        return create;
    }

    public void updateItems(List<DayItem> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        setItems(newItems);
        // An empty list still shows one placeholder page.
        if (getItems().isEmpty()) {
            setItems(CollectionsKt.listOf(new DayItem(null, null)));
        }
        int i = 0;
        for (Object obj : getItems()) {
            int i2 = i + 1;
            // Guards the index against int overflow; for any real list i stays non-negative.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            DayItem dayItem = (DayItem) obj;
            // Only positions whose fragment has already been created receive the new items; the
            // rest read them when getItem builds them.
            ScheduleFragment scheduleFragment = this.fragments.get(i);
            if (scheduleFragment != null) {
                scheduleFragment.setItems(dayItem.getSessions());
            }
            i = i2;
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager rebuild its pages.
        notifyDataSetChanged();
    }

    public final void clearFragments() {
        int i = 0;
        for (Object obj : getItems()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            DayItem dayItem = (DayItem) obj;
            // Only positions covered by the current items are cleared; cached fragments past the
            // end of the list are left alone.
            ScheduleFragment scheduleFragment = this.fragments.get(i);
            if (scheduleFragment != null) {
                scheduleFragment.clearItems();
            }
            i = i2;
        }
    }
}
