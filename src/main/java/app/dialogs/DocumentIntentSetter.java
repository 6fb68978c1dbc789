/*
 * Intent setter that stores the captured Document under "key-doc"; invoke casts its argument to
 * Intent and returns Unit. Navigator.openDocument pairs it with a title through the chained
 * setter.
 */
package app.dialogs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Document;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class DocumentIntentSetter extends Lambda implements Function1 {
    final Document document;

    DocumentIntentSetter(Document document) {
        super(1);
        this.document = document;
    }

    @Override
    public Object invoke(Object p1) {
        applyDocument((Intent) p1);
        return Unit.INSTANCE;
    }

    public final void applyDocument(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.putExtra("key-doc", (Document) document);
    }
}
