package utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.animation.SimpleAnimationListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a view animation (an anim resource such as android.R.anim.fade_in) on some views, then the
 * end actions. A show (onShowEnd given) makes the views visible as it starts, so the animation is
 * drawn.
 */
public final class FadeAnimator {

    private final int animationResource;
    private View[] views = new View[0];
    private long duration;
    private Function0<Unit> showEnd;
    private Function0<Unit> hideEnd;

    public FadeAnimator(int animationResource) {
        this.animationResource = animationResource;
    }

    public FadeAnimator setViews(View... views) {
        this.views = views;
        return this;
    }

    public FadeAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Runs when a show ends. */
    public FadeAnimator onShowEnd(Function0<Unit> action) {
        this.showEnd = action;
        return this;
    }

    /** Runs when a hide ends. */
    public FadeAnimator onHideEnd(Function0<Unit> action) {
        this.hideEnd = action;
        return this;
    }

    public void start() {
        for (View view : views) {
            // Loaded for each view, so the end actions run once per view, not once for all of
            // them.
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationResource);
            // Always set, so the anim resource's own duration is replaced; without setDuration it
            // is 0.
            animation.setDuration(duration);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    // Every end action that is set runs here, once for each view.
                    if (showEnd != null) {
                        showEnd.invoke();
                    }
                    if (hideEnd != null) {
                        hideEnd.invoke();
                    }
                }
            });
            // Only a show makes the view visible first; a hide leaves visibility to its end
            // action.
            if (showEnd != null) {
                view.setVisibility(View.VISIBLE);
            }
            view.startAnimation(animation);
        }
    }
}
