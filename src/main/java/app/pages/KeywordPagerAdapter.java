/*
 * Pager adapter for keyword search results, with one tab for programme and one for speakers. Each
 * page fragment gets its tab's type and the keyword, plus a listener that writes the fragment's
 * result count back into items and calls notifyDataSetChanged, so getPageTitle shows the new
 * number.
 */
package app.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Locale;

public final class KeywordPagerAdapter extends FragmentStatePagerAdapter {
    private final String keyword;
    private List<SearchPageItem> items;

    public KeywordPagerAdapter(String keyword, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.keyword = keyword;
        // The mask value 2 selects the default count of 0 for both tabs.
        this.items = CollectionsKt.mutableListOf(new SearchPageItem(PageType.PROGRAMME, 0, 2, null), new SearchPageItem(PageType.SPEAKERS, 0, 2, null));
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = this.items.get(position).getType().name();
        Locale locale = Locale.ROOT;
        String lowerCase = name.toLowerCase(locale);
        String upperCase = lowerCase.toUpperCase(locale);
        // Lowering and then raising with Locale.ROOT yields the upper-case type name; PROGRAMME
        // with count 5 gives PROGRAMME, a newline, then (5).
        return upperCase + "\n(" + this.items.get(position).getCount() + ")";
    }

    @Override
    public Fragment getItem(final int i) {
        PageFragment create = PageFragment.Factory.newInstance(this.items.get(i).getType(), this.keyword);
        // Keeps the tab title's count in step with the page's results.
        final class PageCountListener extends Lambda implements Function1 {
            PageCountListener() {
                super(1);
            }

            public final void updateCount(int count) {
                // i is the position captured when getItem ran, so each fragment updates only its
                // own tab's item.
                KeywordPagerAdapter.this.getItems().get(i).setCount(count);
                KeywordPagerAdapter.this.notifyDataSetChanged();
            }

            @Override
            public Object invoke(Object obj) {
                updateCount(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
        }

        create.setCountListener(new PageCountListener());
        return create;
    }

    public final List<SearchPageItem> getItems() {
        return this.items;
    }
}
