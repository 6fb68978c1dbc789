package app.dialogs;

import kotlin.jvm.internal.Intrinsics;

/**
 * NullChecks
 *
 * Useful function for null checks
 */
public final class NullChecks {
    public static final NullChecks INSTANCE = new NullChecks();

    private NullChecks() {
    }

    /**
     * Check if value is not null and equal to the other value
     * @param a the value in question
     * @param b the value to compare with
     * @return true if [a] is not null and equals [b], else false
     */
    public static final boolean areEqual(String a, String b) {
        // Null a always gives false, even when b is also null.
        return isNotNull(a) && Intrinsics.areEqual(a, b);
    }

    public static final boolean isNotNull(Object a) {
        return a != null;
    }
}
