/*
 * Pages through days with one CalendarFragment each, using the day's date and its session count as
 * the tab title. getItem creates a fragment for a position and records it in fragmentsByPosition.
 * updateItems swaps in the new day list, substitutes a single empty day when that list is empty,
 * and pushes each day's sessions into the fragments already recorded for those positions.
 */
package app.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pager.ListPagerAdapter;
import app.dialogs.DateFormatter;
import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DateSessionPagerAdapter extends ListPagerAdapter<DayItem> {

  /**
   * Fragments created so far, keyed by page position.
   */
  private final HashMap<Integer, CalendarFragment> fragmentsByPosition;

  public DateSessionPagerAdapter(FragmentManager fm) {
    super(fm);
    Intrinsics.checkNotNullParameter(fm, "fm");
    this.fragmentsByPosition = new HashMap<>();
  }

  /**
   * The title is the date converted by DateFormatter from the YYYY_MM_DD pattern to dd_MMM, then a
   * new line and the session count in brackets, with 0 when sessions is null. The placeholder day
   * with a null date gets the fixed fallback text instead.
   */
  @Override
  public CharSequence getPageTitle(int position) {
    String date = this.getItems().get(position).getDate();
    if (date != null) {
      StringBuilder builder = new StringBuilder();
      String dayLabel = DateFormatter.INSTANCE.format(date,
              DateFormatter.DatePattern.YYYY_MM_DD,
              DateFormatter.DatePattern.dd_MMM);
      StringBuilder titleBuilder = builder.append(dayLabel)
              .append("\n(");
      List<Session2> sessions = this.getItems().get(position).getSessions();
      return titleBuilder.append(sessions != null ? sessions.size() : 0).append(')').toString();
    }
    return "No article available";
  }

  @Override
  public Fragment getItem(int position) {
    CalendarFragment fragment = CalendarFragment.Companion.newInstance(this.getItems().get(position).getSessions());
    // Each call builds a new fragment and overwrites any earlier entry for the same position.
    this.fragmentsByPosition.put(position, fragment);
    return fragment;
  }

  public void updateItems(List<DayItem> newItems) {
    Intrinsics.checkNotNullParameter(newItems, "newItems");
    this.setItems(newItems);
    // An empty list becomes one day whose date and sessions are both null, so the pager shows one
    // page with the fallback title instead of no pages.
    if (this.getItems().isEmpty()) {
      this.setItems(CollectionsKt.mutableListOf(new DayItem(null, null)));
    }

    this.notifyDataSetChanged();
    int index = 0;
    Iterator iterator = this.getItems().iterator();

    while (iterator.hasNext()) {
      Object item = iterator.next();
      int i = index;
      ++index;
      // Guards the index counter against int overflow, which would need more than
      // Integer.MAX_VALUE items.
      if (i < 0) {
        CollectionsKt.throwIndexOverflow();
      }

      DayItem dayItem = (DayItem)item;
      // Only positions that getItem has already created receive new sessions. Other positions get them
      // when getItem creates them.
      CalendarFragment fragment = this.fragmentsByPosition.get(i);
      if (fragment != null) {
        fragment.setSessions(dayItem.getSessions());
      }
    }
  }

}
