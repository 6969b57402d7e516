/*
 * A hand-written ViewBinding that looks up each view of activity_production once, at construction,
 * and keeps it in a field. inflate builds the layout without a parent and wraps it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import br.com.zalranor.filme.R
import com.google.android.material.appbar.CollapsingToolbarLayout

/** Version B's view binding of activity_production: the company's logo header and its titles' grid. */
class ActivityProductionBinding(override val root: View) : ViewBinding {
    /**
     * The properties are declared non-null, so a layout missing any of these ids throws here, at
     * construction, rather than on first use.
     */
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val collapsingToolbar: CollapsingToolbarLayout = root.findViewById(R.id.collapsing_toolbar)
    val productionImg: ImageView = root.findViewById(R.id.production_img)
    val rcProduction: RecyclerView = root.findViewById(R.id.rc_production)

    companion object {
        // With a null parent, the root's own layout_ attributes from the XML are not turned into
        // layout params.
        fun inflate(inflater: LayoutInflater) = ActivityProductionBinding(inflater.inflate(R.layout.activity_production, null, false))
    }
}
