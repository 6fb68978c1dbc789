/*
 * Mutable pair of a search page type and its result count, with value equality over both fields.
 */
package app.pages;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPageItem {
    private int count;
    private PageType type;

    /**
     * KeywordPagerAdapter later overwrites the count through setCount.
     */
    public SearchPageItem(PageType type, int i) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.count = i;
    }

    public final int getCount() {
        return this.count;
    }

    public final PageType getType() {
        return this.type;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    /**
     * Bit 2 of mask means the count was not given and falls back to 0.
     */
    public SearchPageItem(PageType pageType, int i, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only the value 2 is tested, so passing mask 2 with count 7 still yields count 0, while
        // mask 0 keeps 7.
        this(pageType, (mask & 2) != 0 ? 0 : i);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchPageItem)) {
            return false;
        }
        SearchPageItem searchPageItem = (SearchPageItem) obj;
        return this.type == searchPageItem.type && this.count == searchPageItem.count;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal items hash alike; for
        // example, count 3 adds 3 to the type's hash times 31.
        return (this.type.hashCode() * 31) + this.count;
    }

    @Override
    public String toString() {
        return "SearchPageItem(type=" + this.type + ", count=" + this.count + ')';
    }
}
