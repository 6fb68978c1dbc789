/*
 * Syncs the document file listing. Stored Document rows are loaded and wrapped in a
 * FileListResponse, and the remote listing is fetched with the given signHash. Remote files are
 * stored only when the first file's modificationDate differs from that of the first locally held
 * document.
 */
package app.sync

import app.model.Document
import app.remote.FileListResponse
import app.resource.Resource
import app.resource.SingleResourceTask
import io.realm.Realm
import retrofit2.Call

class DetailsSyncTask(
        callback: (Resource<FileListResponse>) -> Unit,
        private val repo: DataRepository,
        private val signHash: String?,
        dependencies: SyncContext
) : SingleResourceTask<FileListResponse, FileListResponse>(dependencies, callback) {

    /**
     * Fetches when the cached listing has no files or its first file reports isNotContained; a
     * null response or null files list gives false.
     */
    override fun shouldFetch(response: FileListResponse?): Boolean =
            response?.files?.isEmpty() == true || response?.files?.firstOrNull()?.isNotContained() == true

    override fun createCall(): Call<FileListResponse> =
            repo.api.fileListing(signHash)

    override fun saveCallResult(fileList: FileListResponse?, realm: Realm) {
      val modificationDate: String? = fileList?.files?.firstOrNull()?.modificationDate
      val localModificationDate: String? = repo.getDocuments().firstOrNull()?.modificationDate
      // Only the first entries' dates are compared, and two null dates count as unchanged.
      val modificationDateChanged = modificationDate != localModificationDate
      if (modificationDateChanged && fileList != null) {
          repo.copyListToRealm(fileList.files, realm)
      }
    }

    override fun loadFromDb(realm: Realm): FileListResponse = FileListResponse().apply {
        files = realm.where(Document::class.java).findAll()
    }
}
