/*
 * Holds a decoded schedule reply with four lists: MapLocation rooms under "Rooms", Session2 items
 * under "Sessions", Session items under "Intervention" and Venue items under "Tags". Only rooms is
 * final and exactly typed. The other three are stored with wildcard element types, and their
 * getters cast to exact types on read. Any list can be null when its key is absent. Equality and
 * hashing include all four lists in declaration order.
 */
package app.remote;

import app.model.MapLocation;
import app.model.Session2;
import app.model.Session;
import app.model.Venue;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionsResponse {
    @com.google.gson.annotations.SerializedName("Rooms")
    private final List<MapLocation> rooms;
    @com.google.gson.annotations.SerializedName("Sessions")
    private List<? extends Session2> sessions;
    @com.google.gson.annotations.SerializedName("Intervention")
    private List<? extends Session> intervention;
    @com.google.gson.annotations.SerializedName("Tags")
    private List<? extends Venue> tags;

    public SessionsResponse() {
        // Mask 15 is binary 1111, so all four lists start as null.
        this(null, null, null, null, 15, null);
    }

    public SessionsResponse(List<? extends MapLocation> rooms, List<? extends Session2> sessions, List<? extends Session> intervention, List<? extends Venue> tags) {
        // Only rooms needs a cast because its field has an exact element type; the other three
        // fields accept the wildcard lists directly.
        this.rooms = (List<MapLocation>) rooms;
        this.sessions = sessions;
        this.intervention = intervention;
        this.tags = tags;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching value with null.
    public SessionsResponse(List rooms, List sessions, List intervention, List tags, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : rooms, (mask & 2) != 0 ? null : sessions, (mask & 4) != 0 ? null : intervention, (mask & 8) != 0 ? null : tags);
    }

    public final List<MapLocation> getRooms() {
        return this.rooms;
    }

    public final List<Session2> getSessions() {
        // The unchecked cast returns the same list object, typed with exact Session2 elements.
        return (List<Session2>) this.sessions;
    }

    public final List<Venue> getTags() {
        // This is the same cast as the sessions getter, here giving Venue elements.
        return (List<Venue>) this.tags;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionsResponse)) {
            return false;
        }
        SessionsResponse sessionsResponse = (SessionsResponse) obj;
        if (!Intrinsics.areEqual(this.rooms, sessionsResponse.rooms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessions, sessionsResponse.sessions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intervention, sessionsResponse.intervention)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, sessionsResponse.tags)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<MapLocation> rooms = this.rooms;
        // Each hash, or 0 for null, is added and the total multiplied by 31 before the next list;
        // the last list is added with no multiply. With all four null the result is 0.
        int hashCode = (rooms != null ? rooms.hashCode() : 0)*31;
        List<? extends Session2> sessions = this.sessions;
        hashCode = (hashCode + (sessions != null ? sessions.hashCode() : 0))*31;
        List<? extends Session> intervention = this.intervention;
        hashCode = (hashCode + (intervention != null ? intervention.hashCode() : 0))*31;
        List<? extends Venue> tags = this.tags;
        return hashCode + (tags != null ? tags.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SessionsResponse(rooms=" + this.rooms + ", sessions=" + this.sessions + ", intervention=" + this.intervention + ", tags=" + this.tags + ')';
    }
}
