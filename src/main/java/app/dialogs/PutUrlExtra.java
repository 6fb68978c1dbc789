/*
 * Intent setter that writes the string held in a shared ObjectRef under "key-url". It reads
 * url.element when invoked, not when constructed, so the Intent gets whatever value the ref holds
 * at launch.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class PutUrlExtra extends Lambda implements Function1 {
    final ObjectRef<String> url;

    PutUrlExtra(ObjectRef<String> url) {
        super(1);
        this.url = url;
    }

    @Override
    public Object invoke(Object p1) {
        applyUrl((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyUrl(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-url", (String) url.element);
    }
}
