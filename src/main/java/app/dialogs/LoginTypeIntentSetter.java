/*
 * Intent setter that stores the LoginMode under "key-login-type"; the cast selects the putExtra
 * overload for that type. Navigator.openLogin builds one per call, for example with NORMAL or
 * AUTO_LOGIN from LoginRoutingContinuation.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class LoginTypeIntentSetter extends Lambda implements Function1 {
    final LoginMode loginType;

    LoginTypeIntentSetter(LoginMode loginType) {
        super(1);
        this.loginType = loginType;
    }

    @Override
    public Object invoke(Object p1) {
        applyLoginType((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyLoginType(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-login-type", (LoginMode) loginType);
    }
}
