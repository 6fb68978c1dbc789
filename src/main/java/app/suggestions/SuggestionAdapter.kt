package app.suggestions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.Navigator
import app.model.Abstract
import app.model.Exhibitor
import app.model.Faculty
import app.model.Session2
import com.drareren.fenvebex.agm2022.R

/**
 * The suggestion adapter responsible for showing suggestions and providing a different
 * layout for headers
 * */
class SuggestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The suggested items, this can be a [HeaderItem] or [Session2], [Faculty], [Exhibitor]
   * and [Abstract] items
   * */
  private var items: List<Any> = ArrayList()

  /**
   * Basically updates the adapter with the passed in proposals
   * The RV animates and notifies the diffs and shows up the up to date suggestions
   * */
  fun updateData(proposals: List<Any>) {
    if (proposals.isNotEmpty()) {
      val cb =
        object : DiffUtil.Callback() {
          override fun getOldListSize() = items.size

          override fun getNewListSize() = proposals.size

          override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val old = items[oldPos].toString()
            val new = proposals[newPos].toString()
            // Items count as the same when their string forms match by this check; every match
            // then counts as unchanged in content, so matching rows never rebind.
            return old.equals(new, false)
          }

          override fun areContentsTheSame(p1: Int, p2: Int): Boolean {
            return true
          }
        }

      val result = DiffUtil.calculateDiff(cb)
      // The old list is checked after the diff is worked out but before the items are replaced, so
      // a first load redraws the whole list instead of animating it.
      val firstTime = items.isEmpty()
      this.items = proposals
      // Notify data has been updated; on the first load the whole list is refreshed instead
      if (!firstTime) {
        result.dispatchUpdatesTo(this@SuggestionAdapter)
        return
      }
    } else {
      // With no proposals, one header with an empty title is shown instead of an empty list.
      items = listOf(HeaderItem(""))
    }

    notifyDataSetChanged()
  }

  /** This method returns the suggestion proposal's count */
  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    // View type 0 is a header and 1 is any other item; onCreateViewHolder picks the layout on
    // these same numbers.
    if (items[position] is HeaderItem) {
      return 0
    } else {
      return 1
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Both layouts must have a TextView as their root view, or this cast fails.
    val textView = holder.itemView as TextView

    val mContext: Context = holder.itemView.context
    val item = items[position]

    // display the appropriate title per type
    val title =
      when (item) {
        is Session2 -> item.title
        is Faculty -> item.getFullName()
        is Exhibitor -> item.firmText
        is Abstract -> item.title
        else -> (item as HeaderItem).title
      }

    textView.text = title

    // open the details screen of the clicked item
    textView.setOnClickListener {
      // Headers have no branch here, so tapping a header does nothing.
      when (item) {
        is Session2 -> Navigator.openProgramDetails(mContext, item)
        is Faculty -> Navigator.openFacultyDetails(mContext, item)
        is Exhibitor -> Navigator.openExhibitorDetails(mContext, item)
        is Abstract -> Navigator.openAbstractDetails(mContext, item)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layout =
      if (viewType == 0) R.layout.item_suggestion_header
      else R.layout.item_suggestion

    return SuggestionViewHolder(
      LayoutInflater.from(parent.context).inflate(layout, parent, false).also { it.tag = viewType })
  }

  class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
