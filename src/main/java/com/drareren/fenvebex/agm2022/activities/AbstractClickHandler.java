/*
 * Provides the single shared click callback that the abstract list adapter invokes with an item, a
 * view and a position. invoke casts the three arguments and passes them to openDetails, which
 * hands the item and the tapped view's context to Navigator.
 */
package com.drareren.fenvebex.agm2022.activities;

import android.content.Context;
import android.view.View;

import app.dialogs.Navigator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import app.model.Abstract;

// Opens the detail screen of the tapped abstract
final class AbstractClickHandler extends Lambda implements Function3 {
    public static final AbstractClickHandler INSTANCE = new AbstractClickHandler();

    @Override
    public Object invoke(Object item, Object itemView, Object position) {
        // The casts expect an Abstract, a View and a Number; any other argument types throw
        // ClassCastException.
        openDetails((Abstract) item, (View) itemView, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    AbstractClickHandler() {
        // Arity 3 matches Function3.
        super(3);
    }

    public final void openDetails(Abstract item, View itemView, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Navigator navigator = Navigator.INSTANCE;
        // The context comes from the tapped view, so the handler keeps no activity reference of
        // its own.
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        navigator.openAbstractDetails(context, item);
    }
}
