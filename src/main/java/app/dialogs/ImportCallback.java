package app.dialogs;

import app.kotlin.k_2;
import app.kotlin.l_2;

import tc.u_2;

import app.data.Resource;

import app.state.LoadState;

/**
 * Turns a Resource status into a single success flag for the import callback.
 */
final class ImportCallback extends l_2 implements fd.l_2<Resource<Void>, u_2> {
    final fd.l_2<? super Boolean, u_2> callback;

    ImportCallback(fd.l_2<? super Boolean, u_2> callback) {
        super(1);
        this.callback = callback;
    }

    public final void handleResult(Resource<Void> it) {
        k_2.f(it, "it");
        // reports the outcome once loading has finished
        if (it.getStatus() != LoadState.LOADING) {
            callback.c(it.getStatus() == LoadState.SUCCESS);
        }
    }

    @Override
    public u_2 c(Resource<Void> imageResource) {
        handleResult(imageResource);
        return u_2.a;
    }
}
