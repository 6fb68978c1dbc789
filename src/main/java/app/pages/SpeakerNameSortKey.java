/*
 * Sort key giving a session's speaker name, the last key ScheduleFragment compares, so it only
 * separates sessions that are equal on all six earlier keys.
 */
package app.pages;

import kotlin.jvm.functions.Function1;

import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SpeakerNameSortKey extends Lambda<Comparable<?>> implements Function1<Session2, Comparable<?>> {
    public static final SpeakerNameSortKey INSTANCE = new SpeakerNameSortKey();

    SpeakerNameSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Session2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getSpeakerName();
    }
}
