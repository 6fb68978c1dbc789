package app.dialogs;

import android.content.Intent;

import app.kotlin.Intrinsics;
import app.kotlin.Lambda;

import app.model.Exhibitor;

import app.functions.Function1;

import app.core.Unit;

/**
 * Puts the exhibitor under "key-exhibitor". setFlags replaces the launch flags with NEW_TASK
 * alone.
 */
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
