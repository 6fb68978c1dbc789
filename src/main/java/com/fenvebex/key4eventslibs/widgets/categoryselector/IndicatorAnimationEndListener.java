/*
 * Animator listener that runs a stored callback when an animation ends, letting the category
 * selector act once the indicator stops; other animation events are ignored.
 */
package com.fenvebex.key4eventslibs.widgets.categoryselector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndicatorAnimationEndListener extends AnimatorListenerAdapter {
    final Function0<Unit> callback;

    IndicatorAnimationEndListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.invoke();
    }
}
