/*
 * Groups visit records into three lists of MyVisit read from the JSON keys "Sessions",
 * "Exhibitors" and "Faculties". Any list is null when its key is missing. Gson decodes each
 * element into a MyVisit, so list equality and hashing here rely on MyVisit's own equals and
 * hashCode. The no-argument constructor passes through the masked form to the three-argument one.
 */
package app.remote;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyVisitsResponse {
    @com.google.gson.annotations.SerializedName("Sessions")
    private final List<MyVisit> sessions;
    @com.google.gson.annotations.SerializedName("Exhibitors")
    private final List<MyVisit> exhibitors;
    @com.google.gson.annotations.SerializedName("Faculties")
    private final List<MyVisit> faculties;

    public MyVisitsResponse() {
        // Mask 7 sets bits 1, 2 and 4, so all three lists start as null until Gson assigns them.
        this(null, null, null, 7, null);
    }

    /**
     * The given lists are stored as the same objects, with no copy.
     */
    public MyVisitsResponse(List<MyVisit> sessions, List<MyVisit> exhibitors, List<MyVisit> faculties) {
        this.sessions = sessions;
        this.exhibitors = exhibitors;
        this.faculties = faculties;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching value with null.
    public MyVisitsResponse(List sessions, List exhibitors, List faculties, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : sessions, (mask & 2) != 0 ? null : exhibitors, (mask & 4) != 0 ? null : faculties);
    }

    public final List<MyVisit> getSessions() {
        return this.sessions;
    }

    public final List<MyVisit> getExhibitors() {
        return this.exhibitors;
    }

    public final List<MyVisit> getFaculties() {
        return this.faculties;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyVisitsResponse)) {
            return false;
        }
        MyVisitsResponse myVisitsResponse = (MyVisitsResponse) obj;
        // Null-safe List equality applies, so element order matters and two null lists match.
        if (!Intrinsics.areEqual(this.sessions, myVisitsResponse.sessions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exhibitors, myVisitsResponse.exhibitors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faculties, myVisitsResponse.faculties)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<MyVisit> sessions = this.sessions;
        // Nulls hash as 0. For example, sessions and exhibitors null with faculties empty gives (0
        // · 31 + 0) · 31 + 1 = 1, because an empty list hashes to 1.
        int hashCode = (sessions != null ? sessions.hashCode() : 0)*31;
        List<MyVisit> exhibitors = this.exhibitors;
        hashCode = (hashCode + (exhibitors != null ? exhibitors.hashCode() : 0))*31;
        List<MyVisit> faculties = this.faculties;
        return hashCode + (faculties != null ? faculties.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MyVisitsResponse(sessions=" + this.sessions + ", exhibitors=" + this.exhibitors + ", faculties=" + this.faculties + ')';
    }
}
