/*
 * Deferred step that runs after the splash delay when no stored value was found. It reads the
 * default login requirement, opens either the login screen or the main screen, and then calls
 * onOpen whichever branch ran.
 */
package app.dialogs;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final class LoginRoutingContinuation extends Lambda implements Function0 {
    final Context context;
    final Function0<Unit> onOpen;
    final String savedToken;

    LoginRoutingContinuation(String savedToken, Context context, Function0<Unit> callback) {
        super(0);
        this.savedToken = savedToken;
        this.context = context;
        this.onOpen = callback;
    }

    @Override
    public Object invoke() {
        routeAfterSplash();
        return Unit.INSTANCE;
    }

    public final void routeAfterSplash() {
        // REQUIRED always goes to the login screen: NORMAL mode when savedToken is null or empty,
        // AUTO_LOGIN otherwise.
        switch (FieldDefaults.INSTANCE.getDefaultRequirement()) {
            case REQUIRED:
                String token = savedToken;
                if ((token == null || token.length() == 0)) {
                    Navigator.INSTANCE.openLogin(context, LoginMode.NORMAL);
                    break;
                } else {
                    Navigator.INSTANCE.openLogin(context, LoginMode.AUTO_LOGIN);
                    break;
                }
            // OPTIONAL with a saved token logs in automatically. With a null or empty token this
            // case has no break, so it falls through to NONE and opens the main screen instead.
            case OPTIONAL:
                token = savedToken;
                if (!(token == null || token.length() == 0)) {
                    Navigator.INSTANCE.openLogin(context, LoginMode.AUTO_LOGIN);
                    break;
                }
            case NONE:
                Navigator.INSTANCE.openMain(context);
                break;
        }
        onOpen.invoke();
    }
}
