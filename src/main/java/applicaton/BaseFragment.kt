/*
 * Gives subclasses two overridable getters for their layout and type, inflates the view from that
 * layout without attaching it, and offers a plain banner request and activity-wide view models.
 */
package applicaton

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Base of the app's fragments: inflates [getLayoutId] and shares the host activity's view models.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Subclasses must return a real layout, because the default 0 names no resource and inflating
     * it throws.
     */
    open fun getLayoutId(): Int = 0

    open fun getFragmentType(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    /** Frees what the fragment holds; nothing by default. */
    open fun release() {}

    fun loadAd(adView: AdView) {
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance of a given
     * class. requireActivity throws if the fragment is not attached.
     */
    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(modelClass)
}
