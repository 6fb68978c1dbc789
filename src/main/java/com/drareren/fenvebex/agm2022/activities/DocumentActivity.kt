/*
 * Shows a PDF passed in the intent extras under "key-doc", keeping a local copy under
 * "documents/<fileName>". loadDocument resolves that file and either shows it straight away or
 * starts a DownloadTask to fetch it. The download listener reflects the task's progress in the
 * progress views. When the download finishes, it displays the file and records the document's
 * modification date through the repository. The running task is kept in a field so onDestroy can
 * cancel it.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ActivityDocumentBinding
import app.dialogs.BitmapFileStore
import app.download.DownloadListener
import app.download.DownloadTask
import app.model.Document
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import java.io.File
import java.lang.ref.WeakReference

class DocumentActivity : ThemedNavActivity() {
    private lateinit var binding: ActivityDocumentBinding
    private var document: Document? =null
    private var localFile: File? =null
    private var downloadTask: DownloadTask?=null
    override fun handleIntent(savedInstance: Bundle?, intent: Intent) {
    }

    override fun getSections(): Array<AbstractSection>?=null

    override fun onActionSelected(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repository.fetchTitleDetails(title as String)
        setBrightness()
        // If the extra is missing, document is null and loadDocument works with an empty file
        // name.
        document = intent.extras?.getParcelable<Document>("key-doc")
        loadDocument(document)
    }
    private fun getLocalFile(fileName:String): File? {
       // Builds the path "documents/<fileName>" and passes the activity to the store only through
       // a WeakReference.
       return BitmapFileStore.getDocumentFile(WeakReference(this),"documents"+File.separator+fileName)
    }
    private fun downloadDocument(){
        // Downloads only when a local file was resolved; a null document or null fields become
        // empty strings for the name and URL.
        if(localFile!=null){
            val reference=WeakReference(this)
            val name=document?.fileName?:""
            val listener=createDownloadListener()
            val task= DownloadTask(reference,name,listener)
            downloadTask=task
            task.execute(document?.fileUrl?:"")
        }

    }
    private fun createDownloadListener(): DownloadListener {
       return object: DownloadListener {
            override fun onStart() {
                binding.downloadProgressLayout.visibility=View.VISIBLE
            }

            override fun onProgress(progress: Int) {
                binding.downloadProgressBar.progress=progress
            }

            /**
             * The progress layout is hidden on any result, but the file is shown and its date
             * recorded only for a null result with an existing file.
             */
            override fun onComplete(result: String?) {
                binding.downloadProgressLayout.visibility=View.GONE
                if(result==null){
                    localFile?.let {file ->
                        if(file.exists()){
                            showDocumentDetails()
                            displayFile(file)
                        }
                    }
                }
            }
        }
    }
    private fun loadDocument(document: Document?){
        // If no local file can be resolved, nothing is displayed and no download starts.
        localFile= getLocalFile(document?.fileName?:"")
        localFile?.let {file ->
            if(file.exists()){
                // The local copy is shown as-is only when modificationDate equals description; two
                // nulls also count as equal.
                if(document?.modificationDate.equals(document?.description)){
                    displayFile(file)
                    return
                }else{
                    //files exists but not updated
                    binding.downloadTitle.text="Updating file ..."
                }

            }else{
                //local file not exists
                binding.downloadTitle.text="Downloding file ..."
            }
            // Reached both when the file is missing and when it exists but failed the check above.
            downloadDocument()
        }
    }
    private fun displayFile(file: File){
        // Shows the file from page 0 with vertical swiping, double-tap zoom on, no password and
        // annotations not rendered.
        binding.pdfView.fromFile(file)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .password(null)
            .scrollHandle(null)
            .load()
    }
    private fun showDocumentDetails(){
            document?.let {
                // Stores the modification date against the document id, using empty strings for
                // nulls, after a successful download.
                repository.setDocumentDate(it.documentId?:"", it.modificationDate?:"")
            }
    }
    private fun setBrightness(){
        val layoutParams=window.attributes
        // Brightness is on a 0 to 1 scale, so this fixes the window at 80 percent.
        layoutParams.screenBrightness=0.8f
        window.attributes=layoutParams
    }
    override fun getScreenType(): ScreenType = ScreenType.VIEWER

    override fun onDestroy() {
        // Requests cancellation of a running download before the activity is torn down.
        downloadTask?.cancel(true)
        super.onDestroy()
    }
}
