/*
 * Reads the named column of the cursor's current row as an Int, used as the row id.
 */
package com.drareren.fenvebex.agm2022.services.sync

import android.database.Cursor

internal object ExhibitorIdReader : (String, Cursor) -> Any {
    override fun invoke(idName: String, cursor: Cursor): Any =
        cursor.getInt(cursor.getColumnIndex(idName))
}
