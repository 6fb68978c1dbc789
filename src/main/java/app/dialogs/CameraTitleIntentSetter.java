/*
 * Intent setter that puts the captured title under "key-title". Its invoke casts the argument to
 * Intent, delegates to applyCameraTitle and returns Unit, so it can serve as a Kotlin Function1
 * for Navigator.openCamera.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class CameraTitleIntentSetter extends Lambda implements Function1 {
    final String title;

    CameraTitleIntentSetter(String title) {
        super(1);
        this.title = title;
    }

    @Override
    public Object invoke(Object p1) {
        applyCameraTitle((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyCameraTitle(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-title", (String) title);
    }
}
