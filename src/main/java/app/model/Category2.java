/*
 * Holds a category with id, code and label strings, which Gson reads from the keys Id, Code and
 * Label, and which Android components pass to each other as a Parcelable. writeToParcel writes
 * categoryId, code and label in that order. The Parcel constructor reads three strings back into
 * the (categoryId, code, label) constructor in the same order, so the two must change together.
 * Only id and label have public getters; code is read through realmGet$code.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.model_Category2RealmProxyInterface;

public class Category2 extends RealmObject implements Parcelable, model_Category2RealmProxyInterface {

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array of the given
     * size with every slot null.
     */
    public static final Creator<Category2> CREATOR = new Creator<Category2>() {
        @Override
        public Category2 createFromParcel(Parcel in) {
            return new Category2(in);
        }

        @Override
        public Category2[] newArray(int size) {
            return new Category2[size];
        }
    };

    // Fields
    @SerializedName("Code")
    private String code;

    @SerializedName("Id")
    private String categoryId;

    @SerializedName("Label")
    private String label;

    public Category2() {
        this(null, null, null);
    }

    /**
     * All three values are strings, so swapping two reads would not fail and would quietly swap
     * the values. The read order must match writeToParcel.
     */
    public Category2(Parcel in) {
        this(
                in.readString(),
                in.readString(),
                in.readString()
        );
    }

    public Category2(String categoryId, String code, String label) {
        setCategoryId(categoryId);
        setCode(code);
        setLabel(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$categoryId());
        dest.writeString(realmGet$code());
        dest.writeString(realmGet$label());
    }

    //region Getters and setters
    public final String getCategoryId() {
        return realmGet$categoryId();
    }

    public final String getLabel() {
        return realmGet$label();
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    //endregion
}
