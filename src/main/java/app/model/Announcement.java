/*
 * Holds one announcement as a Realm object whose id, date and message Gson fills from the JSON
 * keys Id, Date and Message, plus a read flag that is kept locally. The public getters read
 * through the realmGet$ accessors, each of which returns its field, while the constructors and
 * setters write the fields directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.model_AnnouncementRealmProxyInterface;

public class Announcement extends RealmObject implements model_AnnouncementRealmProxyInterface {

    // Fields
    @SerializedName("Id")
    private Integer announcementId;

    @SerializedName("Date")
    private String date;

    @SerializedName("Message")
    private String message;

    /**
     * It has no SerializedName, so Gson maps it only from a JSON key spelled read, the field's own
     * name.
     */
    private boolean read;

    /**
     * Sets read to false and every other field to null. When Gson builds the object through this
     * constructor, read stays false after parsing unless the payload has a read key.
     */
    public Announcement() {
        this(null, null, null, false);
    }

    public Announcement(Integer announcementId, String date, String message, boolean read) {
        setAnnouncementId(announcementId);
        setDate(date);
        setMessage(message);
        setRead(read);
    }

    //region Getters and setters
    public final String getDate() {
        return realmGet$date();
    }

    public final Integer getAnnouncementId() {
        return realmGet$announcementId();
    }

    public final String getMessage() {
        return realmGet$message();
    }

    public final boolean isRead() {
        return realmGet$read();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAnnouncementId(Integer announcementId) {
        this.announcementId = announcementId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Has the same effect as setRead, so passing false clears a flag that was set earlier.
     */
    public final void markRead(boolean state) {
        setRead(state);
    }

    @Override
    public Integer realmGet$announcementId() {
        return announcementId;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }
    //endregion
}
