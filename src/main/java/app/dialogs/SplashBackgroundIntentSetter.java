/*
 * Intent setter for the third splash screen that puts the background string, possibly null, under
 * "key-bitmap-background". The bitmap itself is stored separately by Navigator.openThirdSplash
 * before the launch.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class SplashBackgroundIntentSetter extends Lambda implements Function1 {
    final String backgroundKey;

    SplashBackgroundIntentSetter(String backgroundKey) {
        super(1);
        this.backgroundKey = backgroundKey;
    }

    @Override
    public Object invoke(Object p1) {
        applySplashBackground((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applySplashBackground(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-bitmap-background", (String) backgroundKey);
    }
}
