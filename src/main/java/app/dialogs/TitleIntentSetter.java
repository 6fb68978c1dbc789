/*
 * Title setter shared by Navigator.openSponsors and Navigator.openAbstract. It puts the captured
 * title under "key-title", and invoke returns Unit as Function1 requires.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class TitleIntentSetter extends Lambda implements Function1 {
    final String title;

    TitleIntentSetter(String title) {
        super(1);
        this.title = title;
    }

    @Override
    public Object invoke(Object p1) {
        applyTitle((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyTitle(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-title", (String) title);
    }
}
