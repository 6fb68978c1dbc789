/*
 * Holds three nullable values, interventionId, speakerOrder and quality, mapped from JSON keys by
 * SerializedName and stored as a Realm object. Each constructor ends in the three-argument one,
 * which injects the Realm object context for proxy instances and then applies the setters.
 * Instances can be written to a Parcel and rebuilt through CREATOR. writeToParcel and the Parcel
 * constructor must keep the same value order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.model_SpeakerTagRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

public class SpeakerTag extends RealmObject implements Parcelable, model_SpeakerTagRealmProxyInterface {

    /**
     * The field must be named CREATOR for Android to find it; despite its type name, it builds
     * SpeakerTag objects.
     */
    public static final InterventionSpeakerCreator CREATOR = new InterventionSpeakerCreator(null);

    @Nullable
    @SerializedName("InterventionId")
    private String interventionId;

    @Nullable
    @SerializedName("InterventionSpeakerOrder")
    private Integer speakerOrder;

    @Nullable
    @SerializedName("Quality")
    private String quality;

    public SpeakerTag() {
        // Mask 7 is binary 111, one bit per argument, so all three fields start as null.
        this(null, null, null, 7, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public SpeakerTag(@Nullable String interventionId, @Nullable Integer speakerOrder, @Nullable String quality) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setInterventionId(interventionId);
        this.setSpeakerOrder(speakerOrder);
        this.setQuality(quality);
    }

    @Nullable
    @Override
    public String realmGet$interventionId() {
        return interventionId;
    }

    public void setInterventionId(@Nullable String interventionId) {
        this.interventionId = interventionId;
    }

    @Nullable
    @Override
    public Integer realmGet$speakerOrder() {
        return speakerOrder;
    }

    public void setSpeakerOrder(@Nullable Integer speakerOrder) {
        this.speakerOrder = speakerOrder;
    }

    @Nullable
    @Override
    public String realmGet$quality() {
        return quality;
    }

    public void setQuality(@Nullable String quality) {
        this.quality = quality;
    }

    /**
     * Reads through the accessor so an overriding subclass supplies the value; the result may be
     * null.
     */
    public final String getInterventionIdText() {
        return realmGet$interventionId();
    }

    // Each set bit in mask replaces the matching argument with its default value
    public SpeakerTag(String interventionId, Integer speakerOrder, String quality, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 cover interventionId, speakerOrder and quality. Mask 2, for example,
        // keeps the id and quality and nulls the order.
        this((mask & 1) != 0 ? null : interventionId, (mask & 2) != 0 ? null : speakerOrder, (mask & 4) != 0 ? null : quality);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public SpeakerTag(Parcel parcel) {
        // Reads in writeToParcel's order: the id string, then the order value, then the quality
        // string.
        this(readInterventionId(parcel), readSpeakerOrder(parcel), parcel.readString());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$interventionId());
        // writeValue keeps a null order apart from every number; readSpeakerOrder turns anything
        // that is not an Integer back into null.
        parcel.writeValue(realmGet$speakerOrder());
        parcel.writeString(realmGet$quality());
    }

    public static final class InterventionSpeakerCreator implements Parcelable.Creator<SpeakerTag> {
        public InterventionSpeakerCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public SpeakerTag createFromParcel(Parcel parcel) {
            return new SpeakerTag(parcel);
        }

        @Override
        public SpeakerTag[] newArray(int i) {
            return new SpeakerTag[i];
        }

        private InterventionSpeakerCreator() {
        }
    }

    private static final String readInterventionId(Parcel parcel) {
        return parcel.readString();
    }

    private static final Integer readSpeakerOrder(Parcel parcel) {
        // Integer.TYPE is int.class, whose class loader is null, so readValue runs with no
        // explicit loader, which an Integer does not need.
        Object objReadValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (objReadValue instanceof Integer) {
            return (Integer) objReadValue;
        }
        return null;
    }
}
