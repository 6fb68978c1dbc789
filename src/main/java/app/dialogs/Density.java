package app.dialogs;

import android.content.res.Resources;

public final class Density {

    /**
     * A pixel to device independent pixel conversion.
     *
     * @return the converted value
     */
    public static final int pxToDp(int px) {
        // Integer division: densityDpi 480 gives a factor of 3, and 240 gives 1, so fractional
        // densities are truncated.
        int dp = Resources.getSystem().getDisplayMetrics().densityDpi / 160;
        // Below 160 dpi the factor is 0; the pixels are returned unchanged to avoid dividing by
        // zero.
        if (((double) dp) < 1.0d) {
            return px;
        }
        // Example: 300 px at 480 dpi gives 100.
        return px / dp;
    }
}
