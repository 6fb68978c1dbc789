/*
 * Models a tag as a nullable integer id plus a label. Gson maps it from Id and Label, Realm stores
 * it, and it can pass between Android components as a Parcelable. writeToParcel writes the id and
 * then the label, and the Parcel constructor reads them back in that same order through readTagId
 * and readString. CREATOR, a TagCreator instance, is the entry point Android uses to rebuild a Tag
 * or an array of them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.model_TagRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Tag extends RealmObject implements Parcelable, model_TagRealmProxyInterface {
    /**
     * Android finds a Parcelable's creator through a public static field named exactly CREATOR, so
     * this name and these modifiers must stay.
     */
    public static final TagCreator CREATOR = new TagCreator(null);

    @SerializedName("Id")
    private Integer tagId;

    @SerializedName("Label")
    private String label;

    public static final class TagCreator implements Parcelable.Creator<Tag> {
        private TagCreator() {
        }

        /**
         * Ignores its marker and only calls the private constructor. It is how the static field
         * above gets an instance.
         */
        public TagCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Tag createFromParcel(Parcel parcel) {
            return new Tag(parcel);
        }

        @Override
        public Tag[] newArray(int size) {
            // Returns an array of size slots that all start null.
            return new Tag[size];
        }
    }

    public Tag() {
        // Mask 3 sets both bits, so the id and the label both default to null.
        this(null, null, 3, null);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Tag(Parcel parcel) {
        // The reads must follow the write order in writeToParcel: id first, label second. Swapping
        // them would hand each value to the wrong field.
        this(readTagId(parcel), parcel.readString());
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // The id is written with writeValue, so anything other than an Integer reads back as null
    private static Integer readTagId(Parcel parcel) {
        // The loader passed is that of the int primitive class, which Java reports as null.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (readValue instanceof Integer) {
            return (Integer) readValue;
        }
        return null;
    }

    public Tag(Integer tagId, String label) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        setTagId(tagId);
        setLabel(label);
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter
    public Tag(Integer tagId, String label, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : tagId, (mask & 2) != 0 ? null : label);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final Integer tagId() {
        return getTagId();
    }

    public final String label() {
        return getLabel();
    }

    @Override
    public Integer getTagId() {
        return this.tagId;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue, unlike writeInt, records the value's type and accepts null, so a missing id
        // comes back as null instead of 0.
        parcel.writeValue(getTagId());
        parcel.writeString(getLabel());
    }
}
