package decoration;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Container for left and right spacing offsets for visible [RecyclerView] items.
 *
 * @param spacing     Width (in pixels) of the space between cells.
 * @param color       The color of the bar drawn between grid cells.
 */
public final class VerticalDivider extends DividerDecoration {
    public VerticalDivider(float spacing, int color) {
        // Always boxed, so this divider never gets the one-dp fallback; a spacing of 0 gives no
        // offsets and zero-width bars.
        super(Float.valueOf(spacing), color);
    }

    // Default-argument constructor: bit 0 of defaultsMask selects the default spacing, bit 1 the default color.
    public VerticalDivider(float spacing, int color, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 0 replaces spacing with 0.0 and bit 1 replaces color with 0; marker is never read.
        this((defaultsMask & 1) != 0 ? 0.0F : spacing, (defaultsMask & 2) != 0 ? 0 : color);
    }

    @Override
    public RectF getDividerBounds(View itemView) {
        return getRightBounds(itemView);
    }

    private static final class VerticalOffsets extends DividerDecoration.Offsets {
        public VerticalOffsets(float spacing, Rect outRect, RecyclerView recyclerView, View itemView) {
            super(spacing, outRect, recyclerView, itemView);

            // Order matters: spacing first, then the clears, since the clears only zero values the
            // first step set.
            applyHorizontalSpacing();
            clearLeftIfFirst();
            clearRightIfLast();
        }
    }

    @Override
    public DividerDecoration.Offsets createOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Spacing is resolved from the item's own context on every offset request.
        return new VerticalOffsets(getSpacing(view.getContext()), outRect, parent, view);
    }
}
