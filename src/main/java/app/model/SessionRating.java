/*
 * Stores a rating tied to a session id, with two nullable Integer orders and a quality string,
 * which Gson maps from the keys SessionId, SessionChairmanQualityOrder, SessionChairmanOrder and
 * Quality. As a Parcelable, it writes sessionId, chairmanQualityOrder, chairmanOrder and quality
 * in that order, using writeValue so that a null Integer survives. The Parcel constructor reads
 * the values back in the same order. chairmanOrder has no public getter and is read through
 * realmGet$chairmanOrder.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.model_SessionRatingRealmProxyInterface;

public class SessionRating extends RealmObject implements Parcelable, model_SessionRatingRealmProxyInterface {
    public static final Creator<SessionRating> CREATOR = new Creator<SessionRating>() {
        @Override
        public SessionRating createFromParcel(Parcel in) {
            return new SessionRating(in);
        }

        @Override
        public SessionRating[] newArray(int size) {
            return new SessionRating[size];
        }
    };

    @SerializedName("SessionId")
    private String sessionId;

    @SerializedName("SessionChairmanQualityOrder")
    private Integer chairmanQualityOrder;

    @SerializedName("SessionChairmanOrder")
    private Integer chairmanOrder;

    @SerializedName("Quality")
    private String quality;

    public SessionRating() {
        this(null, null, null, null);
    }

    /**
     * Each readValue result goes through asInteger, so a null written for an empty order comes
     * back null and an Integer such as 3 comes back unchanged.
     */
    public SessionRating(Parcel in) {
        this(
                in.readString(),
                asInteger(in.readValue(int.class.getClassLoader())),
                asInteger(in.readValue(int.class.getClassLoader())),
                in.readString()
        );
    }

    /**
     * The two Integer parameters sit next to each other, so passing them swapped compiles and
     * stores the quality order as the chairman order.
     */
    public SessionRating(String sessionId,
                         Integer chairmanQualityOrder,
                         Integer chairmanOrder,
                         String quality) {
        setSessionId(sessionId);
        setChairmanQualityOrder(chairmanQualityOrder);
        setChairmanOrder(chairmanOrder);
        setQuality(quality);
    }

    // Values that are not an Integer are read as null
    private static Integer asInteger(Object value) {
        return value instanceof Integer ? (Integer) value : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // chairmanOrder is read through realmGet$chairmanOrder because no public getter exists for
        // it. The other three getters return the same values as their accessors, so mixing the two
        // forms does not change what is written.
        dest.writeString(getSessionId());
        dest.writeValue(getChairmanQualityOrder());
        dest.writeValue(realmGet$chairmanOrder());
        dest.writeString(getQuality());
    }

    //region Getters and setters
    public final String getSessionId() { return realmGet$sessionId(); }

    public final Integer getChairmanQualityOrder() { return realmGet$chairmanQualityOrder(); }

    public final String getQuality() { return realmGet$quality(); }

    @Override
    public String realmGet$sessionId() { return sessionId; }

    @Override
    public Integer realmGet$chairmanQualityOrder() { return chairmanQualityOrder; }

    @Override
    public Integer realmGet$chairmanOrder() { return chairmanOrder; }

    @Override
    public String realmGet$quality() { return quality; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public void setChairmanQualityOrder(Integer chairmanQualityOrder) { this.chairmanQualityOrder = chairmanQualityOrder; }

    public void setChairmanOrder(Integer chairmanOrder) { this.chairmanOrder = chairmanOrder; }

    public void setQuality(String quality) { this.quality = quality; }
    //endregion
}
