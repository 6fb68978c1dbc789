/*
 * Downloads a single document to local storage as a started service. onCreate loads settings.
 * Success leads to processPendingDocuments, which takes the document only when the repository
 * holds exactly one, and an error stops the service. The file is fetched when it is absent locally
 * or the document is flagged isNotContained, and toasts report progress. A completion with a null
 * error records the document's modification date and stops the service. onDestroy cancels any
 * running task.
 */
package com.drareren.fenvebex.agm2022.services.sync

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.widget.Toast
import com.drareren.fenvebex.agm2022.K4App
import app.dialogs.BitmapFileStore
import app.download.DownloadListener
import app.download.DownloadTask
import app.model.Document
import app.resource.LoadState
import app.sync.DataRepository
import java.io.File
import java.lang.ref.WeakReference

class DocumentSyncService : Service() {

    private lateinit var repo: DataRepository
    /**
     * This is assigned only in processPendingDocuments, and the download and record methods read
     * it, so they must run after that assignment.
     */
    private lateinit var document: Document

    private var syncTask: DownloadTask? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        repo = (application as K4App).repository

        // Statuses other than SUCCESS and ERROR are ignored here.
        repo.fetchSettings {

            if (it.status == LoadState.SUCCESS) {

                processPendingDocuments()

            } else if (it.status == LoadState.ERROR) {
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (syncTask != null) {
            syncTask!!.cancel(true)
        }
    }

    private fun getDocumentFile(fileName: String): File? {
        return BitmapFileStore.getDocumentFile(
                WeakReference(this), "documents" + File.separator + fileName
        )
    }

    private fun downloadDocument() {
        val file = getDocumentFile(document.fileName ?: "") ?: return

        var documentAction: String = ""

        // A missing file means a fresh download labelled Downloading. An existing file is fetched
        // again, labelled Updating, only when isNotContained is set.
        val shouldDownloadNewDocument: Boolean = !file.exists()

        if (shouldDownloadNewDocument) {
            documentAction = "Downloading"
        } else if (document.isNotContained) {
            documentAction = "Updating"
        }


        if (shouldDownloadNewDocument || document.isNotContained) {
            startDownloadTask(documentAction)
        }

    }

    private fun startDownloadTask(action: String) {
        val context = WeakReference(this)
        syncTask =
                DownloadTask(context, document.fileName ?: "", createProgressListener(action))

        syncTask!!.execute(document.fileUrl ?: "")
    }

    private fun createProgressListener(action: String): DownloadListener {
        return object : DownloadListener {
            override fun onStart() {
                // Messages are built from the action label: Updating gives "Start updating
                // documents" here and "Updating 40%" for a progress of 40.
                Toast
                        .makeText(this@DocumentSyncService, "Start ${action.lowercase()} documents", Toast.LENGTH_LONG)
                        .show()
            }

            override fun onProgress(progress: Int) {
                Toast.makeText(this@DocumentSyncService, "$action $progress%", Toast.LENGTH_SHORT).show()
            }

            override fun onComplete(error: String?) {
                Toast.makeText(
                        this@DocumentSyncService,
                        "$action ${if (error.isNullOrEmpty()) "success" else "failed"}", Toast.LENGTH_LONG
                ).show()

                // Recording and stopping require error to be exactly null, while the toast above
                // also reports success for an empty error.
                if (error == null) {
                    updateDocumentRecord()
                    stopSelf()
                }
            }
        }
    }

    private fun updateDocumentRecord() {
        // A null id or date is stored as an empty string.
        repo.setDocumentDate(
                document.documentId ?: "", document.modificationDate ?: ""
        )
    }

    private fun processPendingDocuments() {
        when {
            // Both conditions come down to the count not being one, so no documents or several
            // documents stop the service without a download.
            repo.getDocuments().isEmpty() || repo.getDocuments().size != 1 -> stopSelf()
            else -> {
                repo.getDocuments().firstOrNull()?.let {
                    document = it
                    downloadDocument()
                }
            }
        }
    }

    companion object {

        fun start(context: Context) {
            context.startService(Intent(context, DocumentSyncService::class.java))
        }
    }
}
