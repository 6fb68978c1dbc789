/*
 * Models a venue as a string id, code and label. Gson maps it from the JSON keys Id, Code and
 * Label, Realm stores it, and it can pass between Android components as a Parcelable.
 * writeToParcel writes the three strings as id, code, label, and the Parcel constructor reads them
 * back in that order. CREATOR rebuilds instances from a Parcel. Unlike Tag, the id is a String, so
 * all three values travel through writeString and readString.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.model_VenueRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Venue extends RealmObject implements Parcelable, model_VenueRealmProxyInterface {
    /**
     * This field must stay public, static and named CREATOR, because that is how Android finds it
     * when rebuilding a Venue from a Parcel.
     */
    public static final VenueCreator CREATOR = new VenueCreator(null);

    @SerializedName("Id")
    private String venueId;

    @SerializedName("Code")
    private String venueCode;

    @SerializedName("Label")
    private String venueLabel;

    public static final class VenueCreator implements Parcelable.Creator<Venue> {
        private VenueCreator() {
        }

        public VenueCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Venue createFromParcel(Parcel parcel) {
            return new Venue(parcel);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    }

    public Venue() {
        // Mask 7 sets all three bits, so the id, code and label all start null.
        this(null, null, null, 7, null);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Venue(Parcel parcel) {
        // Java evaluates arguments left to right, so the three readString calls take the id, code
        // and label in the order writeToParcel wrote them. A null string comes back as null.
        this(parcel.readString(), parcel.readString(), parcel.readString());
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Venue(String venueId, String venueCode, String venueLabel) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        setVenueId(venueId);
        setVenueCode(venueCode);
        setVenueLabel(venueLabel);
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter
    public Venue(String venueId, String venueCode, String venueLabel, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls the id, bit 2 the code and bit 4 the label. For example, mask 4 keeps the id
        // and code and sets the label to null.
        this((mask & 1) != 0 ? null : venueId, (mask & 2) != 0 ? null : venueCode, (mask & 4) != 0 ? null : venueLabel);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String venueCode() {
        return getVenueCode();
    }

    public final String venueId() {
        return getVenueId();
    }

    @Override
    public String getVenueId() {
        return this.venueId;
    }

    public final String venueLabel() {
        return getVenueLabel();
    }

    @Override
    public String getVenueLabel() {
        return this.venueLabel;
    }

    @Override
    public String getVenueCode() {
        return this.venueCode;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    public void setVenueCode(String venueCode) {
        this.venueCode = venueCode;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setVenueLabel(String venueLabel) {
        this.venueLabel = venueLabel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here sets the read order in the Parcel constructor. Any added field must
        // go in at the same position in both places.
        parcel.writeString(getVenueId());
        parcel.writeString(getVenueCode());
        parcel.writeString(getVenueLabel());
    }
}
