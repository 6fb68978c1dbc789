/*
 * Sort key giving a session's own order value, the fifth key in ScheduleFragment's ordering, used
 * when location order ties; null values rank first.
 */
package app.pages;

import kotlin.jvm.functions.Function1;

import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SessionOrderSortKey extends Lambda<Comparable<?>> implements Function1<Session2, Comparable<?>> {
    public static final SessionOrderSortKey INSTANCE = new SessionOrderSortKey();

    SessionOrderSortKey() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(Session2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getSessionOrder();
    }
}
