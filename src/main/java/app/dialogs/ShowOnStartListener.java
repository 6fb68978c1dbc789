/*
 * Makes its view VISIBLE as soon as an animation starts, so a show animation on a hidden view can
 * be seen; animateShow attaches it.
 */
package app.dialogs;

import android.view.View;
import android.view.animation.Animation;

import app.animation.SimpleAnimationListener;

/**
 * Custom listeners that show views on animation starts
 */
public final class ShowOnStartListener extends SimpleAnimationListener {
    final View view;

    ShowOnStartListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
