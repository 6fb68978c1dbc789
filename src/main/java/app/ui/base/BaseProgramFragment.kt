package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentProgramListBinding
import app.model.Session2
import app.pages.DayItem
import com.drareren.fenvebex.agm2022.activities.ProgramActivity

abstract class BaseProgramFragment : Fragment() {
    private var _binding: FragmentProgramListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    protected val binding
        get() = _binding!!
    private lateinit var programActivity: ProgramActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the host is always ProgramActivity; any other host fails this cast in onCreate.
        programActivity = getActivity() as ProgramActivity
    }

    protected fun requireProgramActivity(): ProgramActivity = programActivity

    protected fun observeItems() {
        programActivity.repository.fetchSessions {
            // The status is not checked, so a failed or partial load still calls
            // onItemsLoaded with whatever data it carries, possibly null.
            onItemsLoaded(it.data)
        }
    }

    abstract fun onItemsLoaded(items: List<Session2>?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentProgramListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // One entry per distinct title, sorted by title, holding every item with that title
    protected fun groupItemsByName(list: List<Session2>?): MutableList<DayItem> {

        val dayItems = mutableListOf<DayItem>()

        val sessions = list ?: emptyList()
        // Only the first session per title is kept to name a group; each session lands only
        // under its own title, so "Intro Day 2" is not listed again under "Intro".
        val uniqueSessions = sessions.distinctBy { it.title }
        // Null titles sort first under compareValues, then are dropped by mapNotNull, so they
        // never form a group.
        val sorted = uniqueSessions.sortedWith(NameComparator())
        val itemNames = sorted
            ?.mapNotNull { it.title }

        itemNames?.forEach { name ->
            val items = sessions.filter { it.title == name }
            dayItems.add(DayItem(name, items))
        }

        return dayItems
    }

    // One entry per date, in date order, holding that day's sessions
    protected fun groupItemsByDate(list: List<Session2>?): List<DayItem> =
        list.orEmpty().sortedBy { it.date }.groupBy { it.date }.map { DayItem(it.key, it.value) }

    class NameComparator : Comparator<Session2> {
        override fun compare(o1: Session2, o2: Session2): Int {
            return compareValues(o1.title, o2.title)
        }
    }

}
