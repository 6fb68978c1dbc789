package app.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.z_2;

import app.kotlin.k_2;

import java.util.List;
import java.util.Locale;

import uc.n_2;

public final class TabsPagerAdapter extends z_2 {

  private List<? extends PageType> tabs;

  public TabsPagerAdapter(FragmentManager fm) {
      super(fm);
      k_2.f(fm, "fm");
      // Tab count, titles and fragments all follow this list, in this order.
      this.tabs = n_2.l(new PageType[]{PageType.PROGRAMME, PageType.SPEAKERS});
  }

  @Override
  public int c() {
    return this.tabs.size();
  }

  @Override
  public CharSequence e(int position) {
      // Lowercased, then uppercased with Locale.ROOT, so PROGRAMME stays "PROGRAMME" whatever the
      // device language.
      String name = this.tabs.get(position).name();
      Locale locale = Locale.ROOT;
      k_2.e(locale, "ROOT");
      String lowercase = name.toLowerCase(locale);
      k_2.e(lowercase, "this as java.lang.String).toLowerCase(locale)");
      k_2.e(locale, "ROOT");
      String uppercase = lowercase.toUpperCase(locale);
      k_2.e(uppercase, "this as java.lang.String).toUpperCase(locale)");
      return (CharSequence)uppercase;
  }

  @Override
  public Fragment q(int position) {
    PageType type = this.tabs.get(position);
    // Creates a new fragment on each call, and none are kept.
    return PageFragment.Companion.newInstance(type);
  }

}
