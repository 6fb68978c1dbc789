/*
 * Intent setter for faculty details that stores the Faculty under "key-faculty". It then calls
 * setFlags with FLAG_ACTIVITY_NEW_TASK, which replaces, rather than adds to, the CLEAR_TOP and
 * SINGLE_TOP flags that launch set.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Faculty;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class FacultyIntentSetter extends Lambda implements Function1 {
    final Faculty faculty;

    FacultyIntentSetter(Faculty faculty) {
        super(1);
        this.faculty = faculty;
    }

    @Override
    public Object invoke(Object p1) {
        applyFaculty((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyFaculty(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-faculty", (Faculty) faculty);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
