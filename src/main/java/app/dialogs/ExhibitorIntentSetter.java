/*
 * Intent setter for exhibitor details that stores the Exhibitor under "key-exhibitor". It then
 * calls setFlags with FLAG_ACTIVITY_NEW_TASK, which replaces the whole flag set, so the CLEAR_TOP
 * and SINGLE_TOP flags that launch applied earlier are gone.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Exhibitor;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class ExhibitorIntentSetter extends Lambda implements Function1 {
    final Exhibitor exhibitor;

    ExhibitorIntentSetter(Exhibitor exhibitor) {
        super(1);
        this.exhibitor = exhibitor;
    }

    @Override
    public Object invoke(Object p1) {
        applyExhibitor((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyExhibitor(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-exhibitor", (Exhibitor) exhibitor);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
