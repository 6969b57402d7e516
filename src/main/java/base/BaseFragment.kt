/*
 * Base fragment whose view comes from a subclass's view binding, created in onCreateView and
 * dropped in onDestroyView.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Version B's fragment: its view is the binding that [inflateBinding] makes, kept in [binding] while the view lives. */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    var binding: VB? = null

    abstract fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        // Outside the view's lifetime the binding is null, so callers reach views through ?.
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views between onDestroyView and the next onCreateView.
        binding = null
    }
}
