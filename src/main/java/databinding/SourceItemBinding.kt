/*
 * Wraps a SourceItem built in code, which inflates its own children, so root is that same view.
 * inflate ignores parent, and the row gets layout params only when it is added.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import customview.SourceItem

/** Version B's view binding of a where-to-watch row: the row is one SourceItem. */
class SourceItemBinding(val sourceItem: SourceItem) : ViewBinding {
    override val root get() = sourceItem

    companion object {
        /** A new row for [parent], not yet added to it. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) = SourceItemBinding(SourceItem(inflater.context))
    }
}
