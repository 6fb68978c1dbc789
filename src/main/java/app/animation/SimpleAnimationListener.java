package app.animation;

import android.view.animation.Animation;

/**
 * Animation listener that does nothing; subclasses override the callbacks they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    /**
     * Every callback is empty, so subclasses need not call super.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
