/*
 * Intent setter for the abstract details screen. When invoked with an Intent, it stores the
 * Abstract under "key-abstractId". It then calls setFlags with FLAG_ACTIVITY_NEW_TASK, which
 * replaces every flag set earlier, including the ones launch applies.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Abstract;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class AbstractIntentSetter extends Lambda implements Function1 {
    final Abstract abstractItem;

    AbstractIntentSetter(Abstract abstractItem) {
        super(1);
        this.abstractItem = abstractItem;
    }

    @Override
    public Object invoke(Object p1) {
        applyAbstractId((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyAbstractId(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-abstractId", (Abstract) abstractItem);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
