package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is a view binding made by [inflate]. [binding] is there from
 * onCreateView to onDestroyView; [onViewCreated] (View) is where subclasses set the view up.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /**
     * Null outside the onCreateView to onDestroyView span, so the fragment holds no view past its
     * destruction.
     */
    private var viewBinding: VB? = null

    /**
     * Throws when read outside that span, e.g. from a callback that runs after onDestroyView.
     */
    val binding: VB
        get() = viewBinding!!

    abstract fun onViewCreated(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached: the fragment manager adds the returned view to the container itself.
        viewBinding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
