/*
 * Deferred step that runs after the splash delay when a stored value was found.
 * launchSplashAndOpen opens the main screen through Navigator and then calls onOpen, in that
 * order.
 */
package app.dialogs;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final class SplashContinuation extends Lambda implements Function0 {
    final Context context;
    final Function0<Unit> onOpen;

    SplashContinuation(Context context, Function0<Unit> callback) {
        super(0);
        this.context = context;
        this.onOpen = callback;
    }

    @Override
    public Object invoke() {
        launchSplashAndOpen();
        return Unit.INSTANCE;
    }

    public final void launchSplashAndOpen() {
        Navigator.INSTANCE.openMain(context);
        onOpen.invoke();
    }
}
