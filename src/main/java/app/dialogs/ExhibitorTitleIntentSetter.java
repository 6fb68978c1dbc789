/*
 * Intent setter that puts the captured title under "key-title" for Navigator.openExhibitors. Its
 * invoke casts the argument to Intent, writes the extra and returns Unit, as Function1 requires.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class ExhibitorTitleIntentSetter extends Lambda implements Function1 {
    final String title;

    ExhibitorTitleIntentSetter(String title) {
        super(1);
        this.title = title;
    }

    @Override
    public Object invoke(Object p1) {
        applyExhibitorTitle((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyExhibitorTitle(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-title", (String) title);
    }
}
