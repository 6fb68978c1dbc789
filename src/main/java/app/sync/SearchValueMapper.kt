package app.sync

import app.dialogs.stripAccents
import com.drareren.fenvebex.agm2022.ui.widgets.SearchView

/**
 * Accent-stripped filter name; null when the filter or its name is null.
 */
object SearchValueMapper : (SearchView.SearchFilter) -> String? {
  override fun invoke(filter: SearchView.SearchFilter): String? {
    return filter?.name?.let { stripAccents(it) }
  }
}
