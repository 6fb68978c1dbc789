/*
 * Hands a file to DataRepository.uploadPhoto and turns the repository's status updates into a
 * plain boolean callback through ImportCallback. The single INSTANCE holds no state.
 */
package app.dialogs;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.Unit;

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

    public final void importFile(DataRepository repo, File file, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback runs only once loading has ended, with true on success and false on any
        // other final state.
        repo.uploadPhoto(file, new ImportCallback(callback));
    }
}
