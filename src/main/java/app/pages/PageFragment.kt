/*
 * Shows one pager page as a list, choosing a schedule or speaker adapter from the page type that
 * newInstance stores in the fragment arguments. Items come from the activity's DataRepository,
 * filtered by the stored keyword. Each load replaces the adapter's items, reports their count
 * through the optional countListener, then refreshes the list. Pull-to-refresh repeats the same
 * load with the same keyword and adapter.
 */
package app.pages

import android.os.Bundle
import android.view.View
import app.databinding.FragmentListBinding
import app.dialogs.Navigator
import app.dialogs.ViewHelper
import decoration.ItemSpacingDecoration
import adapters.ScheduleAdapter
import adapters.SpeakerAdapter
import app.model.Exhibitor
import app.sync.DataRepository
import app.ui.BaseActivity
import app.ui.base.BaseBindingFragment

/**
 * Represents a single page on the viewpager
 * */
class PageFragment : BaseBindingFragment<FragmentListBinding>(FragmentListBinding::inflate) {
  /** The list of partner types */
  private val PARTNER_TYPES =
    arrayListOf(
      "PARTENAIRE OR",
      "PARTENAIRE ARGENT",
      "PARTENAIRE",
      "STAND TECH",
      "ASSOCIATION",
      "")

  /** Exhibitor items of this page */
  private var items: List<Exhibitor> = listOf()

  /** Contains a call-back-invoked when the items got loaded */
  private var countListener: ((Int) -> Unit)? = null

  override fun onViewCreated(view: View) {
    val keyword = requireArguments().getString("key-keyword")
    val repo = (activity as BaseActivity).getRepository()
    val dec = ItemSpacingDecoration()
    ViewHelper.addDecorationOnce(binding!!.recyclerView, dec)
    val recyclerView = binding!!.recyclerView
    // A missing page type fails this non-null cast; newInstance always stores one.
    val pageType = arguments?.get("key-page-type") as PageType

    when (pageType) {
      PageType.PROGRAMME -> {
        val adapter = ScheduleAdapter()
        // The callback passed here only tells the adapter to redraw the items it currently holds.
        repo.checkSessionsExist { adapter.notifyDataSetChanged() }
        adapter.setOnItemClickListener { session, view, position ->
          Navigator.openProgramDetails(view.context, session)
        }

        binding!!.refreshLayout.setOnRefreshListener { loadProgrammes(keyword, repo, adapter) }
        loadProgrammes(keyword, repo, adapter)
        recyclerView.adapter = adapter
      }
      PageType.SPEAKERS -> {
        val adapter = SpeakerAdapter()
        repo.checkFacultiesExist { adapter.notifyDataSetChanged() }
        adapter.setOnItemClickListener { faculty, view, position ->
          Navigator.openFacultyDetails(view.context, faculty)
        }

        // Speakers load only when a keyword is present, whereas programmes pass a null keyword
        // straight to the repository.
        binding!!.refreshLayout.setOnRefreshListener {
          if (keyword != null) loadSpeakers(keyword, repo, adapter)
        }
        if (keyword != null) loadSpeakers(keyword, repo, adapter)
        recyclerView.adapter = adapter
      }
    }
  }

  private fun loadSpeakers(keyword: String, repo: DataRepository, adapter: SpeakerAdapter) {
    val items = repo.searchFacultiesByName(keyword)
    adapter.updateItems(items)
    // The count is reported before the list redraws; nothing is reported when no listener has been
    // set.
    countListener?.invoke(items.size)
    adapter.notifyDataSetChanged()
  }

  private fun loadProgrammes(
    keyword: String?,
    repo: DataRepository,
    adapter: ScheduleAdapter,
  ) {
    val items = repo.searchSessionsByFields(keyword = keyword)
    adapter.updateItems(items)
    countListener?.invoke(items.size)
    adapter.notifyDataSetChanged()
  }

  /**
   * Replacing or clearing the listener affects only loads that happen afterwards, including later
   * refreshes.
   */
  fun setCountListener(args: ((Int) -> Unit)?) {
    countListener = args
  }

  /**
   * The fragment factory creating the corresponding fragment according to the type passed in @args
   * */
  companion object Factory {
    // type param will never be null
    fun newInstance(pageType: PageType, keyword: String): PageFragment {
      val fragment: PageFragment = PageFragment()
      val bundle = Bundle()
      // The page type is stored as a Serializable, matching the cast in onViewCreated.
      bundle.putSerializable("key-page-type", pageType)
      bundle.putString("key-keyword", keyword)
      fragment.arguments = bundle
      return fragment
    }
  }
}
