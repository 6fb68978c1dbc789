/*
 * Sort key giving a session's start time, the first and deciding key in ScheduleFragment's
 * ordering; sessions with a null start time come first.
 */
package app.pages;

import kotlin.jvm.functions.Function1;

import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StartTimeSortKey extends Lambda<Comparable<?>> implements Function1<Session2, Comparable<?>> {
    public static final StartTimeSortKey INSTANCE = new StartTimeSortKey();

    StartTimeSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Session2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getStartTime();
    }
}
