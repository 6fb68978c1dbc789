/*
 * Pages through a fixed two-tab list, PROGRAMME then SPEAKERS. Each getItem call creates a
 * ProgramListFragment for that tab's PageType, and each tab is titled with its constant's name.
 */
package app.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class TabsPagerAdapter extends FragmentStatePagerAdapter {

  private List<? extends PageType> tabs;

  public TabsPagerAdapter(FragmentManager fm) {
      super(fm);
      Intrinsics.checkNotNullParameter(fm, "fm");
      this.tabs = CollectionsKt.listOf(new PageType[]{PageType.PROGRAMME, PageType.SPEAKERS});
  }

  @Override
  public int getCount() {
    return this.tabs.size();
  }

  /**
   * Lowercasing and then uppercasing with Locale.ROOT gives the constant's name in capitals, so
   * PROGRAMME stays PROGRAMME; the root locale keeps locale-specific case rules out of the result.
   */
  @Override
  public CharSequence getPageTitle(int position) {
      String name = this.tabs.get(position).name();
      Locale locale = Locale.ROOT;
      String lowercase = name.toLowerCase(locale);
      String uppercase = lowercase.toUpperCase(locale);
      return uppercase;
  }

  @Override
  public Fragment getItem(int position) {
    // Builds a new fragment on every call, so this adapter keeps no fragment state of its own.
    PageType type = this.tabs.get(position);
    return ProgramListFragment.Companion.newInstance(type);
  }

}
