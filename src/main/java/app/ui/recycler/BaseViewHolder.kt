package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one row of a [BaseRecyclerViewAdapter]; [bind] shows the row's item.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A holder can be reused for another item, so bind should set every view it touches.
     */
    abstract fun bind(item: T)
}
