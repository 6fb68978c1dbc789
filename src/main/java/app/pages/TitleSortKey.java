/*
 * Sort key giving a session's title, compared only when two sessions share a start time in
 * ScheduleFragment's ordering; null titles rank first.
 */
package app.pages;

import kotlin.jvm.functions.Function1;

import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TitleSortKey extends Lambda<Comparable<?>> implements Function1<Session2, Comparable<?>> {
    public static final TitleSortKey INSTANCE = new TitleSortKey();

    TitleSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Session2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTitle();
    }
}
