/*
 * Accepts a filter when its type's field equals the search string.
 */
package app.sync

import com.drareren.fenvebex.agm2022.ui.widgets.Filter

class SearchTextMatcher(private val search: String?) : (Filter) -> Boolean {
  override fun invoke(filter: Filter): Boolean = filter?.type?.field == search
}
