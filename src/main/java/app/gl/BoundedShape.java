/*
 * Finds the x and y extent of a vertex buffer that holds two floats per vertex, for shapes drawn
 * as flat 2D geometry.
 */
package app.gl;

import android.graphics.RectF;

import java.nio.Buffer;

public abstract class BoundedShape extends Shape {
    private final int componentCount = 2;

    @Override
    public final int getComponentCount() {
        return this.componentCount;
    }

    // Coordinates alternate x, y; the bounds take min/max of each.
    public final void getBounds(RectF rect) {
        float f = Float.MAX_VALUE;
        float f2 = Float.MAX_VALUE;
        float f3 = -Float.MAX_VALUE;
        float f4 = -Float.MAX_VALUE;
        int i = 0;
        // Reads from the buffer's current position up to its limit, so the caller must start with
        // the position at the first vertex.
        while (getBuffer().hasRemaining()) {
            float f5 = getBuffer().get();
            if (i % 2 == 0) {
                f = Math.min(f, f5);
                f3 = Math.max(f3, f5);
            } else {
                f4 = Math.max(f4, f5);
                f2 = Math.min(f2, f5);
            }
            i++;
        }
        ((Buffer) getBuffer()).rewind();
        // Top gets the largest y and bottom the smallest, so the quad's coordinates give left -1,
        // top 1, right 1 and bottom -1.
        rect.set(f, f4, f3, f2);
    }
}
