/*
 * Models a track as a nullable integer id plus a label. Gson fills it from the JSON keys Id and
 * Label, and Realm stores it. Each constructor ends in the two-argument one, which assigns through
 * the setters, and trackId() and label() read back through the overridable getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.model_TrackRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Track extends RealmObject implements model_TrackRealmProxyInterface {
    @SerializedName("Id")
    private Integer trackId;

    @SerializedName("Label")
    private String label;

    public Track() {
        // Mask 3 sets both default bits, so a bare Track has a null id and a null label.
        this(null, null, 3, null);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Track(Integer trackId, String label) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        setTrackId(trackId);
        setLabel(label);
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter
    public Track(Integer trackId, String label, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls the id and bit 2 nulls the label. For example, arguments (5, "A") with mask
        // 1 give a null id and the label "A".
        this((mask & 1) != 0 ? null : trackId, (mask & 2) != 0 ? null : label);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final Integer trackId() {
        return getTrackId();
    }

    public final String label() {
        return getLabel();
    }

    @Override
    public Integer getTrackId() {
        return this.trackId;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The id is boxed, so null is stored as is and stays distinct from 0.
     */
    public void setTrackId(Integer trackId) {
        this.trackId = trackId;
    }
}
