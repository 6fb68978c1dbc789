/*
 * Runs one sync pass as a queued background job. It fetches the server's reference values,
 * compares each with the copy stored in preferences, and fetches only the sections whose reference
 * changed, handing each result to a per-section handler. The sessions, exhibitors and faculties
 * fetches are tracked so that a one-time migration can run after their rows are stored. That
 * migration reads the user's favourites, comments and notes from the old SQLite file, writes them
 * onto the matching Realm objects, and broadcasts each section's action so open views reload.
 * Stopping the service is queued last.
 */
package com.drareren.fenvebex.agm2022.services.sync

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.app.JobIntentService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.realm.Realm
import app.model.Exhibitor
import app.model.Faculty
import app.model.Session2
import app.prefs.PreferenceStore
import sections.AbstractSection
import app.resource.LoadState
import utils.RefUtils

class MainSyncService : BaseSyncService() {
    companion object {
        /**
         * Enqueues a sync pass under job id 0 with an empty Intent; the work itself runs in
         * onHandleWork.
         */
        fun start(context: Context) {
            JobIntentService.enqueueWork(context, MainSyncService::class.java, 0, Intent())
        }

        /**
         * These companion entry points let OldDatabaseMigration, which is outside this class, run
         * the private migrate methods on the database it holds.
         */
        internal fun copyFacultiesFrom(service: MainSyncService, database: SQLiteDatabase) {
            service.migrateFaculties(database)
        }

        internal fun copySessionsFrom(service: MainSyncService, database: SQLiteDatabase) {
            service.migrateSessions(database)
        }

        internal fun copyExhibitorsFrom(service: MainSyncService, database: SQLiteDatabase) {
            service.migrateExhibitors(database)
        }
    }

    override val notificationIdSuffix: String = "main"

    /**
     * Returns true when sqlite_master lists at least one table of that name, and closes the cursor
     * before either return. For a file with no session table, the query yields zero rows, so
     * migrateSessions returns before touching Realm.
     */
    private fun tableExists(db: SQLiteDatabase, tableName: String): Boolean {
        db.rawQuery(
            "select DISTINCT tbl_name from sqlite_master where tbl_name = '$tableName'",
            null).also { cursor ->
            if (cursor != null) {
                val count = cursor.count
                cursor.close()
                if (count > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Turns each cursor row into a map with keys id, comment, favorite and note; idReader decides
     * whether id is an Int or a String. The cursor is closed here even when it is empty, so
     * callers pass a fresh rawQuery cursor and never reuse it.
     */
    private fun readRows(cursor: Cursor, idName: String, idReader: (String, Cursor) -> Any): MutableList<Map<String, Any?>> {
        val rows = mutableListOf<Map<String, Any?>>()
        if (cursor.moveToFirst()) {
            do {
                rows += mapOf(
                    "id" to idReader(idName, cursor),
                    "comment" to cursor.getString(cursor.getColumnIndex("comment")),
                    "favorite" to cursor.getInt(cursor.getColumnIndex("favorite")),
                    "note" to cursor.getString(cursor.getColumnIndex("note"))
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return rows
    }

    /**
     * Keeps only rows the user changed: a non-empty comment or note, or favorite equal to 1. Under
     * SQL NULL rules, a row with NULL comment and note and favorite 0 is left out.
     */
    private fun buildFavoriteQuery(tableName: String): String =
        "SELECT * FROM $tableName WHERE comment != '' OR favorite == 1 OR note != ''"

    /**
     * A missing table means there is nothing to copy, so there is no Realm write and no broadcast.
     */
    private fun migrateExhibitors(db: SQLiteDatabase) {
        if (!tableExists(db, "exhibitor")) {
            return
        }

        val rows = readRows(
            db.rawQuery(buildFavoriteQuery("exhibitor"), null),
            "ExhibitorId",
            ExhibitorIdReader
        )

        // All rows are written in one transaction, which is committed and closed before the
        // broadcast; the broadcast is sent even when no row matched.
        Realm.getDefaultInstance().let { repository ->
            repository.beginTransaction()

            rows.forEach { row ->
                repository.where(Exhibitor::class.java).equalTo("exhibitorId", row["id"] as Int).findFirst().let { exhibitor ->
                    if (exhibitor != null) {
                        // The favorite column becomes starred when it is non-zero, comment becomes
                        // notes, and note becomes subtitle. Rows whose ExhibitorId has no Realm
                        // match are skipped.
                        exhibitor.setStarred(row["favorite"] as Int != 0)
                        exhibitor.setNotes(row["comment"] as String?)
                        exhibitor.setSubtitle(row["note"] as String?)

                        repository.copyToRealmOrUpdate(exhibitor)
                    }
                }
            }

            repository.commitTransaction()
            repository.close()
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(AbstractSection.EXHIBITORS.action))
    }

    /**
     * Chairmen and speaker tables are both keyed by the text column Num.
     */
    private fun migrateFaculties(db: SQLiteDatabase) {
        val chairmen = if (tableExists(db, "chairmen")) {
            readRows(
                db.rawQuery(buildFavoriteQuery("chairmen"), null),
                "Num",
                ChairmenNumReader
            )
        } else {
            null
        }

        val speakers = if (tableExists(db, "speaker")) {
            readRows(
                db.rawQuery(buildFavoriteQuery("speaker"), null),
                "Num",
                SpeakerNumReader
            )
        } else {
            null
        }

        // Speaker rows are appended in place to the chairmen list, so rows is that same list.
        val rows = if (chairmen != null) {
            chairmen.also { faculties ->
                if (speakers != null) {
                    faculties += speakers
                }
            }
        } else {
            null
        }

        // Unlike the exhibitor and session copies, an empty or null result opens no transaction
        // and sends no FACULTIES broadcast.
        if (!rows.isNullOrEmpty()) {
            Realm.getDefaultInstance().let { repository ->
                repository.beginTransaction()

                rows.forEach { row ->
                    repository.where(Faculty::class.java).equalTo("num", row["id"] as String).findFirst().let { faculty ->
                        if (faculty != null) {
                            // The favorite column becomes active when it is non-zero, comment
                            // becomes notes, and note becomes organization; unmatched Num values
                            // are skipped.
                            faculty.active = row["favorite"] as Int != 0
                            faculty.notes = row["comment"] as String?
                            faculty.organization = row["note"] as String?

                            repository.copyToRealmOrUpdate(faculty)
                        }
                    }
                }

                repository.commitTransaction()
                repository.close()
            }

            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(AbstractSection.FACULTIES.action))
        }
    }

    private fun migrateSessions(db: SQLiteDatabase) {
        if (!tableExists(db, "session")) {
            return
        }

        val rows = readRows(
            db.rawQuery(buildFavoriteQuery("session"), null),
            "SessionId",
            SessionIdReader
        )

        Realm.getDefaultInstance().let { repository ->
            repository.beginTransaction()

            // The old id is an Int, but sessionId is matched as a String, so 42 is looked up as
            // "42".
            rows.forEach { row ->
                repository.where(Session2::class.java).equalTo("sessionId", (row["id"] as Int).toString()).findFirst().let { session ->
                    if (session != null) {
                        // The favorite column becomes bookmarked when it is non-zero, comment
                        // becomes streamUrl, and note becomes questionUrl; unmatched ids are
                        // skipped.
                        session.bookmarked = row["favorite"] as Int != 0
                        session.streamUrl = row["comment"] as String?
                        session.questionUrl = row["note"] as String?

                        repository.copyToRealmOrUpdate(session)
                    }
                }
            }

            repository.commitTransaction()
            repository.close()
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(AbstractSection.SESSIONS.action))
    }

    /**
     * The whole pass runs inside the fetchUpdateRef callback, and nothing is fetched or queued
     * unless that call reports SUCCESS.
     */
    override fun onHandleWork(intent: Intent) {
        super.onHandleWork(intent)

        repo.fetchUpdateRef { result ->
            if (result.status == LoadState.SUCCESS) {
                // The old database migration waits for the sessions, exhibitors and faculties.
                val fetches = PendingFetches()

                // Settings
                if (!RefUtils.isSame(result.data?.home, pref.get<String>(PreferenceStore.AbstractsSource.HOME))) {
                    // Each section is fetched only when RefUtils.isSame finds its remote reference
                    // different from the stored one. Handlers store the new reference only on
                    // success, so a section that failed before still differs and is fetched again.
                    repo.fetchSettings(SettingsResultHandler(this, result))
                }

                // Sessions
                if (!RefUtils.isSame(result.data?.sessions, pref.get<String>(PreferenceStore.AbstractsSource.SESSIONS))) {
                    // Sessions, exhibitors and faculties pass through fetches.waitFor because the
                    // migration writes onto their Realm objects; settings, interventions and
                    // abstracts are not waited for.
                    repo.fetchSessions(fetches.waitFor(ProgrammeResultHandler(this, result)))
                }

                // Exhibitors
                if (!RefUtils.isSame(result.data?.exhibitors, pref.get<String>(PreferenceStore.AbstractsSource.EXHIBITORS))) {
                    repo.fetchExhibitors(fetches.waitFor(ExhibitorResultHandler(this, result)))
                }

                // Interventions
                if (!RefUtils.isSame(result.data?.interventions, pref.get<String>(PreferenceStore.AbstractsSource.INTERVENTIONS))) {
                    repo.refreshInterventions(InterventionResultHandler(this, result))
                }

                // Faculties
                if (!RefUtils.isSame(result.data?.faculties, pref.get<String>(PreferenceStore.AbstractsSource.FACULTY))) {
                    repo.fetchFaculties(fetches.waitFor(FacultyResultHandler(this, result)))
                }

                // Abstracts
                if (!RefUtils.isSame(result.data?.abstracts, pref.get<String>(PreferenceStore.AbstractsSource.ABSTRACTS))) {
                    repo.fetchAbstracts(AbstractResultHandler(this, result))
                }

                // Old database migration
                if (pref.get<Boolean>(PreferenceStore.AbstractsSource.MIGRATED) == false) {
                    // Any MIGRATED value other than false skips the migration. The readable
                    // database opened here is closed by OldDatabaseMigration after copying.
                    val db = AgmDatabaseHelper(this).readableDatabase
                    // Queued once the fetches it copies onto have stored their rows.
                    fetches.whenDone { repo.runAsync(OldDatabaseMigration(this, db)) }
                }

                // Queued after every needed fetch and the migration hook have been issued; it
                // calls stopSelf on this service.
                repo.runAsync(StopServiceAction(this))
            }
        }
    }
}
