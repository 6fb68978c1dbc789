/*
 * Copies sessions, then exhibitors, then faculties from the old file into Realm. It then closes
 * and deletes that file and sets MIGRATED, so later syncs skip this step.
 */
package com.drareren.fenvebex.agm2022.services.sync

import android.database.sqlite.SQLiteDatabase
import app.prefs.PreferenceStore

internal class OldDatabaseMigration(
        private val service: MainSyncService,
        private val database: SQLiteDatabase) : () -> Unit {

    override fun invoke() {
        runMigration()
    }

    fun runMigration() {
        MainSyncService.copySessionsFrom(service, database)
        MainSyncService.copyExhibitorsFrom(service, database)
        MainSyncService.copyFacultiesFrom(service, database)

        database.close()

        service.deleteDatabase("agm2022.sqlite")

        service.pref.setValue(PreferenceStore.AbstractsSource.MIGRATED, true)
    }
}
