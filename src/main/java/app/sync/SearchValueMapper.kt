/*
 * Returns the filter's name with accents stripped, or null when the name is null.
 */
package app.sync

import app.dialogs.stripAccents
import com.drareren.fenvebex.agm2022.ui.widgets.Filter

object SearchValueMapper : (Filter) -> String? {
  override fun invoke(filter: Filter): String? {
    return filter?.name?.let { it.stripAccents() }
  }
}
