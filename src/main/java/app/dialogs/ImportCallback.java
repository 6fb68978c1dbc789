/*
 * Adapts a Kotlin boolean callback to a listener of Resource<Void> updates. Each update passes
 * through invoke to handleResult, which ignores LOADING and reports true only for SUCCESS. Each
 * non-loading update triggers the callback again.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.resource.Resource;

import app.resource.LoadState;

final class ImportCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Resource<Void>, Unit> {
    final kotlin.jvm.functions.Function1<? super Boolean, Unit> callback;

    ImportCallback(kotlin.jvm.functions.Function1<? super Boolean, Unit> callback) {
        // The argument 1 is the arity of the Kotlin Lambda base, matching the single parameter of
        // invoke.
        super(1);
        this.callback = callback;
    }

    public final void handleResult(Resource<Void> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // reports the outcome once loading has finished
        if (it.getStatus() != LoadState.LOADING) {
            callback.invoke(it.getStatus() == LoadState.SUCCESS);
        }
    }

    @Override
    public Unit invoke(Resource<Void> imageResource) {
        handleResult(imageResource);
        return Unit.INSTANCE;
    }
}
