package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import app.dialogs.ViewHelper;

/**
 * Base decoration that offsets visible [RecyclerView] items and draws a solid color bar between views.
 *
 * @param spacing     Size (in pixels) of the space between cells, or null for one density-independent pixel.
 * @param color       The color of the bar drawn between grid cells.
 */
public abstract class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Float spacing;
    private final int color;
    private final Paint paint;

    public DividerDecoration(Float spacing, int color) {
        this.spacing = spacing;
        this.color = color;
        // Anti-aliasing blends fractional divider edges, such as a half-pixel bottom, rather than
        // snapping them.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
    }

    /**
     * Draws one bar per attached child, including the last one, so the final item also gets a bar
     * even where its offset was cleared.
     */
    private final void drawDividers(RecyclerView recyclerView, Canvas canvas) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            canvas.drawRect(getDividerBounds(itemView), paint);
        }
    }

    /**
     * MUST override this method to indicate which side of [itemView] to draw the line on.
     * 
     * @param itemView  The item being decorated with an offset divider line.
     */
    public abstract RectF getDividerBounds(View itemView);
    
    /**
     * A [RectF] used to draw a line along the bottom of [itemView].
     * 
     * @param itemView  The item being decorated with an offset divider line.
     */
    protected final RectF getBottomBounds(View itemView) {
        // The bar starts at the item's bottom edge and spans half the spacing, matching the bottom
        // offset; with 4px spacing it covers 2px below the item.
        return new RectF(
                itemView.getLeft(),
                itemView.getBottom(),
                itemView.getRight(),
                itemView.getBottom() + (getSpacing(itemView.getContext()) / 2f)
        );
    }

    /**
     * A [RectF] used to draw a line along the right edge of [itemView].
     * 
     * @param itemView  The item being decorated with an offset divider line.
     */
    protected final RectF getRightBounds(View itemView) {
        // The bar spans half the spacing to the right of the item, the same half given to the
        // right offset, so 4px spacing draws a 2px-wide bar.
        return new RectF(
                itemView.getRight(),
                itemView.getTop(),
                itemView.getRight() + (getSpacing(itemView.getContext()) / 2f),
                itemView.getBottom()
        );
    }

    /**
     * Calculate and clear offsets on [RecyclerView] bounding box edges.
     *
     * @param outRect     The [Rect] to place the offsets for [view].
     * @param view        The decorated item view.
     * @param parent      The [RecyclerView] instance that is holding [view].
     * @param state       The current [RecyclerView] state.
     *
     * @returns The [Offsets] that have already been applied to [outRect].
     */
    public abstract Offsets createOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The returned Offsets is dropped; the work happens when the subclass builds it and writes
        // into outRect.
        createOffsets(outRect, view, parent, state);
    }

    /**
     * Draws the divider bar for every attached child of [parent].
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Spacing is resolved again per child here, so a null spacing follows the current display
        // density at draw time.
        drawDividers(parent, canvas);
    }

    /**
     * Container for common logic used by [VerticalDivider] and [HorizontalDivider] classes when calculating offsets
     * between items in a `RecyclerView` grid.
     *
     * @param spacing     The space in pixels between each grid item.
     * @param outRect     The [Rect] being filled by the [RecyclerView.ItemDecoration.getItemOffsets] override.
     * @param recyclerView The parent [RecyclerView] whose grid this class is offsetting.
     * @param itemView     The item being offset.
     */
    public static abstract class Offsets {
        private final float spacing;
        private final Rect outRect;
        private final RecyclerView recyclerView;
        private final View itemView;
        public Offsets(float spacing, Rect outRect, RecyclerView recyclerView, View itemView) {
            this.spacing = spacing;
            this.outRect = outRect;
            this.recyclerView = recyclerView;
            this.itemView = itemView;
        }

        /**
         * Apply a small bar of space on the left and right sides of the item.
         */
        protected final void applyHorizontalSpacing() {
            // Each side gets half, so two neighbouring items together leave the full spacing; the
            // int cast truncates, so 3px spacing yields 1px per side and only 2px between items.
            float space = spacing / 2f;
            this.outRect.right = this.outRect.left = (int) space;
        }

        /**
         * Place a small area for a drawn line that is above and below the item.
         */
        protected final void applyVerticalSpacing() {
            float space = spacing / 2f;
            // Same split as the horizontal case: half above, half below, truncated toward zero.
            this.outRect.bottom = this.outRect.top = (int) space;
        }

        /**
         * Remove any offset below the view if it is the last attached child.
         */
        protected final void clearBottomIfLast() {
            // The position is compared with the attached child count, not the adapter item count,
            // so "last" means last visible child.
            int position = this.recyclerView.indexOfChild(this.itemView);
            // Assumes the index counts from zero among attached children; an item at the end of
            // the data that is not the last attached child keeps its offset.
            if (position == (this.recyclerView.getChildCount() - 1))
                this.outRect.bottom = 0;
        }

        /**
         * Remove any offset to the left of the view if it is the first attached child.
         */
        protected final void clearLeftIfFirst() {
            int position = this.recyclerView.indexOfChild(this.itemView);
            // Position 0 is the first item, whose leading edge sits on the list border and needs
            // no gap.
            if (position == 0)
                this.outRect.left = 0;
        }

        /**
         * Remove any offset to the right of the view if it is the last attached child.
         */
        protected final void clearRightIfLast() {
            int position = this.recyclerView.indexOfChild(this.itemView);
            // Must run after applyHorizontalSpacing, or the spacing step would overwrite this
            // cleared value.
            if (position == (this.recyclerView.getChildCount() - 1))
                this.outRect.right = 0;
        }

        /**
         * Remove any offset above the view if it is the first attached child.
         */
        protected final void clearTopIfFirst() {
            int position = this.recyclerView.indexOfChild(this.itemView);
            // Must run after applyVerticalSpacing for the same reason as the other clear steps.
            if (position == 0)
                this.outRect.top = 0;
        }
    }

    /**
     * Returns the configured spacing, or one density-independent pixel converted for the display when none was set.
     */
    public final float getSpacing(Context context) {
        // A set spacing is used as is, even 0; only null falls back to one dp converted with the
        // context's resources.
        return spacing != null ? spacing : ViewHelper.INSTANCE.dpToPx(context, 1f);
    }

    public final int getColor() { return color; }
}
