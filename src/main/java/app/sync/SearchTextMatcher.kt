package app.sync

import com.drareren.fenvebex.agm2022.ui.widgets.SearchView

/**
 * Matches when the filter's type field equals the search text; a null filter or type matches only
 * a null search.
 */
class SearchTextMatcher(private val search: String?) : (SearchView.SearchFilter) -> Boolean {
  override fun invoke(filter: SearchView.SearchFilter): Boolean = filter?.type?.field == search
}
