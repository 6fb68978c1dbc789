/*
 * Click handler that opens the program details screen for a tapped session, using the context of
 * the tapped view.
 */
package app.pages;

import android.content.Context;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import app.dialogs.Navigator;

import app.model.Session2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemOpenAction extends Lambda implements Function3 {
    public static final ItemOpenAction INSTANCE = new ItemOpenAction();

    ItemOpenAction() {
        super(3);
    }

    /**
     * Casts the three untyped arguments; the third is unboxed to an int, but openItem does not use
     * it.
     */
    @Override
    public Object invoke(Object session2, Object view, Object num) {
        openItem((Session2) session2, (View) view, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void openItem(Session2 item, View itemView, int i) {
        // Both checks fail fast on a null session or view, before any navigation happens.
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Navigator navigator = Navigator.INSTANCE;
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        navigator.openProgramDetails(context, item);
    }
}
