/*
 * Sort key giving a session's room, the third key ScheduleFragment compares after start time and
 * title; a null room ranks first.
 */
package app.pages;

import kotlin.jvm.functions.Function1;

import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RoomSortKey extends Lambda<Comparable<?>> implements Function1<Session2, Comparable<?>> {
    public static final RoomSortKey INSTANCE = new RoomSortKey();

    RoomSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Session2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getRoom();
    }
}
