/*
 * A compound row view that inflates its own layout and exposes the icon, name and SD/HD price
 * texts as properties. Each property reads and writes the inner views directly, so the row keeps
 * no state of its own in fields. Callers set the properties after construction and call launch
 * when the row is used. launch passes the availability it receives to the fallback unchanged, so
 * the fallback decides what to open from it.
 */
package customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.zalranor.filme.R
import domain.reelgood.movie.Availability

/** One place to watch a title: the source's icon and name, and its SD and HD prices. */
class SourceItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        // Adds the layout's views as children of this row. Every property below then finds its
        // view by id each time it is read or written.
        LayoutInflater.from(context).inflate(R.layout.source_item, this, true)
    }

    var iconSource: Drawable?
        get() = findViewById<ImageView>(R.id.source_icon).drawable
        set(value) = findViewById<ImageView>(R.id.source_icon).setImageDrawable(value)

    /**
     * Getters turn the CharSequence into a String, so a read after a set gives back plain text
     * without spans.
     */
    var sourceName: String
        get() = findViewById<TextView>(R.id.source_name).text.toString()
        set(value) { findViewById<TextView>(R.id.source_name).text = value }

    var sourceSd: String
        get() = findViewById<TextView>(R.id.source_sd).text.toString()
        set(value) { findViewById<TextView>(R.id.source_sd).text = value }

    var sourceHd: String
        get() = findViewById<TextView>(R.id.source_hd).text.toString()
        set(value) { findViewById<TextView>(R.id.source_hd).text = value }

    /** Opens the source's app [packageName] when it is installed; otherwise runs [fallback] (the source's site). */
    fun launch(availability: Availability?, packageName: String, fallback: (Availability?) -> Unit) {
        // A null launch intent means the package manager found nothing launchable for that
        // package, and control goes to the fallback instead.
        val app = context.packageManager.getLaunchIntentForPackage(packageName)
        if (app != null) context.startActivity(app) else fallback(availability)
    }
}
