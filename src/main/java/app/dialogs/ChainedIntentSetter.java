/*
 * Intent setter that joins an optional title with another optional setter. applyChained puts a
 * non-null title under "key-title" and then runs the next setter on the same Intent.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class ChainedIntentSetter extends Lambda implements Function1 {
    final Function1<Intent, Unit> next;
    final String title;

    ChainedIntentSetter(String title, Function1<? super Intent, Unit> continuation) {
        super(1);
        this.title = title;
        this.next = (Function1<Intent, Unit>) continuation;
    }

    @Override
    public Object invoke(Object p1) {
        applyChained((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyChained(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String localTitle = title;
        if (localTitle != null) {
            it.putExtra("key-title", (String) localTitle);
        }
        // The next setter runs after the title is written, so if it also writes "key-title" it
        // overwrites the title. A null next leaves only the title, and a null title with a null
        // next adds nothing.
        Function1<Intent, Unit> localNext = next;
        if (localNext != null) {
            localNext.invoke(it);
        }
    }
}
