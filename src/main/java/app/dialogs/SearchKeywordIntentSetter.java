/*
 * Intent setter that puts the search keyword under "key-keyword". Navigator.openSearchResults
 * builds one per search, and invoke casts the argument to Intent and returns Unit.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class SearchKeywordIntentSetter extends Lambda implements Function1 {
    final String keyword;

    SearchKeywordIntentSetter(String keyword) {
        super(1);
        this.keyword = keyword;
    }

    @Override
    public Object invoke(Object p1) {
        applySearchKeyword((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applySearchKeyword(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-keyword", (String) keyword);
    }
}
