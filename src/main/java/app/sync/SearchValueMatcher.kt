/*
 * Accepts a filter when its type's field equals the given search value.
 */
package app.sync

import com.drareren.fenvebex.agm2022.ui.widgets.Filter

class SearchValueMatcher(private val search: String?) : (Filter) -> Boolean {
    override fun invoke(filter: Filter):Boolean = filter?.type?.field == search
}
