/*
 * Wraps the document list that Gson reads from the JSON key "Files"; the getter returns that same
 * list cast to exact Document elements.
 */
package app.remote;

import app.model.Document;

import java.util.List;

public final class FileListResponse {
    @com.google.gson.annotations.SerializedName("Files")
    private List<? extends Document> files;

    public final List<Document> getFiles() {
        return (List<Document>) this.files;
    }

    public final void setFiles(List<? extends Document> files) {
        this.files = files;
    }
}
