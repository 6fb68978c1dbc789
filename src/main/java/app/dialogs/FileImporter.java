package app.dialogs;

import fd.l_2;

import app.kotlin.k_2;

import java.io.File;

import tc.u_2;

import app.sync.DataRepository;

/**
 * FileImporter
 * <p>
 * Passes the [file] to the repository and reports whether the call succeeded.
 */
public final class FileImporter {
    public static final FileImporter INSTANCE = new FileImporter();

    private FileImporter() {
    }

    /**
     * The callback receives true only on success; it is not called while the upload is still
     * loading.
     */
    public final void importFile(DataRepository repo, File file, l_2<? super Boolean, u_2> callback) {
        k_2.f(repo, "repo");
        k_2.f(file, "file");
        k_2.f(callback, "callback");
        repo.uploadImage(file, new ImportCallback(callback));
    }
}
