/*
 * Couples a local Realm database with the ZeppelinApi Retrofit service: the refresh and fetch
 * methods start sync task objects that read stored rows, call the server and write results back,
 * while smaller helpers run one-off calls through executeTokenRequest or executeRequest and report
 * Resource states to a callback. User edits to abstracts, exhibitors, faculties and sessions are
 * written to their Realm rows first, then sent by updateSession, and the sync outcome of each part
 * is kept in an Event row keyed "type.id" by upsertRecord. The merge helpers copy those same user
 * fields from stored rows onto downloaded ones, so a server refresh keeps them. Query, sort and
 * search helpers read from the default Realm instance, and create hands out one shared repository.
 */
package app.sync

import android.util.Log
import app.resource.Resource
import app.api.ZeppelinApi
import app.dialogs.stripAccents
import app.model.Abstract
import app.model.Announcement
import app.model.AppSettings
import app.model.Category
import app.model.Category3
import app.model.AbstractSummary
import app.model.Document
import app.model.Event
import app.model.Exhibitor
import app.model.Faculty
import app.model.Session as Intervention
import app.model.CoAuthor as Partner
import app.model.MapLocation as Room
import app.model.Session2 as Session
import app.model.Track as Theme
import app.model.Tag as Type
import app.prefs.PreferenceStore
import app.remote.FileListResponse
import app.remote.LoginResponse
import app.remote.MyVisitsResponse
import app.remote.SplashRefResponse
import app.remote.UpdateRefResponse
import app.resource.LoadState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.drareren.fenvebex.agm2022.ui.widgets.Filter
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import java.io.File
import app.resource.BaseListSyncTask
import app.resource.BaseSyncTask
import app.dialogs.NullChecks
import app.model.Category2
import app.model.Session2
import app.model.Venue as VenueTag
import app.prefs.PreferenceStore.AbstractsSource
import app.remote.AbstractListResponse
import app.remote.SessionsResponse
import io.realm.RealmList
import java.util.Comparator
import kotlin.jvm.internal.Lambda

/**
 * Repository combining the local Realm database with the remote API.
 */
class DataRepository(
    internal val pref: PreferenceStore,
    internal val api: ZeppelinApi,
    private val executors: SyncContext
) {

    // Runs the call on the network executor and delivers the result on the main thread.
    private fun <ResponseType> executeTokenRequest(call: Call<ResponseType>, callback: ((Resource<ResponseType>) -> Unit)? = null) {
        // The loading state is sent on the caller's thread before the call is queued, so the
        // caller sees it at once even when the network executor is busy.
        callback?.invoke(Resource.loading(null))
        // Retrofit's execute() blocks, so it runs on the network executor, and each outcome is
        // posted back to the main thread before the callback sees it.
        executors.networkIO().execute {
            try {
                val response = call.execute()
                executors.mainThread().execute {
                    if (response.isSuccessful) {
                        // A successful response may still carry a null body, and that null is
                        // passed on as the success data.
                        callback?.invoke(Resource.success(response.body()))
                    } else {
                        // For an HTTP error status the response's status message becomes the error
                        // text. The error body is not read.
                        callback?.invoke(Resource.error(response.message(), null))
                    }
                }
            } catch (t: Throwable) {
                executors.mainThread().execute {
                    // Any exception from the call, such as a network failure, also ends as an
                    // error. Its text is the exception message, which may be null.
                    callback?.invoke(Resource.error(t.message, null))
                }
            }
        }
    }

    // Runs the call synchronously on the disk executor and reports every state to the callback.
    private fun <ResponseType> executeRequest(call: Call<ResponseType>, callback: ((Resource<ResponseType>) -> Unit)?) {
        // Unlike executeTokenRequest, every state, loading included, reaches the callback on the
        // disk executor thread. Callbacks given here therefore run off the main thread and may
        // open their own Realm instance there, as upsertRecord does.
        executors.diskIO().execute {
            callback?.invoke(Resource.loading(null))
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    callback?.invoke(Resource.success(response.body()))
                } else {
                    callback?.invoke(Resource.error(response.message(), null))
                }
            } catch (t: Throwable) {
                callback?.invoke(Resource.error(t.message, null))
            }
        }
    }

    /**
     * copyToRealmOrUpdate inserts or overwrites rows by primary key, so the model class needs one
     * and the call must run inside a write transaction on db. A null list is skipped without
     * error.
     */
    internal fun <T : RealmModel> copyListToRealm(list: List<T>?, db: Realm) {
        if (list == null) {
            return
        }
        db.copyToRealmOrUpdate(list)
    }

    /**
     * Single-object form of copyListToRealm: a null item writes nothing, otherwise the row with
     * the same primary key is replaced.
     */
    internal fun <T : RealmModel> copyToRealm(item: T?, db: Realm) {
        if (item == null) {
            return
        }
        db.copyToRealmOrUpdate(item)
    }

    internal fun <T> isEmptyList(list: List<T>?): Boolean {
        // A null list counts as empty, so SessionSyncTask also refreshes when no sessions are
        // stored yet.
        return list?.isEmpty() ?: true
    }

    internal fun <T> isNull(item: T): Boolean {
        return item == null
    }

    /**
     * Reads the stored sign hash. Many API calls pass it along, and the update path keeps changes
     * local and unsynced when it is null or empty.
     */
    internal fun getSignHash(): String? {
        return pref.get<String>(PreferenceStore.SettingsField.SIGNHASH)
    }

    fun refreshAbstracts(callback: (Resource<List<Abstract>>) -> Unit) {
        // Each refresh or fetch method builds a new task object around the callback and starts it
        // at once, so no task object is reused between calls.
        AbstractListSyncTask(callback, this, executors).start()
    }

    fun refreshExhibitors(callback: (Resource<List<Exhibitor>>) -> Unit) {
        ExhibitorsResource(callback, this, executors).start()
    }

    fun refreshFaculties(callback: (Resource<List<Faculty>>) -> Unit) {
        FacultySyncTask(callback, this, executors).start()
    }

    fun refreshInterventions(callback: (Resource<List<Intervention>>) -> Unit) {
        MemberListSyncTask(callback, this, executors).start()
    }

    fun fetchHome(forceRefresh: Boolean, callback: (Resource<AppSettings>) -> Unit) {
        SettingsSyncTask(callback, this, executors).start()
    }

    fun fetchAbstracts(callback: (Resource<List<Abstract>>) -> Unit) {
        AbstractSyncTask(callback, this, executors).start()
    }

    fun fetchSplash(callback: (Resource<SplashRefResponse>) -> Unit) {
        // A missing sign hash is sent as an empty string, so the splash request is made even when
        // no sign hash is stored.
        val signHash = pref.get<String>(PreferenceStore.SettingsField.SIGNHASH)
        executeTokenRequest(api.getSplash(signHash ?: ""), callback)
    }

    fun refreshSessions(callback: (Resource<List<Session>>) -> Unit) {
        ScheduleSyncTask(callback, this, executors).start()
    }

    fun fetchExhibitors(callback: (Resource<List<Exhibitor>>) -> Unit) {
        ExhibitorsResource(callback, this, executors).start()
    }

    fun fetchFaculties(callback: (Resource<List<Faculty>>) -> Unit) {
        FacultyResource(callback, this, executors).start()
    }

    fun fetchFacultiesByInterventions(interventionIds: Array<String>, callback: (Resource<List<Faculty>>) -> Unit) {
        InterventionsByIdsResource(callback, this, interventionIds, executors).start()
    }

    fun fetchFacultiesById(id: String?, callback: (Resource<List<Faculty>>) -> Unit) {
        // A null id is handed to the task as an empty string rather than as null.
        SessionsByIdsResource(callback, this, id ?: "", executors).start()
    }

    fun fetchInterventionsById(id: String?, callback: (Resource<List<Intervention>>) -> Unit) {
        // The intervention lookup gets the same null-to-empty conversion as fetchFacultiesById.
        SessionsBySessionIdResource(callback, this, id ?: "", executors).start()
    }

    fun fetchMessages(forceRefresh: Boolean, callback: (Resource<List<Announcement>>) -> Unit) {
        ItemsResource(callback, forceRefresh, this, executors).start()
    }

    fun fetchSessions(callback: (Resource<List<Session>>) -> Unit) {
        // The reset listener runs before the session task starts, so a screen can clear what it
        // shows before new results arrive.
        onResetListener?.invoke()
        ItemSyncTask(callback, this, executors).start()
    }

    fun fetchRoomSessions(callback: (Resource<List<Session>>) -> Unit) {
        RoomSessionsTask(callback, this, executors).start()
    }

    // Always fetched; used by the sync services.
    fun fetchSettings(callback: (Resource<AppSettings>) -> Unit) {
        // Builds a new SingletonResource on each call, in the same way as the other fetch methods.
        SingletonResource(callback, this, executors).start()
    }

    fun fetchDayData(forceRefresh: Boolean, callback: (Resource<AbstractSummary>) -> Unit) {
        SingleItemSyncTask(callback, forceRefresh, this, executors).start()
    }

    // Set by the screens; run before each load of their list.
    var onRetry: (() -> Unit)? = null

    /**
     * Invoked by observeExhibitors just before its exhibitor task starts.
     */
    var onExhibitorsRetry: (() -> Unit)? = null

    /**
     * Invoked by fetchSessions just before ItemSyncTask starts.
     */
    var onResetListener: (() -> Unit)? = null

    fun observeDocuments(callback: (Resource<FileListResponse>) -> Unit) {
        onRetry?.invoke()
        // The sign hash is read once here and handed to the task, so a sign hash stored after this
        // point does not change the running task.
        DetailsSyncTask(callback, this, getSignHash(), executors).start()
    }

    fun observeExhibitors(callback: (Resource<List<Exhibitor>>) -> Unit) {
        onExhibitorsRetry?.invoke()
        ExhibitorsResource(callback, this, executors).start()
    }

    fun fetchUpdateRef(callback: (Resource<UpdateRefResponse>) -> Unit) {
        executeTokenRequest(api.updateReference(), callback)
    }

    fun fetchFileList(callback: (Resource<FileListResponse>) -> Unit) {
        val signHash = pref.get<String>(PreferenceStore.SettingsField.SIGNHASH)
        // Unlike fetchSplash, a null sign hash is passed to fileListing as null and not replaced.
        executeTokenRequest(api.fileListing(signHash), callback)
    }

    fun verifySignHash(callback: (Resource<MyVisitsResponse>) -> Unit) {
        val signHash = getSignHash()
        // With no sign hash, the error "Empty" is delivered at once on the caller's thread and no
        // loading state is sent first.
        if (!getSignHash().isNullOrEmpty()) {
            executeTokenRequest(api.notifications(signHash!!), callback)
        } else {
            callback(Resource.error("Empty", null))
        }
    }

    fun verifyCode(code: String, phone: String, callback: (Resource<LoginResponse>) -> Unit) {
        executeTokenRequest(api.verifyCode(code, phone), callback)
    }

    fun login(username: String, password: String, callback: (Resource<LoginResponse>) -> Unit) {
        // The login request needs the Firebase messaging token, so it is built only once the token
        // task completes. If that task fails, the callback is never called, not even with a
        // loading state.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
            if (!token.isSuccessful) return@addOnCompleteListener
            executeTokenRequest(api.login(username, password, token.result), callback)
        }
    }

    fun askQuestion(interventionId: String, question: String, callback: (Resource<Void>) -> Unit) {
        // The token rule from login holds here too: the question is sent only with a token, and a
        // failed token task leaves the callback uncalled.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
            if (!token.isSuccessful) return@addOnCompleteListener
            executeTokenRequest(api.askQuestion(interventionId, question, token.result), callback)
        }
    }

    fun uploadPhoto(file: File, callback: (Resource<Void>) -> Unit) {
        // The media type comes from the file extension, so photo.png is sent as image/png in the
        // multipart form field "file", under the file's own name.
        val requestBody = file.asRequestBody("image/${file.extension}".toMediaType())
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val signHash = pref.get<String>(PreferenceStore.SettingsField.SIGNHASH)
        val mobileHash = signHash ?: ""
        // The part and the sign hash are prepared before the token is requested, and the upload
        // starts only if the token task succeeds.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
            if (!token.isSuccessful) return@addOnCompleteListener
            executeTokenRequest(api.uploadFile(filePart, mobileHash, token.result), callback)
        }
    }

    fun refreshToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { fcmTask ->
            if (!fcmTask.isSuccessful) return@addOnCompleteListener
            Log.i("FcmToken", "Token received")
            // No callback is given, so only the request itself matters and its response is
            // discarded.
            executeTokenRequest(api.tokenSettings(fcmTask.result))
        }
    }

    fun fetchTitleDetails(title: String) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            // Like refreshToken, this sends the token and the title and drops the response.
            executeTokenRequest(api.title(task.result, title))
        }
    }

    fun runAsync(async: () -> Unit) {
        // Uses the same disk executor that executeRequest runs on.
        executors.diskIO().execute { async() }
    }

    fun checkDocumentsExist(callback: () -> Unit) {
        // The check runs synchronously inside a write transaction on the calling thread. The
        // callback is invoked inside that transaction, and only when at least one Document row
        // exists. When none exists, nothing is called.
        Realm.getDefaultInstance().executeTransaction { realm ->
            if (realm.where(Document::class.java).findFirst() != null) {
                callback()
            }
        }
    }

    fun checkFirmsExist(callback: () -> Unit) {
        // Same pattern for exhibitors: the callback runs inside the transaction only when a row
        // exists.
        Realm.getDefaultInstance().executeTransaction { realm ->
            if (realm.where(Exhibitor::class.java).findFirst() != null) {
                callback()
            }
        }
    }

    fun checkFacultiesExist(callback: () -> Unit) {
        // Same pattern for faculties.
        Realm.getDefaultInstance().executeTransaction { realm ->
            if (realm.where(Faculty::class.java).findFirst() != null) {
                callback()
            }
        }
    }

    fun checkSessionsExist(callback: () -> Unit) {
        Realm.getDefaultInstance().executeTransaction { realm ->
            val query = realm.where(Session::class.java).apply { sortSessionsQuery(this) }
            if (query.findFirst() != null) {
                callback()
            }
        }
    }

    fun loadMessages(callback: (List<Announcement>) -> Unit) {
        // The callback receives live RealmResults while the transaction is still open on the
        // calling thread.
        Realm.getDefaultInstance().executeTransaction { realm ->
            callback(realm.where(Announcement::class.java).findAll())
        }
    }

    fun markMessagesRead() {
        val db = Realm.getDefaultInstance()
        db.executeTransactionAsync {
            val results = db.where(Announcement::class.java).findAll()
            results?.forEach { it.isRead = true }
            db.copyToRealmOrUpdate(results)
        }
    }

    /**
     * Removes every stored document and resets the user fields of each flagged session, faculty,
     * exhibitor and abstract. These are the same four fields per type that the update record
     * methods write and the merge methods carry over.
     */
    fun clearFavorites() {
        Realm.getDefaultInstance().executeTransactionAsync { realm ->
            realm.where(Document::class.java).findAll().deleteAllFromRealm()
        }
        // Each bookmarked session gets its own asynchronous transaction that looks the row up
        // again by sessionId. The resets commit separately, and the method returns before they
        // finish.
        val sessions = Realm.getDefaultInstance().where(Session::class.java).equalTo("bookmarked", true).findAll()
        for (session in sessions) {
            Realm.getDefaultInstance().executeTransactionAsync { realm ->
                val record = realm.where(Session::class.java).equalTo("sessionId", session.sessionId).findFirst()!!
                // The reset values null, zero and false are the same values an untouched session
                // holds after the merge.
                record.questionUrl = null
                record.position = 0
                record.bookmarked = false
                record.streamUrl = null
                realm.copyToRealmOrUpdate(record)
            }
        }
        // Faculties are flagged by active and reset on organization, order, active and notes,
        // looked up again by num.
        val faculties = Realm.getDefaultInstance().where(Faculty::class.java).equalTo("active", true).findAll()
        for (faculty in faculties) {
            Realm.getDefaultInstance().executeTransactionAsync { realm ->
                val record = realm.where(Faculty::class.java).equalTo("num", faculty.num).findFirst()!!
                record.organization = null
                record.order = 0
                record.active = false
                record.notes = null
                realm.copyToRealmOrUpdate(record)
            }
        }
        // Exhibitors are flagged by starred and reset through their setters on subtitle, sort
        // order, starred and notes.
        val exhibitors = Realm.getDefaultInstance().where(Exhibitor::class.java).equalTo("starred", true).findAll()
        for (exhibitor in exhibitors) {
            Realm.getDefaultInstance().executeTransactionAsync { realm ->
                val record = realm.where(Exhibitor::class.java).equalTo("exhibitorId", exhibitor.exhibitorIdValue).findFirst()!!
                record.setSubtitle(null)
                record.setSortOrder(0)
                record.setStarred(false)
                record.setNotes(null)
                realm.copyToRealmOrUpdate(record)
            }
        }
        // Abstracts are flagged by approved and reset on summary, position, approved and comment,
        // looked up again by id.
        val abstracts = Realm.getDefaultInstance().where(Abstract::class.java).equalTo("approved", true).findAll()
        for (item in abstracts) {
            Realm.getDefaultInstance().executeTransactionAsync { realm ->
                val record = realm.where(Abstract::class.java).equalTo("id", item.id).findFirst()!!
                record.summary = null
                record.position = 0
                record.approved = false
                record.comment = null
                realm.copyToRealmOrUpdate(record)
            }
        }
    }

    fun setDocumentDate(docId: String, oldDate: String) {
        Realm.getDefaultInstance().executeTransactionAsync { d ->
            val feature = d.where(Document::class.java).equalTo("documentId", docId).findFirst()
            // The given date string is stored in the document's description field. An unknown
            // docId leaves the database unchanged.
            if (feature != null) {
                feature.description = oldDate
                d.copyToRealmOrUpdate(feature)
            }
        }
    }

    /**
     * Writes the user fields of the abstract with this id in an asynchronous transaction. On
     * success, it reads the row back through db on the calling thread and hands it to the
     * callback. A null argument leaves its field unchanged: favorite goes to approved, note to
     * summary, rating to position and comment to comment.
     */
    fun updateAbstractRecord(id: Int?, favorite: Boolean?, note: String?, rating: Int?, comment: String?, callback: ((Abstract) -> Unit)?) {
        val db = Realm.getDefaultInstance()
        db.executeTransactionAsync({ realm ->
            val record = realm.where(Abstract::class.java).equalTo("id", id).findFirst()
            if (record != null) {
                if (favorite != null) {
                    record.approved = favorite
                }
                if (note != null) {
                    record.summary = note
                }
                if (rating != null) {
                    record.position = rating
                }
                if (comment != null) {
                    record.comment = comment
                }
                realm.copyToRealmOrUpdate(record)
            }
        }, {
            // The server update through updateSession runs only when a callback was given, so
            // without one the change stays local. It passes sync false, so only failed requests
            // leave an Event row.
            if (callback != null) {
                val record = db.where(Abstract::class.java).equalTo("id", id).findFirst()
                if (record != null) {
                    callback(record)
                }
                // A null id becomes the text "null" here, which gives the Event key
                // "abstract.null".
                updateSession(false, "abstract", id.toString(), favorite, note, rating, comment)
            }
        })
    }

    /**
     * Same pattern for the exhibitor matched on exhibitorId: favorite goes to starred, note to
     * subtitle, rating to sortOrder and comment to notes.
     */
    fun updateFirm(id: Int?, favorite: Boolean? = null, note: String? = null, rating: Int? = null, comment: String? = null, callback: ((Exhibitor) -> Unit)? = null) {
        val db = Realm.getDefaultInstance()
        db.executeTransactionAsync({ realm ->
            val record = realm.where(Exhibitor::class.java).equalTo("exhibitorId", id).findFirst()
            if (record != null) {
                if (favorite != null) {
                    record.setStarred(favorite)
                }
                if (note != null) {
                    record.setSubtitle(note)
                }
                if (rating != null) {
                    record.setSortOrder(rating)
                }
                if (comment != null) {
                    record.setNotes(comment)
                }
                realm.copyToRealmOrUpdate(record)
            }
        }, {
            if (callback != null) {
                val record = db.where(Exhibitor::class.java).equalTo("exhibitorId", id).findFirst()
                if (record != null) {
                    callback(record)
                }
                updateSession(false, "exhibitor", id.toString(), favorite, note, rating, comment)
            }
        })
    }

    /**
     * Same pattern for the faculty matched on num: favorite goes to active, note to organization,
     * rating to order and comment to notes. num is already text and reaches updateSession
     * unchanged.
     */
    fun updateFacultyRecord(num: String?, favorite: Boolean? = null, note: String? = null, rating: Int? = null, comment: String? = null, callback: ((Faculty) -> Unit)? = null) {
        val db = Realm.getDefaultInstance()
        db.executeTransactionAsync({ realm ->
            val record = realm.where(Faculty::class.java).equalTo("num", num).findFirst()
            if (record != null) {
                if (favorite != null) {
                    record.active = favorite
                }
                if (note != null) {
                    record.organization = note
                }
                if (rating != null) {
                    record.order = rating
                }
                if (comment != null) {
                    record.notes = comment
                }
                realm.copyToRealmOrUpdate(record)
            }
        }, {
            if (callback != null) {
                val record = db.where(Faculty::class.java).equalTo("num", num).findFirst()
                if (record != null) {
                    callback(record)
                }
                updateSession(false, "faculty", num, favorite, note, rating, comment)
            }
        })
    }

    /**
     * Same pattern for the session matched on sessionId: favorite goes to bookmarked, note to
     * questionUrl, rating to position and comment to streamUrl.
     */
    fun updateSessionRecord(id: String?, favorite: Boolean? = null, note: String? = null, rating: Int? = null, comment: String? = null, callback: ((Session) -> Unit)? = null) {
        val db = Realm.getDefaultInstance()
        db.executeTransactionAsync({ realm ->
            val record = realm.where(Session::class.java).equalTo("sessionId", id).findFirst()
            if (record != null) {
                if (favorite != null) {
                    record.bookmarked = favorite
                }
                if (note != null) {
                    record.questionUrl = note
                }
                if (rating != null) {
                    record.position = rating
                }
                if (comment != null) {
                    record.streamUrl = comment
                }
                realm.copyToRealmOrUpdate(record)
            }
        }, {
            if (callback != null) {
                val record = db.where(Session::class.java).equalTo("sessionId", id).findFirst()
                if (record != null) {
                    callback(record)
                }
                updateSession(false, "session", id, favorite, note, rating, comment)
            }
        })
    }

    // Sends the changed user data to the server; each part is stored locally with its sync state.
    fun updateSession(sync: Boolean, type: String?, id: String?, favorite: Boolean?, note: String?, rating: Int?, comment: String?, callback: (() -> Unit)? = null) {
        // Each non-null part starts its own request, so one call can send up to three. For
        // example, favorite true with note "x" sends a confirmation and a field update, and the
        // callback can run once for each part that gets stored.
        if (favorite == true) {
            submitConfirmationIfSigned(sync, type, id, true, callback)
        }
        // A false favorite sends the removal variant of the confirmation.
        if (favorite == false || note != null && note.isEmpty() && favorite == false) {
            submitConfirmationIfSigned(sync, type, id, false, callback)
        }
        if (note != null) {
            updateSessionField(sync, type, id, note, callback)
        }
        // Rating and comment travel in one request, so setting either one sends both values,
        // including a null one.
        if (rating != null || comment != null) {
            requestTokenAndSend(sync, type, id, rating, comment, callback)
        }
    }

    /**
     * Without a sign hash nothing is sent: the favorite is stored at once as unsynced, on the
     * calling thread.
     */
    private fun submitConfirmationIfSigned(sync: Boolean, type: String?, id: String?, favorite: Boolean?, callback: (() -> Unit)?) {
        val signHash = pref.get<String>(PreferenceStore.SettingsField.SIGNHASH)
        if (signHash.isNullOrEmpty()) {
            upsertRecord(type, id, favorite, false, callback = callback)
            return
        }
        val tokenTask = FirebaseMessaging.getInstance().token
        // A true favorite goes to checkSessions and a false one to submitMap. Both send the
        // one-entry map {type: id} with the sign hash and token.
        val listener: OnCompleteListener<String> = if (favorite == true) {
            OnCompleteListener { token ->
                if (!token.isSuccessful) return@OnCompleteListener
                // type!! and id!! throw inside the listener when either is null, so then no
                // request is sent and nothing is stored.
                val requestMap = HashMap<String, String>().apply { put(type!!, id!!) }
                executeRequest(api.checkSessions(requestMap, signHash, token.result)) {
                    // The loading state is ignored. A success is stored as synced only when sync
                    // is true, and an error is stored as unsynced. The update record methods pass
                    // false, so a successful request there stores nothing and does not run the
                    // callback.
                    if (it.status == LoadState.SUCCESS && sync) {
                        upsertRecord(type, id, favorite, true, callback = callback)
                    } else if (it.status == LoadState.ERROR) {
                        upsertRecord(type, id, favorite, false, callback = callback)
                    }
                }
            }
        } else {
            OnCompleteListener { token ->
                if (!token.isSuccessful) return@OnCompleteListener
                val requestMap = HashMap<String, String>().apply { put(type!!, id!!) }
                executeRequest(api.submitMap(requestMap, signHash, token.result)) {
                    if (it.status == LoadState.SUCCESS && sync) {
                        upsertRecord(type, id, favorite, true, callback = callback)
                    } else if (it.status == LoadState.ERROR) {
                        upsertRecord(type, id, favorite, false, callback = callback)
                    }
                }
            }
        }
        // The listener is chosen first and attached last, and it fires once the token task
        // completes.
        tokenTask.addOnCompleteListener(listener)
    }

    /**
     * Follows the favorite path, but the note is sent through updateField, with a null note sent
     * as an empty string, and its state is kept as noteSynced.
     */
    private fun updateSessionField(sync: Boolean, type: String?, id: String?, note: String?, callback: (() -> Unit)?) {
        val signHash = pref.get<String>(PreferenceStore.SettingsField.SIGNHASH)
        if (signHash.isNullOrEmpty()) {
            upsertRecord(type, id, note = note, noteSynced = false, callback = callback)
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
            if (!token.isSuccessful) return@addOnCompleteListener
            val requestMap = HashMap<String, String>().apply { put(type!!, id!!) }
            executeRequest(api.updateField(requestMap, note ?: "", signHash, token.result)) {
                if (it.status == LoadState.SUCCESS && sync) {
                    upsertRecord(type, id, note = note, noteSynced = true, callback = callback)
                } else if (it.status == LoadState.ERROR) {
                    upsertRecord(type, id, note = note, noteSynced = false, callback = callback)
                }
            }
        }
    }

    /**
     * Follows the favorite path for rating and comment through api.updateSession, and keeps their
     * state as ratingSynced.
     */
    private fun requestTokenAndSend(sync: Boolean, type: String?, id: String?, rating: Int?, comment: String?, callback: (() -> Unit)?) {
        val signHash = pref.get<String>(PreferenceStore.SettingsField.SIGNHASH)
        if (signHash.isNullOrEmpty()) {
            upsertRecord(type, id, rating = rating, comment = comment, ratingSynced = false, callback = callback)
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
            if (!token.isSuccessful) return@addOnCompleteListener
            executeRequest(api.updateSession(type, id, rating, comment, signHash, token.result)) {
                if (it.status == LoadState.SUCCESS && sync) {
                    upsertRecord(type, id, rating = rating, comment = comment, ratingSynced = true, callback = callback)
                } else if (it.status == LoadState.ERROR) {
                    upsertRecord(type, id, rating = rating, comment = comment, ratingSynced = false, callback = callback)
                }
            }
        }
    }

    // Stores the user data of an item; the record is deleted once all its parts are synced.
    fun upsertRecord(
        type: String?,
        id: String?,
        favorite: Boolean? = null,
        favoriteSynced: Boolean? = null,
        note: String? = null,
        noteSynced: Boolean? = null,
        rating: Int? = null,
        comment: String? = null,
        ratingSynced: Boolean? = null,
        callback: (() -> Unit)? = null
    ) {
        // Opens its own Realm instance and closes it at the end, so it works on whichever thread
        // the request callback arrives. The write is synchronous on that thread.
        val realm = Realm.getDefaultInstance()
        // The key joins type and id with a dot, so type "session" and id "42" give "session.42".
        val record = realm.where(Event::class.java).equalTo("name", "$type.$id").findFirst()
        realm.beginTransaction()
        if (record != null) {
            // A row is deleted once this call reports one part synced and the stored flags of the
            // other two parts are already true. published holds the favorite's flag, booked the
            // note's and paid the rating's. For example, a row with booked and paid true is
            // deleted when favoriteSynced true arrives, and is not updated.
            if (favoriteSynced == true && record.booked == true && record.paid == true
                || noteSynced == true && record.published == true && record.paid == true
                || ratingSynced == true && record.published == true && record.booked == true) {
                record.deleteFromRealm()
            } else {
                // Otherwise, only non-null arguments overwrite fields: favorite goes to favorite,
                // note to description, rating to capacity and comment to date, along with the
                // three flags named above.
                if (favorite != null) {
                    record.favorite = favorite
                }
                if (favoriteSynced != null) {
                    record.published = favoriteSynced
                }
                if (note != null) {
                    record.description = note
                }
                if (noteSynced != null) {
                    record.booked = noteSynced
                }
                if (rating != null) {
                    record.capacity = rating
                }
                if (comment != null) {
                    record.date = comment
                }
                if (ratingSynced != null) {
                    record.paid = ratingSynced
                }
                realm.copyToRealmOrUpdate(record)
            }
        } else {
            // A new row takes every argument as given, nulls included. It is created even when the
            // passed flag is true, because the delete check applies only to existing rows.
            realm.copyToRealmOrUpdate(Event("$type.$id", type, id, favorite, favoriteSynced, note, noteSynced, rating, comment, ratingSynced))
        }
        realm.commitTransaction()
        realm.close()
        // The callback runs after the commit and close, on the same thread as the write.
        callback?.invoke()
    }

    fun isAbstractPresent(itemId: Int?): Boolean {
        // A null id returns false without querying the database.
        if (itemId == null) {
            return false
        }
        return Realm.getDefaultInstance().where(Abstract::class.java).equalTo("id", itemId).findFirst() != null
    }

    /**
     * Runs the same query as getAbstractById: the abstract whose id equals the argument, or null.
     */
    fun getAbstractByCodeInt(id: Int): Abstract? {
        return Realm.getDefaultInstance().where(Abstract::class.java).equalTo("id", id).findFirst()
    }

    fun getAbstractById(id: Int): Abstract? {
        return Realm.getDefaultInstance().where(Abstract::class.java).equalTo("id", id).findFirst()
    }

    fun getRoom(id: Int): Room? {
        return Realm.getDefaultInstance().where(Room::class.java).equalTo("id", id).findFirst()
    }

    fun getTheme(id: Int?): Theme? {
        return Realm.getDefaultInstance().where(Theme::class.java).equalTo("trackId", id).findFirst()
    }

    fun getType(id: Int?): Type? {
        return Realm.getDefaultInstance().where(Type::class.java).equalTo("tagId", id).findFirst()
    }

    fun getPartners(vararg id: Int?): RealmResults<Partner> {
        // in matches rows whose participantId equals any of the given ids. The result is live
        // RealmResults from the default instance.
        return Realm.getDefaultInstance().where(Partner::class.java).`in`("participantId", id).findAll()
    }

    fun getPartners(): RealmResults<Partner> {
        return Realm.getDefaultInstance().where(Partner::class.java).findAll()
    }

    fun getDocuments(): RealmResults<Document> {
        return Realm.getDefaultInstance().where(Document::class.java).findAll()
    }

    fun getInterventions(vararg interventionIds: String): RealmResults<Intervention> {
        // Matches interventions whose itemId is any of the given ids.
        return Realm.getDefaultInstance().where(Intervention::class.java).`in`("itemId", interventionIds).findAll()
    }

    fun getSessionsByIds(vararg sessionIds: String): RealmResults<Session> {
        // Rows come back in sortSessionsQuery order, not in the order the ids were passed.
        return Realm.getDefaultInstance().where(Session::class.java).`in`("sessionId", sessionIds)
            .apply { sortSessionsQuery(this) }
            .findAll()
    }

    fun getCategories(): RealmResults<Category> {
        // sort with a single field sorts ascending, so categories come back in label order.
        return Realm.getDefaultInstance().where(Category::class.java).sort("label").findAll()
    }

    fun getEvents(): RealmResults<Event> {
        return Realm.getDefaultInstance().where(Event::class.java).findAll()
    }

    fun getCategories3(): RealmResults<Category3> {
        return Realm.getDefaultInstance().where(Category3::class.java).sort("label").findAll()
    }

    fun getThemes(): RealmResults<Theme> {
        return Realm.getDefaultInstance().where(Theme::class.java).sort("label").findAll()
    }

    fun getTypes(): RealmResults<Type> {
        return Realm.getDefaultInstance().where(Type::class.java).sort("label").findAll()
    }

    // Sessions of a faculty, taken from its own sessions and from its interventions.
    fun getFacultySessions(faculty: Faculty): List<Session> {
        // For example, sessions A and B plus interventions whose sessionIds are B and C give A, B
        // and C once each, because distinct removes the repeat before the single query. Null ids
        // are dropped by mapNotNull.
        val sessions = ArrayList<Session>()
        val sessionIds = ArrayList<String>()
        val facultySessions = faculty.sessions
        if (facultySessions != null) {
            sessionIds.addAll(facultySessions.mapNotNull { it.sessionId })
        }
        val facultyInterventions = faculty.interventions
        if (facultyInterventions != null) {
            // An intervention id that matches no stored intervention adds no session id.
            val interventionIds = facultyInterventions.mapNotNull { it.interventionIdText }.toTypedArray()
            sessionIds.addAll(getInterventions(*interventionIds).mapNotNull { it.sessionId })
        }
        sessions.addAll(getSessionsByIds(*sessionIds.distinct().toTypedArray()))
        return sessions
    }

    fun searchAbstracts(keyword: String): List<Abstract> {
        // Loads every abstract and filters in memory by a case-insensitive substring of the title.
        // A null title never matches, and the result is a plain list.
        return Realm.getDefaultInstance().where(Abstract::class.java).findAll()
            .filter { it.title?.contains(keyword, ignoreCase = true) == true }
    }

    fun searchExhibitors(keyword: String): List<Exhibitor> {
        // Same in-memory substring match for exhibitors, applied to firmText.
        return Realm.getDefaultInstance().where(Exhibitor::class.java).findAll()
            .filter { it.firmText?.contains(keyword, ignoreCase = true) == true }
    }

    fun searchFaculty(keyword: String): List<Faculty> {
        return Realm.getDefaultInstance().where(Faculty::class.java).findAll()
            .filter {
                // A faculty matches when either its first or its last name contains the keyword. A
                // null name counts as no match.
                val firstNameMatch = it.firstName?.contains(keyword, ignoreCase = true) == true
                val lastNameMatch = it.lastName?.contains(keyword, ignoreCase = true) == true
                firstNameMatch || lastNameMatch
            }
    }

    fun searchSessions(keyword: String): List<Session> {
        // Same title substring match for sessions.
        return Realm.getDefaultInstance().where(Session::class.java).findAll()
            .filter { it.title?.contains(keyword, ignoreCase = true) == true }
    }

    /**
     * Unlike searchExhibitors, this compares whole strings, not substrings. Both sides pass
     * through stripAccents and are compared ignoring case, and the results are sorted by firmText.
     */
    fun searchFirmsByName(keyword: String): List<Exhibitor> {
        return Realm.getDefaultInstance().where(Exhibitor::class.java).findAll()
            .filter { (it.firmText ?: "").stripAccents().equals(keyword.stripAccents(), ignoreCase = true) }
            .sortedBy { it.firmText }
    }

    /**
     * Whole-string match on first or last name after stripAccents. sortedBy puts faculties with a
     * null lastName first.
     */
    fun searchFacultiesByName(keyword: String): List<Faculty> {
        return Realm.getDefaultInstance().where(Faculty::class.java).findAll()
            .filter {
                val firstName = (it.firstName ?: "").stripAccents()
                val lastName = (it.lastName ?: "").stripAccents()
                val query = keyword.stripAccents()
                firstName.equals(query, ignoreCase = true) || lastName.equals(query, ignoreCase = true)
            }
            .sortedBy { it.lastName }
    }

    private fun findInterventionsNamed(keyword: String): List<Intervention> {
        // Whole-string match on the intervention title after stripAccents, ignoring case.
        return Realm.getDefaultInstance().where(Intervention::class.java).findAll()
            .filter { (it.title ?: "").stripAccents().equals(keyword.stripAccents(), ignoreCase = true) }
    }

    /**
     * A session passes the keyword step when its id belongs to a matching intervention or faculty,
     * or when one of the fields equals the keyword. It must then pass the filters. A null or empty
     * keyword skips the first step, and null or empty filters skip the second.
     */
    fun searchSessionsByFields(
        fields: Array<String> = arrayOf("labelCategorySession", "labelTypeSession", "labelThemeSession", "room", "title", "summary", "tag"),
        keyword: String? = null,
        filters: List<Filter>? = null
    ): List<Session> {
        val all = Realm.getDefaultInstance().where(Session::class.java).findAll()
        // Copied into a plain list, so the later filter steps build new lists rather than querying
        // Realm again.
        var results: List<Session> = all.map { it }

        if (!keyword.isNullOrEmpty()) {
            // An intervention with a null sessionId adds "", and a faculty session without an id
            // adds "null". These strings match only a session whose own id is that same text.
            val interventionSessionIds = findInterventionsNamed(keyword).map { it.sessionId ?: "" }
            val facultySessionIds = searchFacultiesByName(keyword).map { faculty ->
                faculty.sessions?.map { it.sessionId ?: "null" } ?: emptyList()
            }
            val sessionIds = (facultySessionIds.flatten() + interventionSessionIds).map { it }
            results = results.filter {
                // The keyword is passed through stripAccents here, and matchesAnyKeyword strips
                // each field, so both sides are compared in the same form.
                val fieldMatch = matchesAnyKeyword(keyword.stripAccents(), it, fields.toList())
                sessionIds.contains(it.sessionId) || fieldMatch
            }
        }
        // The filter step also needs fields: with an empty field array, the keyword results are
        // returned unfiltered.
        if (fields.isNotEmpty() && !filters.isNullOrEmpty()) {
            results = results.filter { matchesSessionFilters(it, fields.toList(), filters) }
        }
        return results
    }

    // A session passes when no checked field fails its filter and at least one field matches.
    private fun matchesSessionFilters(session: Session, fields: List<String>, filters: List<Filter>?): Boolean {
        // matches stays null until some field produces a result, so a session with no checked
        // field returns false. For example, with category and room filters, a matching category
        // and an empty room name give true, but a room name missing from the room filters gives
        // false at once.
        var matches: Boolean? = null
        for (key in fields) {
            val result = when (key) {
                "labelCategorySession" -> {
                    // An empty value skips the field instead of failing it. A null from
                    // matchesAnyKeywordFilter, meaning no filter values exist for the key, also
                    // skips it.
                    if (session.categoryLabel.isNullOrEmpty()) continue
                    matchesAnyKeywordFilter(key, session.categoryLabel!!.stripAccents(), filters) ?: continue
                }
                "labelThemeSession" -> {
                    if (session.themeLabel.isNullOrEmpty()) continue
                    matchesAnyKeywordFilter(key, session.themeLabel!!.stripAccents(), filters) ?: continue
                }
                "labelTypeSession" -> {
                    if (session.typeLabel.isNullOrEmpty()) continue
                    matchesAnyKeywordFilter(key, session.typeLabel!!.stripAccents(), filters) ?: continue
                }
                "room" -> {
                    if (session.roomName.isNullOrEmpty()) continue
                    matchesAnyKeywordFilter(key, session.roomName!!.stripAccents(), filters) ?: continue
                }
                "tag" -> {
                    if (session.tags.isNullOrEmpty()) continue
                    // Tag filter values are selected with SearchTextMatcher for the key and mapped
                    // with SearchQueryMapper. When none remain, the tag field is skipped.
                    val expected = filters?.asSequence()?.filter(SearchTextMatcher(key))?.map(SearchQueryMapper)?.toList()
                    if (expected.isNullOrEmpty()) continue
                    val candidates = session.tags?.map { it.label?.stripAccents() } ?: emptyList()
                    // intersect is non-empty when at least one stripped tag label equals one of
                    // the expected values.
                    expected.intersect(candidates).isNotEmpty()
                }
                else -> continue
            }
            matches = result
            if (!result) {
                return false
            }
        }
        // Any failing field has already returned false, so a non-null matches here can only be
        // true.
        return matches ?: false
    }

    // Null when no filter values exist for the key.
    private fun matchesAnyKeywordFilter(key: String, value: String?, filters: List<Filter>?): Boolean? {
        // Values come from filters selected with SearchValueMatcher and mapped with
        // SearchValueMapper. contains is exact and case-sensitive, unlike matchesAnyKeyword, which
        // ignores case.
        val expected = filters?.asSequence()?.filter(SearchValueMatcher(key))?.map(SearchValueMapper)?.toList()
        if (!expected.isNullOrEmpty()) {
            return expected.contains(value)
        }
        return null
    }

    private fun matchesAnyKeyword(query: String?, session: Session, fields: List<String>): Boolean {
        // True when any listed field equals the query ignoring case after stripAccents, and a
        // field name not handled gives false. For the three label fields, a null label is compared
        // as "".
        return fields.any {
            when (it) {
                "tag" -> (session.tags?.count { tag -> tag.label?.stripAccents()?.equals(query, ignoreCase = true) == true } ?: 0) > 0
                "title" -> session.title?.stripAccents()?.equals(query, ignoreCase = true) == true
                "summary" -> session.summary?.stripAccents()?.equals(query, ignoreCase = true) == true
                "room" -> session.roomName?.stripAccents()?.equals(query, ignoreCase = true) == true
                "labelCategorySession" -> (session.categoryLabel?.stripAccents() ?: "").equals(query, ignoreCase = true)
                "labelThemeSession" -> (session.themeLabel?.stripAccents() ?: "").equals(query, ignoreCase = true)
                "labelTypeSession" -> (session.typeLabel?.stripAccents() ?: "").equals(query, ignoreCase = true)
                else -> false
            }
        }
    }

    /**
     * Returns all stored abstracts as live results, used by mergeAbstracts to find matches.
     */
    private fun findAbstracts(db: Realm): RealmResults<Abstract> {
        return db.where(Abstract::class.java).findAll()
    }

    private fun findExhibitors(db: Realm): RealmResults<Exhibitor> {
        return db.where(Exhibitor::class.java).findAll()
    }

    private fun findFaculties(db: Realm): RealmResults<Faculty> {
        return db.where(Faculty::class.java).findAll()
    }

    private fun findSessions(db: Realm): RealmResults<Session> {
        return db.where(Session::class.java).findAll()
    }

    internal fun mergeAbstracts(list: List<Abstract>?, db: Realm): List<Abstract>? {
        // copyToRealmOrUpdate overwrites every field, so the stored user values are copied onto
        // the incoming abstracts first. Without this, a refresh would replace them with whatever
        // the response holds.
        return mergeWith(list, findAbstracts(db), { a, b -> a.id == b.id }, { a, b ->
            a.approved = b.approved
            a.summary = b.summary
            a.position = b.position
            a.comment = b.comment
        })
    }

    internal fun mergeExhibitors(list: List<Exhibitor>?, db: Realm): List<Exhibitor>? {
        // Carries starred, subtitle, sort order and notes over, matched on exhibitorIdValue.
        return mergeWith(list, findExhibitors(db), { a, b -> a.exhibitorIdValue == b.exhibitorIdValue }, { a, b ->
            a.setStarred(b.isStarredValue)
            a.setSubtitle(b.subtitleText)
            a.setSortOrder(b.sortOrderValue)
            a.setNotes(b.notesText)
        })
    }

    internal fun mergeFaculties(list: List<Faculty>?, db: Realm): List<Faculty>? {
        // Carries active, organization, order and notes over, matched on num.
        return mergeWith(list, findFaculties(db), { a, b -> a.num == b.num }, { a, b ->
            a.active = b.active
            a.organization = b.organization
            a.order = b.order
            a.notes = b.notes
        })
    }

    internal fun mergeSessions(list: List<Session>?, db: Realm): List<Session>? {
        // Carries bookmarked, questionUrl, position and streamUrl over, matched on sessionId.
        return mergeWith(list, findSessions(db), { a, b -> a.sessionId == b.sessionId }, { a, b ->
            a.bookmarked = b.bookmarked
            a.questionUrl = b.questionUrl
            a.position = b.position
            a.streamUrl = b.streamUrl
        })
    }

    // Copies data from the first matching stored item onto each new item.
    internal fun <T> mergeWith(list: List<T>?, existing: List<T>?, match: (T, T) -> Boolean, copy: (T, T) -> Unit): List<T>? {
        // Mutates and returns the same list object: a null list returns null, and a null existing
        // list leaves the items unchanged. For example, an incoming abstract 7 with stored
        // abstract 7 approved receives approved true before it is written.
        if (list != null) {
            for (item in list) {
                if (existing != null) {
                    // This is a linear scan per item, so when several stored rows match, only the
                    // first is used. Unmatched items keep the values from the response.
                    val found = existing.firstOrNull { match(item, it) }
                    if (found != null) {
                        copy(item, found)
                    }
                }
            }
        }
        return list
    }

    fun sortAbstractsByNumber(query: RealmQuery<Abstract>): RealmQuery<Abstract> {
        // Orders abstracts by number, ascending.
        return query.sort("number", Sort.ASCENDING)
    }

    fun sortFacultyByName(query: RealmQuery<Faculty>): RealmQuery<Faculty> {
        // Orders by last name, then by first name among equal last names.
        return query.sort(arrayOf("lastName", "firstName"), arrayOf(Sort.ASCENDING, Sort.ASCENDING))
    }

    fun sortSessionsQuery(query: RealmQuery<Session>): RealmQuery<Session> {
        // Orders by date, then start time, then order, then the linked track's order, end time,
        // the track's name and title, all ascending. Each later key only breaks ties left by the
        // keys before it.
        return query.sort(
            arrayOf("date", "startTime", "order", "track.order", "endTime", "track.name", "title"),
            arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING)
        )
    }

    internal fun sortInterventionsByStart(query: RealmQuery<Intervention>): RealmQuery<Intervention> {
        // Orders interventions by start, then order, finish and title, ascending.
        return query.sort(
            arrayOf("start", "order", "finish", "title"),
            arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING)
        )
    }

    internal fun sortSessionsByRoomAndTime(query: RealmQuery<Session>): RealmQuery<Session> {
        // Groups sessions by their linked track's order and name first, then orders each group by
        // date, start, end and title.
        return query.sort(
            arrayOf("track.order", "track.name", "date", "startTime", "endTime", "title"),
            arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING)
        )
    }

    internal fun applyFirmFilter(query: RealmQuery<Exhibitor>): RealmQuery<Exhibitor> {
        // Keeps only exhibitors whose firm field is not null.
        return query.isNotNull("firm")
    }

    /**
     * Session task started by fetchSessions. loadFromDb reads the stored sessions,
     * createUpdateCall asks updateReference for the server's change times, shouldUpdate compares
     * them with the stored SESSIONS time, and createCall and saveCallResult download and store the
     * schedule.
     */
    open class ItemSyncTask(
            callback: (Resource<List<Session2>>) -> Unit,
            private val repository: DataRepository,
            context: SyncContext
    ) : BaseSyncTask<UpdateRefResponse, List<Session2>, SessionsResponse>(context, callback) {

        override fun loadFromDb(realm: Realm): List<Session2>? {
            // Returns the stored sessions in sortSessionsQuery order.
            return realm.where(Session2::class.java).apply {
                repository.sortSessionsQuery(this)
            }.findAll()
        }

        override fun createUpdateCall(): Call<UpdateRefResponse> {
            return repository.api.updateReference()
        }

        override fun shouldUpdate(remote: List<Session2>?, params: UpdateRefResponse?): Boolean {
            val sessionUpdatedAt = repository.pref.get<String>(AbstractsSource.SESSIONS)
            // Requests a refresh when NullChecks.areEqual reports the stored SESSIONS time and
            // params.sessions as different, or when the list passed in is null or empty.
            return !NullChecks.areEqual(sessionUpdatedAt, params?.sessions)
                    || remote.isNullOrEmpty()
        }

        override fun createCall(): Call<SessionsResponse?> {
            // The sign hash is read when the call is built, not when the task was created.
            return repository.api.getSchedule(repository.getSignHash())
        }

        /**
         * Each session's track is set to the room whose id equals its roomId, or to null when no
         * room matches.
         */
        override fun saveCallResult(remote: SessionsResponse?, realm: Realm, params: UpdateRefResponse?) {
            // Links each session to its room and replaces its categories with the matching tag data
            val sessions = remote?.sessions?.map { session ->
                session.track = remote.rooms?.firstOrNull { it.id == session.roomId }
                // The right side is built from the old tags before the assignment replaces them. A
                // category whose categoryId matches a tag's venueId becomes a Category2 built from
                // categoryId, venueCode and venueLabel, and any other category is kept as it was.
                session.tags = RealmList<Category2>().apply {
                    session.tags?.map { cat ->
                        val tagCategory: VenueTag? = remote.tags?.firstOrNull { it.venueId == cat.categoryId }
                        tagCategory?.let { tag -> Category2(cat.categoryId, tag.venueCode, tag.venueLabel) }
                                ?: cat
                    }?.also { addAll(it) }
                }
                session
            }
            // The merge runs before the write, so user fields on stored sessions survive. Rooms
            // and tags are then stored as they came.
            repository.copyListToRealm(repository.mergeSessions(sessions, realm), realm)
            repository.copyListToRealm(remote?.rooms, realm)
            repository.copyListToRealm(remote?.tags, realm)
            // The new sessions time is recorded after the writes, and the next shouldUpdate
            // compares against it.
            repository.pref.updateRefs(sessions = params?.sessions)
        }

    }

    /**
     * Same download and linking as ItemSyncTask, but saveCallResult stores rooms without tags, and
     * shouldUpdate checks the local list.
     */
    class SessionSyncTask(
            callback: (Resource<List<Session2>>) -> Unit,
            private val repository: DataRepository,
            context: SyncContext
    ) : BaseSyncTask<UpdateRefResponse, List<Session2>, SessionsResponse>(context, callback) {

        override fun createCall(): Call<SessionsResponse?> {
            return repository.api.getSchedule(repository.getSignHash())
        }

        override fun createUpdateCall(): Call<UpdateRefResponse> {
            return repository.api.updateReference()
        }

        override fun loadFromDb(realm: Realm): List<Session2>? {
            return realm.where(Session2::class.java).apply {
                repository.sortSessionsQuery(this)
            }.findAll()
        }

        override fun saveCallResult(remote: SessionsResponse?, realm: Realm, params: UpdateRefResponse?) {
            // Links each session to its room and replaces its categories with the matching tag data
            val sessions = remote?.sessions?.map { session ->
                session.track = remote.rooms?.firstOrNull { it.id == session.roomId }
                session.tags = RealmList<Category2>().apply {
                    session.tags?.map { cat ->
                        val tagCategory: VenueTag? = remote.tags?.firstOrNull { it.venueId == cat.categoryId }
                        tagCategory?.let { tag -> Category2(cat.categoryId, tag.venueCode, tag.venueLabel) }
                                ?: cat
                    }?.also { addAll(it) }
                }
                session
            }
            repository.copyListToRealm(repository.mergeSessions(sessions, realm), realm)
            repository.copyListToRealm(remote?.rooms, realm)
            // As in ItemSyncTask, the stored sessions time is updated only after the rows are
            // written.
            repository.pref.updateRefs(sessions = params?.sessions)
        }

        override fun shouldUpdate(local: List<Session2>?, params: UpdateRefResponse?): Boolean {
            val sessionUpdatedAt = repository.pref.get<String>(AbstractsSource.SESSIONS)
            // Unlike ItemSyncTask, this check looks at the local sessions through
            // isEmptyList instead of at whether the remote list is empty.
            return !NullChecks.areEqual(sessionUpdatedAt, params?.sessions)
                    || repository.isEmptyList(local)
        }

    }

    /**
     * Keeps a single AppSettings row. It refreshes when the HOME time changes or no row is stored,
     * and then records params.home.
     */
    class SettingsSyncTask(
            callback: (Resource<AppSettings>) -> Unit,
            private val repository: DataRepository,
            context: SyncContext
    ) : BaseSyncTask<UpdateRefResponse, AppSettings, AppSettings>(context, callback) {

        override fun createCall(): Call<AppSettings> {
            return repository.api.getSettings(repository.getSignHash())
        }

        override fun createUpdateCall(): Call<UpdateRefResponse> {
            return repository.api.updateReference()
        }

        override fun loadFromDb(realm: Realm): AppSettings? {
            // Only the first stored AppSettings row is read.
            return realm.where(AppSettings::class.java).findFirst()
        }

        override fun saveCallResult(remote: AppSettings?, realm: Realm, params: UpdateRefResponse?) {
            // A null response writes nothing, because copyToRealm skips null.
            repository.copyToRealm(remote, realm)
            repository.pref.updateRefs(home = params?.home)
        }

        override fun shouldUpdate(local: AppSettings?, params: UpdateRefResponse?): Boolean {
            val homeUpdatedAt = repository.pref.get<String>(AbstractsSource.HOME)
            // This check follows the same rule as the session tasks, using the HOME time and
            // isNull.
            return !NullChecks.areEqual(homeUpdatedAt, params?.home)
                    || repository.isNull(local)
        }

    }

    /**
     * Matches two abstracts by id with arity 2, the same rule that mergeAbstracts passes inline.
     */
    private class IdEqualityFunction : Lambda<Boolean>(2), (Abstract, Abstract) -> Boolean {
        override fun invoke(a: Abstract, b: Abstract): Boolean {
            return a.id == b.id
        }
    }

    // Carries the locally kept values of one abstract over to another
    private class CopyLocalFieldsFunction : Lambda<Unit>(2), (Abstract, Abstract) -> Unit {
        /**
         * Copies the same four user fields that mergeAbstracts carries over, from source onto
         * target.
         */
        override fun invoke(target: Abstract, source: Abstract) {
            target.approved = source.approved
            target.summary = source.summary
            target.position = source.position
            target.comment = source.comment
        }
    }

    /**
     * Matches two faculties by num, the same rule that mergeFaculties uses.
     */
    private class FacultyIdEqualityFunction : Lambda<Boolean>(2), (Faculty, Faculty) -> Boolean {
        override fun invoke(a: Faculty, b: Faculty): Boolean {
            return a.num == b.num
        }
    }

    /**
     * Orders faculties by lastName, ascending.
     */
    class SortKeyComparator<T> : Comparator<Faculty> {
        override fun compare(a: Faculty, b: Faculty): Int {
            // compareValues orders a null lastName before any value that is not null.
            return compareValues(a.lastName, b.lastName)
        }
    }

    /**
     * List task with no update-reference step. loadFromDb returns every stored abstract, and
     * saveCallResult stores the downloaded lookups and then the abstracts.
     */
    class AbstractListSyncTask(
            callback: (Resource<List<Abstract>>) -> Unit,
            private val repository: DataRepository,
            context: SyncContext
    ) : BaseListSyncTask<List<Abstract>, AbstractListResponse>(context, callback) {

        override fun loadFromDb(realm: Realm): List<Abstract>? {
            return realm.where(Abstract::class.java).findAll()
        }

        override fun createCall(): Call<AbstractListResponse?> {
            return repository.api.getAbstracts(repository.getSignHash())
        }

        override fun saveCallResult(remote: AbstractListResponse?, realm: Realm) {
            repository.copyListToRealm(remote?.types, realm)
            repository.copyListToRealm(remote?.coauthors, realm)
            repository.copyListToRealm(remote?.themes, realm)
            // Types, coauthors and themes are written first. The abstracts are merged with the
            // stored ones before they are written, so the user's fields on them survive.
            repository.copyListToRealm(repository.mergeAbstracts(remote?.list, realm), realm)
        }

    }

    /**
     * Orders faculties by title, ascending.
     */
    class TitleSortComparator<T> : Comparator<Faculty> {
        override fun compare(a: Faculty, b: Faculty): Int {
            // A null title sorts before any value that is not null.
            return compareValues(a.title, b.title)
        }
    }

    companion object {
        @Volatile
        private var instance: DataRepository? = null

        fun create(pref: PreferenceStore, serverApi: ZeppelinApi, executors: SyncContext): DataRepository {
            // Double-checked locking: the fast path skips the lock, and the second check under the
            // lock ensures one construction. Later calls return the first instance and ignore
            // their own arguments.
            return instance ?: synchronized(this) {
                instance ?: DataRepository(pref, serverApi, executors).also { instance = it }
            }
        }
    }
}
