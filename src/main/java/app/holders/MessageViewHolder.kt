package app.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drareren.fenvebex.agm2022.R

/** A chat message row (row_message_left or row_message_right): sender, text, photo and time. */
class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both row layouts must hold all four ids. A null from findViewById fails the non-null
     * property at construction.
     */
    val nameView: TextView = view.findViewById(R.id.textViewFullName)
    val textView: TextView = view.findViewById(R.id.textViewMessage)
    val imageView: ImageView = view.findViewById(R.id.imageViewPhoto)
    val timeView: TextView = view.findViewById(R.id.textViewTime)
}
