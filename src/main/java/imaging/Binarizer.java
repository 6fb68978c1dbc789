/*
 * Base type for classes that sample a grid from a BitMatrix through a transform. Subclasses
 * implement applyTransform and createTransform, and share one DefaultGridSampler and a helper that
 * moves stray points onto the matrix.
 */
package imaging;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DefaultGridSampler;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;

public abstract class Binarizer {

    /**
     * One sampler for the whole process, returned by getInstance.
     */
    private static GridSampler instance = new DefaultGridSampler();

    // Moves points lying one step outside the matrix onto its border. Each pass stops
    // at the first point, counted from its end, that needed no change.
    protected static void clampPoints(BitMatrix matrix, float[] points) throws NotFoundException {
        // points holds x, y pairs, and each coordinate is truncated to int. With width 10: x =
        // -0.5 counts as 0 and stays; x = -1.5 becomes -1 and is set to 0; x = 10.7 becomes 10 and
        // is set to 9; x = 11 throws NotFoundException.
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int outOfBounds = 1;
        // Only the x test can clear the flag, and a y correction sets it again, so a point fixed
        // in y alone keeps the pass going.
        for (int offset = 0; offset < points.length && outOfBounds != 0; offset += 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }
            if (x == -1) {
                points[offset] = 0.0f;
                outOfBounds = 1;
            } else if (x == width) {
                points[offset] = width - 1;
                outOfBounds = 1;
            } else {
                outOfBounds = 0;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                outOfBounds = 1;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                outOfBounds = 1;
            }
        }

        outOfBounds = 1;
        // The second pass walks backwards from the last pair under the same rules. An empty array
        // skips both loops.
        for (int offset = points.length - 2; offset >= 0 && outOfBounds != 0; offset -= 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > width || y < -1 || y > height) {
                throw NotFoundException.getNotFoundInstance();
            }
            if (x == -1) {
                points[offset] = 0.0f;
                outOfBounds = 1;
            } else if (x == width) {
                points[offset] = width - 1;
                outOfBounds = 1;
            } else {
                outOfBounds = 0;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                outOfBounds = 1;
            } else if (y == height) {
                points[offset + 1] = height - 1;
                outOfBounds = 1;
            }
        }
    }

    public static GridSampler getInstance() {
        return instance;
    }

    public abstract BitMatrix applyTransform(BitMatrix matrix, int width, int height, PerspectiveTransform intrinsics);

    public abstract BitMatrix createTransform(BitMatrix matrix, int width, int height,
                                              float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
                                              float x5, float y5, float x6, float y6, float x7, float y7, float x8, float y8);
}
