/*
 * Animation listener that applies the chosen VisibilityMode to its view when the animation ends,
 * and passes every callback (start, repeat, end) on to an optional extra listener. The visibility
 * is set before forwarding, so the extra listener's onAnimationEnd already sees the view hidden or
 * invisible. ViewHelper.animateHide creates one listener per animated view.
 */
package app.dialogs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * A custom animation listener to hide views at end of animations.
 */
public final class VisibilityAnimationListener implements AnimationListener {
    final View view;
    final ViewHelper.VisibilityMode visibility;
    /**
     * May be null; each callback checks before forwarding.
     */
    final AnimationListener listener;

    VisibilityAnimationListener(View view, ViewHelper.VisibilityMode visibility, AnimationListener listener) {
        this.view = view;
        this.visibility = visibility;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Any mode other than GONE, which here means INVISIBLE, leaves the view taking up its
        // layout space.
        view.setVisibility(visibility == ViewHelper.VisibilityMode.GONE ? View.GONE : View.INVISIBLE);
        AnimationListener animationListener = listener;
        if (animationListener != null) {
            animationListener.onAnimationEnd(animation);
        }
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        AnimationListener animationListener = listener;
        if (animationListener != null) {
            animationListener.onAnimationRepeat(animation);
        }
    }


    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        AnimationListener animationListener = listener;
        if (animationListener != null) {
            animationListener.onAnimationStart(animation);
        }
    }
}
