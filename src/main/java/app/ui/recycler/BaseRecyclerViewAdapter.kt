/*
 * Generic RecyclerView adapter in which subclasses supply only a layout id and a holder factory.
 * setItems swaps in a new list and redraws every row. Each bind hands the item to its holder and
 * attaches a click handler that passes the item, row view and position to one shared listener.
 */
package app.ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemClickEvent

abstract class BaseRecyclerViewAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    private var items: List<T> = mutableListOf()
    private var clickListener: ((ItemClickEvent<T>) -> Unit)? = null

    protected abstract fun getLayoutId(): Int
    protected abstract fun createViewHolder(view: View): BaseViewHolder<T>

    protected fun getItems(): List<T> = items

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (ItemClickEvent<T>) -> Unit) {
        this.clickListener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(getLayoutId(), viewGroup, false)
        return getOrCreateViewHolder(view)
    }

    /**
     * Reuses a holder kept in the view's tag, or else creates one and stores it there. The cast
     * from the tag is unchecked.
     */
    private fun getOrCreateViewHolder(view: View): BaseViewHolder<T> {
        val tag = view.tag
        return if (tag != null) {
            tag as BaseViewHolder<T>
        } else {
            val viewHolder = createViewHolder(view)
            view.tag = viewHolder
            viewHolder
        }
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder<T>, i: Int) {
        val item = items[i]
        viewHolder.bind(item)
        // Set again on each bind, replacing the earlier handler, so a click reports the item and
        // position from the latest bind.
        viewHolder.itemView.setOnClickListener { view ->
            onItemClick(item, viewHolder, i, view)
        }
    }

    private fun onItemClick(item: T, viewHolder: BaseViewHolder<T>, i: Int, view: View) {
        // A click with no listener set does nothing.
        clickListener?.invoke(ItemClickEvent(item, viewHolder.itemView, i))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
