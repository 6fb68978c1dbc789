/*
 * Intent setter that carries floor-plan coordinates. applyLocation writes locationX under
 * "key-location-x" and locationY under "key-location-y", both as strings. Either may be null,
 * because Navigator.openFloorPlan accepts them as nullable and passes them straight through.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class LocationIntentSetter extends Lambda implements Function1 {
    final String locationX;
    final String locationY;

    LocationIntentSetter(String x, String y) {
        super(1);
        this.locationX = x;
        this.locationY = y;
    }

    @Override
    public Object invoke(Object p1) {
        applyLocation((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyLocation(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-location-x", (String) locationX);
        it.putExtra("key-location-y", (String) locationY);
    }
}
