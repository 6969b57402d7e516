/*
 * A (Int) -> Unit function object for a source row. Each call resolves the given drawable resource
 * in the row's context and replaces the row's icon with it.
 */
package customview.stream.adapter

import androidx.appcompat.content.res.AppCompatResources
import customview.SourceItem

/**
 * Sets the source icon from a drawable resource id.
 */
class SourceIconFromRes(val sourceItem: SourceItem) : (Int) -> Unit {
    override fun invoke(iconRes: Int) {
        // AppCompatResources also resolves vector drawables on older API levels.
        sourceItem.iconSource = AppCompatResources.getDrawable(sourceItem.context, iconRes)
    }
}
