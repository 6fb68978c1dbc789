/*
 * Sort key giving a session's map location name, or null when the session has no location.
 */
package app.pages;

import kotlin.jvm.functions.Function1;

import app.model.MapLocation;
import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LocationNameSortKey extends Lambda<Comparable<?>> implements Function1<Session2, Comparable<?>> {
    public static final LocationNameSortKey INSTANCE = new LocationNameSortKey();

    LocationNameSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Session2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MapLocation mapLocation = it.getMapLocation();
        if (mapLocation == null) {
            // Kotlin's compareBy ranks a null key before any non-null one, so sessions without a
            // location come first on this key.
            return null;
        }
        return mapLocation.getName();
    }
}
