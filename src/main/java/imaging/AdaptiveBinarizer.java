/*
 * Turns a luminance image into a black-and-white BitMatrix using thresholds local to 8x8 pixel
 * blocks. Images under 40 pixels wide or tall fall back to the parent's global histogram method.
 * getBlackMatrix first computes one threshold per block, then thresholds each block by the mean of
 * a 5x5 neighbourhood of those values, marking a pixel black when its luminance is at or below
 * that mean. The result is cached on the instance, so later calls return the same matrix.
 */
package imaging;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;

public final class AdaptiveBinarizer extends GlobalHistogramBinarizer {

    /**
     * Set by the first getBlackMatrix call that succeeds; stays null if the parent throws
     * NotFoundException.
     */
    private BitMatrix cachedMatrix;

    public AdaptiveBinarizer(LuminanceSource source) {
        super(source);
    }

    // One threshold per 8x8 block; low-contrast blocks borrow from already computed neighbours.
    private static int[][] computeBlockThresholds(byte[] luminances, int subWidth, int subHeight,
                                                  int width, int height) {
        // Edge blocks are pulled back to overlap their neighbour instead of reading past the
        // image. This needs width and height of at least 8, which getBlackMatrix guarantees.
        int maxYOffset = height - 8;
        int maxXOffset = width - 8;
        int[][] blockThresholds = new int[subHeight][subWidth];
        for (int blockY = 0; blockY < subHeight; blockY++) {
            int yOffset = blockY << 3;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            for (int blockX = 0; blockX < subWidth; blockX++) {
                int xOffset = blockX << 3;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int minValue = 255;
                int maxValue = 0;
                int sum = 0;
                int offset = yOffset * width + xOffset;
                for (int row = 0; row < 8; row++) {
                    for (int col = 0; col < 8; col++) {
                        int pixel = luminances[offset + col] & 0xFF;
                        sum += pixel;

                        if (pixel < minValue) {
                            minValue = pixel;
                        }
                        if (pixel > maxValue) {
                            maxValue = pixel;
                        }
                    }
                    // Once a row pushes the range past 24, the block counts as high-contrast, so
                    // the remaining rows are only added to sum and min and max are no longer
                    // updated. The break then leaves the row loop with all 64 pixels summed.
                    if (maxValue - minValue > 24) {
                        row++;
                        offset += width;
                        while (row < 8) {
                            for (int col = 0; col < 8; col++) {
                                sum += luminances[offset + col] & 0xFF;
                            }
                            row++;
                            offset += width;
                        }
                        break;
                    }
                    offset += width;
                }

                // sum >> 6 divides by the 64 pixels: a block with every pixel at 100 gives 6400 >>
                // 6 = 100.
                int average = sum >> 6;
                // A low-contrast block takes half its minimum. Past the first row and column it
                // can rise to a weighted mean of the top, left (counted twice) and top-left
                // thresholds, which are already filled because blocks run row by row. Example:
                // minimum 50 with neighbours 80, 90 and 70 gives (80 + 180 + 70) / 4 = 82, and
                // since 50 < 82 the threshold is 82.
                if (maxValue - minValue <= 24) {
                    average = minValue / 2;
                    if (blockY > 0 && blockX > 0) {
                        int neighbour = (blockThresholds[blockY - 1][blockX]
                                + 2 * blockThresholds[blockY][blockX - 1]
                                + blockThresholds[blockY - 1][blockX - 1]) / 4;
                        if (minValue < neighbour) {
                            average = neighbour;
                        }
                    }
                }
                blockThresholds[blockY][blockX] = average;
            }
        }
        return blockThresholds;
    }

    // Thresholds each block by the mean of the surrounding 5x5 block thresholds.
    private static void applyThresholds(byte[] luminances, int subWidth, int subHeight,
                                        int width, int height, int[][] blockThresholds, BitMatrix matrix) {
        int maxYOffset = height - 8;
        int maxXOffset = width - 8;
        for (int blockY = 0; blockY < subHeight; blockY++) {
            int yOffset = blockY << 3;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            // clamp keeps the 5x5 window inside the grid: blockY 0 uses centre row 2, so the
            // window covers rows 0 to 4. This needs at least 5 blocks each way, which the 40-pixel
            // minimum gives (40 >> 3 = 5).
            int top = clamp(blockY, 2, subHeight - 3);
            for (int blockX = 0; blockX < subWidth; blockX++) {
                int xOffset = blockX << 3;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int left = clamp(blockX, 2, subWidth - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blockRow = blockThresholds[top + z];
                    sum += blockRow[left - 2] + blockRow[left - 1] + blockRow[left]
                            + blockRow[left + 1] + blockRow[left + 2];
                }
                int average = sum / 25;
                fillBlock(luminances, xOffset, yOffset, average, width, matrix);
            }
        }
    }

    private static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * stride is the image width. matrix.set only turns bits on, so where edge blocks overlap, a
     * pixel ends up black if either block's threshold marks it.
     */
    private static void fillBlock(byte[] luminances, int xOffset, int yOffset, int threshold,
                                  int stride, BitMatrix matrix) {
        int offset = yOffset * stride + xOffset;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int pixel = luminances[offset + x] & 0xFF;
                if (pixel <= threshold) {
                    matrix.set(xOffset + x, yOffset + y);
                }
            }
            offset += stride;
        }
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        // Each new source gets its own instance, so cachedMatrix is never shared between images.
        return new AdaptiveBinarizer(source);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        if (cachedMatrix != null) {
            return cachedMatrix;
        }
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        if (width >= 40 && height >= 40) {
            byte[] luminances = source.getMatrix();
            // Block counts round up. A width of 45 gives 45 >> 3 = 5, plus one for the 5 leftover
            // pixels, so 6 columns; the last column starts at 37 (width - 8) rather than 40.
            int subWidth = width >> 3;
            if ((width & 0x07) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & 0x07) != 0) {
                subHeight++;
            }
            int[][] blockThresholds = computeBlockThresholds(luminances, subWidth, subHeight, width, height);
            BitMatrix matrix = new BitMatrix(width, height);
            applyThresholds(luminances, subWidth, subHeight, width, height, blockThresholds, matrix);
            cachedMatrix = matrix;
        } else {
            cachedMatrix = super.getBlackMatrix();
        }
        return cachedMatrix;
    }
}
