package utils.kotterknife

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** A view of this fragment's current view, looked up by [id]. */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    ReadOnlyProperty { _, _ -> requireView().findViewById<V>(id) }
