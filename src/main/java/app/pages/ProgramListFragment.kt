/*
 * Shows either bookmarked sessions or active faculties from Realm, chosen by the PageType argument
 * set in newInstance. onViewCreated opens a Realm instance and builds the matching adapter. It
 * binds query results into that adapter at once, and also hands a rebinding callback to the
 * repository's existence check. onResume binds again so the list picks up favourite changes made
 * elsewhere. The Realm stays open until onDestroyView, so the bound results are valid only while
 * the view exists.
 */
package app.pages

import android.os.Bundle
import android.view.View
import adapters.ScheduleAdapter
import adapters.SpeakerAdapter
import app.databinding.FragmentListNoRefreshBinding
import app.dialogs.Navigator
import app.dialogs.ViewHelper
import decoration.ItemSpacingDecoration
import app.list.BaseListAdapter
import app.model.Faculty
import app.model.Session2
import app.sync.DataRepository
import app.ui.BaseActivity
import app.ui.base.BaseBindingFragment
import io.realm.Realm

class ProgramListFragment :
    BaseBindingFragment<FragmentListNoRefreshBinding>(FragmentListNoRefreshBinding::inflate) {

    /** Holds the listed favourites' results from onViewCreated until onDestroyView. */
    private lateinit var realm: Realm

    override fun onViewCreated(view: View) {
        realm = Realm.getDefaultInstance()
        val application = activity as BaseActivity
        val repository = application.repository
        ViewHelper.addDecorationOnce(binding.recyclerView, ItemSpacingDecoration())
        // A missing argument makes this cast throw, so the fragment must be created through
        // newInstance.
        val pageType = arguments?.get(KEY_PAGE_TYPE) as PageType
        val adapter: BaseListAdapter<*, *> =
            when (pageType) {
                PageType.PROGRAMME -> {
                    val adapter = ScheduleAdapter()
                    // The callback repeats the same binding against the current Realm instance.
                    repository.checkSessionsExist { bindFavoriteSessions(repository, adapter) }
                    adapter.setOnItemClickListener { session, view, viewHolder ->
                        Navigator.openProgramDetails(view.context, session)
                    }
                    bindFavoriteSessions(repository, adapter)
                    adapter
                }
                PageType.SPEAKERS -> {
                    val adapter = SpeakerAdapter()
                    repository.checkFacultiesExist { bindFavoriteSpeakers(repository, adapter) }
                    adapter.setOnItemClickListener { faculty, view, viewHolder ->
                        Navigator.openFacultyDetails(view.context, faculty)
                    }
                    bindFavoriteSpeakers(repository, adapter)
                    adapter
                }
            }
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Favourites may have been set or removed on another screen since the list was bound.
        val repository = (activity as BaseActivity).repository
        // Only the two adapter types that onViewCreated creates are rebound.
        when (val adapter = binding.recyclerView.adapter) {
            is ScheduleAdapter -> bindFavoriteSessions(repository, adapter)
            is SpeakerAdapter -> bindFavoriteSpeakers(repository, adapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing here ends the Realm opened in onViewCreated, together with the results bound
        // from it.
        realm.close()
    }

    /**
     * Active faculties are fetched first. Calling where() on those results gives a query that the
     * repository can sort, and the sorted results are then handed to the adapter. A full refresh
     * follows because the whole list is replaced.
     */
    private fun bindFavoriteSpeakers(
        repository: DataRepository,
        adapter: SpeakerAdapter
    ) {
        val query = realm
            .where(Faculty::class.java).equalTo("active", true)
            .findAll()
            .where()
        repository.sortFacultyByName(query)
        val list = query.findAll()
        adapter.updateItems(list)
        adapter.notifyDataSetChanged()
    }

    private fun bindFavoriteSessions(
        repository: DataRepository,
        adapter: ScheduleAdapter
    ) {
        // Sessions follow the same two-step query, filtered on bookmarked and sorted by the
        // repository.
        val query = realm
            .where(Session2::class.java).equalTo("bookmarked", true)
            .findAll()
            .where()
        repository.sortSessionsQuery(query)
        val list = query.findAll()
        adapter.updateItems(list)
        adapter.notifyDataSetChanged()
    }

    companion object {

        fun newInstance(pageType: PageType): ProgramListFragment {
            val fragment = ProgramListFragment()
            val bundle = Bundle()
            // PageType is stored as a Serializable under KEY_PAGE_TYPE and read back with a cast
            // in onViewCreated.
            bundle.putSerializable(KEY_PAGE_TYPE, pageType)
            fragment.arguments = bundle
            return fragment
        }

        private const val KEY_PAGE_TYPE = "key-page-type"
    }
}
