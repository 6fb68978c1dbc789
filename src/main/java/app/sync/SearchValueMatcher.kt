package app.sync

import com.drareren.fenvebex.agm2022.ui.widgets.SearchView

/**
 * Same rule as SearchTextMatcher: equal type field, with null matching null.
 */
class SearchValueMatcher(private val search: String?) : (SearchView.SearchFilter) -> Boolean {
    override fun invoke(filter: SearchView.SearchFilter):Boolean = filter?.type?.field == search
}
