/*
 * Static helpers for view visibility, show and hide animations, an expand indicator tied to an
 * ExpandableLayout, dp-to-pixel conversion, list decorations and list text size. The animated hide
 * and show attach VisibilityAnimationListener and ShowOnStartListener, which set the final
 * visibility when the animation ends or starts. The plain show and hide change visibility at once.
 */
package app.dialogs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drareren.fenvebex.agm2022.R;

import kotlin.jvm.internal.Intrinsics;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Helper methods for animations of views.
 */
public final class ViewHelper {
    /**
     * INVISIBLE keeps the view's layout space, while GONE gives it up.
     */
    public enum VisibilityMode {
        INVISIBLE, GONE
    }

    public static final ViewHelper INSTANCE = new ViewHelper();

    private ViewHelper() {
    }

    /**
     * Maps expansion progress to an angle: fraction 0 gives 180 degrees, 0.5 gives 90 and 1 gives
     * 0. Duration 0 makes the indicator follow the layout's progress directly.
     */
    private static final void updateRotation(View view, float fraction, int state) {
        Intrinsics.checkNotNullParameter(view, "$indicator");
        view.animate().rotation(180.0f - (fraction * 180.0f)).setDuration(0L);
    }

    private static final void toggleOnClick(ExpandableLayout expandableLayout, View view) {
        Intrinsics.checkNotNullParameter(expandableLayout, "$expandableLayout");
        expandableLayout.toggle();
    }

    /**
     * Compares each existing decoration by equals and adds the new one only when none matches.
     * Calling it again, for example on every bind, does not stack duplicates.
     */
    public static final void addDecorationOnce(
            RecyclerView recyclerView,
            RecyclerView.ItemDecoration itemDecoration) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(itemDecoration, "decoration");
        boolean found = false;
        if (recyclerView.getItemDecorationCount() > 0) {
            int itemDecorationCount = recyclerView.getItemDecorationCount();
            for (int index = 0; index < itemDecorationCount; index++) {
                RecyclerView.ItemDecoration itemDecorationAt = recyclerView.getItemDecorationAt(index);
                if (Intrinsics.areEqual(itemDecorationAt, itemDecoration)) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Scales by the density of the context's display; for example, 16 dp at density 2.0 gives 32.0
     * px.
     */
    public static final float dpToPx(
            Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "context");
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return applyDimension;
    }

    /**
     * Animates only views that are currently shown; each gets its own Animation and listener. The
     * chosen visibility is applied when the animation ends, and the optional listener gets every
     * callback too.
     */
    public static final void animateHide(
            int animationResource,
            int duration,
            VisibilityMode visibility,
            AnimationListener listener,
            View... views) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        Intrinsics.checkNotNullParameter(views, "views");
        for (View view : views) {
            // isShown also checks the ancestors, so a visible view under a hidden parent is
            // skipped.
            if (view.isShown()) {
                Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), animationResource);
                loadAnimation.setDuration(duration);
                loadAnimation.setAnimationListener(new VisibilityAnimationListener(view, visibility, listener));
                view.startAnimation(loadAnimation);
            }
        }
    }

    public static final void hide(View... views) {
        Intrinsics.checkNotNullParameter(views, "views");
        for (View view : views) {
            if (view.isShown()) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike hide, this also makes non-empty views VISIBLE again; null text counts as empty.
     */
    public static final void hideIfEmpty(TextView... textViews) {
        Intrinsics.checkNotNullParameter(textViews, "textViews");
        for (TextView textView : textViews) {
            CharSequence text = textView.getText();
            boolean isEmpty = true;
            if (text != null) {
                if (text.length() != 0) {
                    isEmpty = false;
                }
            }
            // Null text counts as empty.
            textView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Ties the indicator's rotation to the layout's expansion progress and makes a click on the
     * indicator toggle the layout. setOnClickListener replaces any click listener the indicator
     * had before.
     */
    public static final void bindExpandIndicator(View indicator, ExpandableLayout expandableLayout) {
        Intrinsics.checkNotNullParameter(indicator, "indicator");
        Intrinsics.checkNotNullParameter(expandableLayout, "expandableLayout");
        expandableLayout.setOnExpansionUpdateListener((fraction, state) -> updateRotation(indicator, fraction, state));
        indicator.setOnClickListener(view -> toggleOnClick(expandableLayout, view));
    }

    public static final void setTextOrHide(
            TextView textView,
            String s) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        boolean isEmpty = true;
        if (s != null) {
            if (s.length() != 0) {
                isEmpty = false;
            }
        }
        // The text is still set after hiding, so an empty value also clears the old text.
        textView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        textView.setText(s);
    }

    /**
     * Animates only views not currently shown; ShowOnStartListener makes each visible when its
     * animation starts.
     */
    public static final void animateShow(
            int animationResource,
            int duration,
            View... views) {
        Intrinsics.checkNotNullParameter(views, "views");
        for (View view : views) {
            if (!view.isShown()) {
                Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), animationResource);
                loadAnimation.setDuration(duration);
                loadAnimation.setAnimationListener(new ShowOnStartListener(view));
                view.startAnimation(loadAnimation);
            }
        }
    }

    /**
     * Gives each text view the list text size, so the rows of every list read at one size.
     */
    public static final void applyTextSize(TextView... textViews) {
        for (TextView textView : textViews) {
            // getDimension already returns scaled pixels, so the size is set in COMPLEX_UNIT_PX to
            // avoid scaling it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.list_text_size));
        }
    }

    /**
     * A null view is ignored; false means GONE, not INVISIBLE.
     */
    public static final void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static final void show(View... views) {
        Intrinsics.checkNotNullParameter(views, "views");
        for (View view : views) {
            // Views already shown are left alone; a hidden ancestor keeps isShown false, so the
            // view is set VISIBLE.
            if (!view.isShown()) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
