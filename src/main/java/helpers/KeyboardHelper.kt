/*
 * Gets the InputMethodManager from the given context on every call and asks it to show or hide the
 * soft keyboard for one view; toggleKeyboard picks one of the two by its flag.
 */
package helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a view.
 */
object KeyboardHelper {

    fun showKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding works through the view's window token. The flags value 0 asks for no extra hide
        // conditions.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun toggleKeyboard(context: Context, view: View, show: Boolean) {
        if (show) showKeyboard(context, view) else hideKeyboard(context, view)
    }
}
