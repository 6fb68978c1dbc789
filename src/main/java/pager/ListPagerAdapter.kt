package pager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A pager with one page per item of [items]; subclasses make each page's fragment and title.
 */
abstract class ListPagerAdapter<T>(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Replacing the items does not notify the pager; the caller has to.
     */
    var items: List<T> = emptyList()

    override fun getCount(): Int = items.size
}
