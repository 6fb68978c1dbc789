/*
 * Holds nine strings read from the JSON keys Sessions, Exhibitors, Interventions, Chairmen,
 * Speakers, Faculties, SecondSplash, Home and Abstracts. Each is kept as raw text with no parsing,
 * and each is null when its key is absent. equals compares all nine fields, so two instances match
 * only when every string matches or both are null. hashCode and toString walk the same nine fields
 * in declaration order.
 */
package app.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateRefResponse {
    @com.google.gson.annotations.SerializedName("Sessions")
    private final String sessions;
    @com.google.gson.annotations.SerializedName("Exhibitors")
    private final String exhibitors;
    @com.google.gson.annotations.SerializedName("Interventions")
    private final String interventions;
    @com.google.gson.annotations.SerializedName("Chairmen")
    private final String chairmen;
    @com.google.gson.annotations.SerializedName("Speakers")
    private final String speakers;
    @com.google.gson.annotations.SerializedName("Faculties")
    private final String faculties;
    @com.google.gson.annotations.SerializedName("SecondSplash")
    private final String secondSplash;
    @com.google.gson.annotations.SerializedName("Home")
    private final String home;
    @com.google.gson.annotations.SerializedName("Abstracts")
    private final String abstracts;

    public UpdateRefResponse() {
        // 511 is binary 111111111, one bit for each of the nine parameters, so every string starts
        // as null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    public UpdateRefResponse(String sessions, String exhibitors, String interventions, String chairmen, String speakers, String faculties, String secondSplash, String home, String abstracts) {
        this.sessions = sessions;
        this.exhibitors = exhibitors;
        this.interventions = interventions;
        this.chairmen = chairmen;
        this.speakers = speakers;
        this.faculties = faculties;
        this.secondSplash = secondSplash;
        this.home = home;
        this.abstracts = abstracts;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching value with null.
    public UpdateRefResponse(String sessions, String exhibitors, String interventions, String chairmen, String speakers, String faculties, String secondSplash, String home, String abstracts, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 256 map to the parameters in order. For example, mask 192 (64 + 128)
        // nulls secondSplash and home and keeps the rest.
        this((mask & 1) != 0 ? null : sessions, (mask & 2) != 0 ? null : exhibitors, (mask & 4) != 0 ? null : interventions, (mask & 8) != 0 ? null : chairmen, (mask & 16) != 0 ? null : speakers, (mask & 32) != 0 ? null : faculties, (mask & 64) != 0 ? null : secondSplash, (mask & 128) != 0 ? null : home, (mask & 256) != 0 ? null : abstracts);
    }

    public final String getAbstracts() {
        return this.abstracts;
    }

    public final String getExhibitors() {
        return this.exhibitors;
    }

    public final String getFaculties() {
        return this.faculties;
    }

    public final String getHome() {
        return this.home;
    }

    public final String getInterventions() {
        return this.interventions;
    }

    public final String getSessions() {
        return this.sessions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateRefResponse)) {
            return false;
        }
        UpdateRefResponse updateRefResponse = (UpdateRefResponse) obj;
        // Checks stop at the first field that differs, and null-safe equality lets two nulls
        // match.
        if (!Intrinsics.areEqual(this.sessions, updateRefResponse.sessions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exhibitors, updateRefResponse.exhibitors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interventions, updateRefResponse.interventions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chairmen, updateRefResponse.chairmen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speakers, updateRefResponse.speakers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faculties, updateRefResponse.faculties)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondSplash, updateRefResponse.secondSplash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.home, updateRefResponse.home)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.abstracts, updateRefResponse.abstracts)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.sessions;
        int i = 0;
        // One String local is reused for each field in turn. Each hash, or 0 for null, is added
        // and then the total is multiplied by 31, so a single change anywhere alters the result.
        int hashCode = (value != null ? value.hashCode() : 0)*31;
        value = this.exhibitors;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.interventions;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.chairmen;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.speakers;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.faculties;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.secondSplash;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.home;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.abstracts;
        // The last field is added with no trailing multiply, so abstracts contributes its plain
        // hash; with all nine null the result is 0.
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Null fields print as "null" through string concatenation, in declaration order.
        return "UpdateRefResponse(sessions=" + this.sessions + ", exhibitors=" + this.exhibitors + ", interventions=" + this.interventions + ", chairmen=" + this.chairmen + ", speakers=" + this.speakers + ", faculties=" + this.faculties + ", secondSplash=" + this.secondSplash + ", home=" + this.home + ", abstracts=" + this.abstracts + ')';
    }
}
