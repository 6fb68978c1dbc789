package extensions

import android.view.View

/** Hides the view but keeps its space in the layout. */
fun View.conceal() {
    visibility = View.INVISIBLE
}

/**
 * GONE also frees the view's space, unlike conceal; show undoes either.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
