/*
 * Intent setter that stores the captured Session2 under "key-session"; the cast picks the putExtra
 * overload for that type. Navigator.openProgramDetails uses it, and invoke returns Unit.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Session2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class SessionIntentSetter extends Lambda implements Function1 {
    final Session2 session;

    SessionIntentSetter(Session2 session) {
        super(1);
        this.session = session;
    }

    @Override
    public Object invoke(Object p1) {
        applySession((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applySession(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-session", (Session2) session);
    }
}
