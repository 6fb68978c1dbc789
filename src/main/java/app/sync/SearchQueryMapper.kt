/*
 * Maps a filter to its name with accents stripped, or to null when it has no name.
 */
package app.sync

import app.dialogs.stripAccents
import com.drareren.fenvebex.agm2022.ui.widgets.Filter

object SearchQueryMapper : (Filter) -> String? {
  override fun invoke(filter: Filter): String? = filter?.name?.let { it.stripAccents() }
}
