package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.model_DocumentRealmProxyInterface;
import kotlin.text.StringsKt;

/**
 * Parcelable Realm model for a document. All six String fields are parcelled in the order
 * documentId, title, modificationDate, fileName, fileUrl, description.
 */
public class Document extends RealmObject implements Parcelable, model_DocumentRealmProxyInterface {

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
     * This field has no SerializedName, unlike the others, so Gson maps it by its field name.
     * updateDescription and setDescription both change it.
     */
    private String description;

    public Document() {
        this(null, null, null, null, null, null);
    }

    /**
     * The six readString calls must match the six writeString calls in writeToParcel one for one.
     * Any reorder swaps values between fields without an error.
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

    /**
     * The raw accessors are written in the same sequence as the getters in the constructor's
     * parameter list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a());
        dest.writeString(f());
        dest.writeString(N0());
        dest.writeString(q1());
        dest.writeString(J1());
        dest.writeString(V0());
    }

    //region Getters and setters
    public final String getDocumentId() {
        return a();
    }

    public final String getTitle() {
        return f();
    }

    public final String getModificationDate() {
        return N0();
    }

    public final String getFileName() {
        return q1();
    }

    public final String getFileUrl() {
        return J1();
    }

    public final String getDescription() {
        return V0();
    }

    /**
     * Passes modificationDate and description, in that order, to contains with ignoreCase
     * false, and returns the negated result; a document never downloaded has no description.
     */
    public final boolean isNotContained() {
        return V0() == null || !StringsKt.contains(N0(), V0(), false);
    }

    @Override
    public String a() {
        return documentId;
    }

    @Override
    public String f() {
        return title;
    }

    @Override
    public String N0() {
        return modificationDate;
    }

    @Override
    public String q1() {
        return fileName;
    }

    @Override
    public String J1() {
        return fileUrl;
    }

    @Override
    public String V0() {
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
