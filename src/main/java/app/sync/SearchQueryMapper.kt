package app.sync

import app.dialogs.stripAccents
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView

/**
 * Returns the filter name with accents stripped, or null when the filter or name is null.
 */
object SearchQueryMapper : (SearchView.SearchFilter) -> String? {
  override fun invoke(filter: SearchView.SearchFilter): String? = filter?.name?.let { stripAccents(it) }
}
