/*
 * Reads the named column of the cursor's current row as a String, used as the row id.
 */
package com.drareren.fenvebex.agm2022.services.sync

import android.database.Cursor

internal object SpeakerNumReader : (String, Cursor) -> Any {
    override fun invoke(idName: String, cursor: Cursor): Any =
        cursor.getString(cursor.getColumnIndex(idName))
}
