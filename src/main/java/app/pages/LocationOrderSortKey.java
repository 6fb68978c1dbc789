/*
 * Sort key giving a session's map location order value, the fourth key in ScheduleFragment's
 * ordering.
 */
package app.pages;

import kotlin.jvm.functions.Function1;

import app.model.MapLocation;
import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LocationOrderSortKey extends Lambda<Comparable<?>> implements Function1<Session2, Comparable<?>> {
    public static final LocationOrderSortKey INSTANCE = new LocationOrderSortKey();

    LocationOrderSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Session2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MapLocation mapLocation = it.getMapLocation();
        if (mapLocation == null) {
            // Null for a session without a location, which compareBy ranks ahead of every
            // location's order value.
            return null;
        }
        return mapLocation.getOrder();
    }
}
