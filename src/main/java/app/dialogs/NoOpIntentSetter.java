/*
 * Shared setter that adds nothing: applyNothing only checks that the Intent is non-null.
 * Navigator.openDocumentList passes INSTANCE as the extras step after the title.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class NoOpIntentSetter extends Lambda implements Function1 {
    public static final NoOpIntentSetter INSTANCE = new NoOpIntentSetter();

    NoOpIntentSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        applyNothing((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyNothing(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
