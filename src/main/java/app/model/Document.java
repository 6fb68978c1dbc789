/*
 * Represents a downloadable document. Gson fills its id, title, modification date, file name and
 * file URL from JSON, while description has no SerializedName and is normally set through
 * updateDescription. Components pass it as a Parcelable of six strings, which are written and read
 * in constructor order. isNotContained reports true when description is null or is not a
 * case-sensitive substring of modificationDate. Getters read through the realmGet$ accessors, and
 * setters write the fields directly.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.model_DocumentRealmProxyInterface;
import kotlin.text.StringsKt;

public class Document extends RealmObject implements Parcelable, model_DocumentRealmProxyInterface {

    /**
     * Rebuilds a Document through the Parcel constructor; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    @SerializedName("ID")
    private String documentId;

    @SerializedName("Title")
    private String title;

    @SerializedName("ModificationDate")
    private String modificationDate;

    @SerializedName("FileName")
    private String fileName;

    @SerializedName("FileUrl")
    private String fileUrl;

    /**
     * Gson can fill this only from a JSON key spelled description. Otherwise it stays null unless
     * a constructor argument, setDescription or updateDescription supplies it, and isNotContained
     * returns true while it is null.
     */
    private String description;

    public Document() {
        this(null, null, null, null, null, null);
    }

    /**
     * Reads six strings in the order writeToParcel writes them: documentId, title,
     * modificationDate, fileName, fileUrl, then description. Any change to one order must be made
     * in the other.
     */
    public Document(Parcel in) {
        this(
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString()
        );
    }

    public Document(String documentId,
                    String title,
                    String modificationDate,
                    String fileName,
                    String fileUrl,
                    String description) {
        setDocumentId(documentId);
        setTitle(title);
        setModificationDate(modificationDate);
        setFileName(fileName);
        setFileUrl(fileUrl);
        setDescription(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$documentId());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$modificationDate());
        dest.writeString(realmGet$fileName());
        dest.writeString(realmGet$fileUrl());
        dest.writeString(realmGet$description());
    }

    //region Getters and setters
    public final String getDocumentId() {
        return realmGet$documentId();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final String getModificationDate() {
        return realmGet$modificationDate();
    }

    public final String getFileName() {
        return realmGet$fileName();
    }

    public final String getFileUrl() {
        return realmGet$fileUrl();
    }

    public final String getDescription() {
        return realmGet$description();
    }

    /**
     * Passes modificationDate and description, in that order, to contains with ignoreCase
     * false, and returns the negated result; a document never stored on disk (no description) is not contained.
     */
    public final boolean isNotContained() {
        // Example: with modificationDate "v12" and description "v1", contains is true, so the
        // result is false. Description "v3" gives true, and "V1" also gives true because case
        // matters. An empty description is contained in any string, so the result is false.
        return realmGet$description() == null || !StringsKt.contains(realmGet$modificationDate(), realmGet$description(), false);
    }

    @Override
    public String realmGet$documentId() {
        return documentId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$modificationDate() {
        return modificationDate;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public String realmGet$fileUrl() {
        return fileUrl;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setModificationDate(String modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    //endregion

    public final void updateDescription(String newDescription) {
        setDescription(newDescription);
    }
}
