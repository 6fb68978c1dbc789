/*
 * Carries two strings decoded from the JSON keys "Date" and "BackgroundColor". Both are kept as
 * raw text and not parsed into a date or a color here. Either can be null when its key is absent.
 */
package app.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SplashRefResponse {
    @com.google.gson.annotations.SerializedName("Date")
    private final String date;
    @com.google.gson.annotations.SerializedName("BackgroundColor")
    private final String backgroundColor;

    public SplashRefResponse() {
        // Mask 3 sets bits 1 and 2, so date and backgroundColor both start as null.
        this(null, null, 3, null);
    }

    public SplashRefResponse(String date, String backgroundColor) {
        this.date = date;
        this.backgroundColor = backgroundColor;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching value with null.
    public SplashRefResponse(String date, String backgroundColor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? null : backgroundColor);
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getDate() {
        return this.date;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SplashRefResponse)) {
            return false;
        }
        SplashRefResponse splashRefResponse = (SplashRefResponse) obj;
        // Comparison is null-safe and field by field; date is checked first.
        if (!Intrinsics.areEqual(this.date, splashRefResponse.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, splashRefResponse.backgroundColor)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.date;
        int i = 0;
        // If date is "a" (hash 97) and backgroundColor is null, the result is 97 · 31 + 0 = 3007.
        // If both are null, the result is 0.
        int hashCode = (value != null ? value.hashCode() : 0)*31;
        value = this.backgroundColor;
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "SplashRefResponse(date=" + this.date + ", backgroundColor=" + this.backgroundColor + ')';
    }
}
