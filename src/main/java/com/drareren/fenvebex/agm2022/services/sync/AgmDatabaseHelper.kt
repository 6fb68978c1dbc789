/*
 * Opens agm2022.sqlite at schema version 1; onCreate and onUpgrade are empty, so this helper never
 * creates or alters tables.
 */
package com.drareren.fenvebex.agm2022.services.sync

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class AgmDatabaseHelper(service: MainSyncService) : SQLiteOpenHelper(service, "agm2022.sqlite", null, 1) {
    override fun onCreate(db: SQLiteDatabase) { }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) { }
}
