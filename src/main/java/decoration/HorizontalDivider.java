package decoration;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Container for top and bottom spacing offsets for visible [RecyclerView] items, with a solid color bar drawn between
 * views.
 *
 * @param spacing     Height (in pixels) of the space between cells, or null for one density-independent pixel.
 * @param color       The color of the bar drawn between grid cells.
 */
public class HorizontalDivider extends DividerDecoration {
    public HorizontalDivider(Float spacing, int color) {
        // Passing null keeps the one-dp default resolved later through getSpacing.
        super(spacing, color);
    }

    @Override
    public RectF getDividerBounds(View itemView) {
        return getBottomBounds(itemView);
    }

    private static final class HorizontalOffsets extends DividerDecoration.Offsets {
        public HorizontalOffsets(float spacing, Rect outRect, RecyclerView recyclerView, View itemView) {
            super(spacing, outRect, recyclerView, itemView);

            // Sets top and bottom first, then the clears trim them for the first and last attached
            // child.
            applyVerticalSpacing();
            clearTopIfFirst();
            clearBottomIfLast();
        }
    }

    @Override
    public Offsets createOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Resolved per call, so a null spacing follows the item's display density.
        return new HorizontalOffsets(getSpacing(view.getContext()), outRect, parent, view);
    }
}
