/*
 * Fills the where-to-watch list from ReelGood's availabilities. A row's view type is the index of
 * its source name in names: the first three indexes go to SourceLinks objects, the next four to
 * the other adapters' own holders and binders, and -1 (a name not in the list) to a plain row.
 * Binding sets the name and price text shared by all rows, then passes the icon and click to
 * whichever handler the type selects.
 */
package app.stream.links

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.TypeEnumStream
import com.zalranor.stream.adapter.AdultAdapterStreamAb
import com.zalranor.stream.adapter.FuboAdapterStreamAb
import com.zalranor.stream.adapter.MovieHuluAdapterStreamAb
import com.zalranor.stream.adapter.StreamAbGoogleAdapter
import customview.SourceItem
import customview.stream.adapter.SourceIconFromBitmap
import customview.stream.adapter.SourceIconFromRes
import domain.reelgood.movie.Availability

/**
 * Where a title of [type] named [query] can be watched: one row per ReelGood source, with its icon,
 * name and prices. Netflix, Starz and Amazon open in their app or site, Hulu, Google Play, Adult Swim
 * and fuboTV as version B's rows build their links; any other source opens its page, or a web search
 * for the title there.
 */
class StreamAdapter(private val sources: List<Availability>, type: TypeEnumStream, private val query: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val links = listOf(NetflixLinks(type, query), StarzLinks(type, query), AmazonLinks(type, query))
    private val others = listOf(MovieHuluAdapterStreamAb(false, false, type), StreamAbGoogleAdapter(false, false, query, type),
        AdultAdapterStreamAb(false, false, query, type), FuboAdapterStreamAb(false, false, type))
    /**
     * Order matters: indexes 0 to 2 must line up with links and icons, and indexes 3 to 6 with
     * others.
     */
    private val names = listOf("netflix", "starz", "amazon_prime", "hulu_plus", "google_plus", "adult_swim", "fubo_tv")
    private val icons = listOf(R.drawable.netflix, R.drawable.starz, R.drawable.amazon)
    /**
     * Only its resolveUrl is used, for sources not in names.
     */
    private val web = LinkBuilder("", type, query)

    override fun getItemCount() = sources.size

    /**
     * For example, "hulu_plus" gives 3 and "netflix" gives 0; a name not in the list, or null,
     * gives -1.
     */
    override fun getItemViewType(position: Int) = names.indexOf(sources[position].sourceName)

    /**
     * Type 3 becomes others[0], that is, 3 minus the three link sources. Type -1 matches no
     * SourceLinks and gets a plain holder over a SourceItem.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType >= links.size) others[viewType - links.size].createViewHolder(parent)
        else SourceItem(parent.context).let { links.getOrNull(viewType)?.holder(it) ?: object : RecyclerView.ViewHolder(it) {} }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val source = sources[position]
        // Every row, including those from the other adapters, must be backed by a SourceItem.
        val item = holder.itemView as SourceItem
        item.sourceName = source.sourceName.orEmpty()
        // For example, a cost of 3.99 reads "SD: 3.99"; a missing cost leaves the text empty.
        item.sourceSd = source.purchaseCostSd?.let { "SD: $it" }.orEmpty()
        item.sourceHd = source.purchaseCostHd?.let { "HD: $it" }.orEmpty()
        val type = holder.itemViewType
        if (type >= links.size) {
            others[type - links.size].bind(holder as BaseStreamAb.ViewHolder, source)
        } else if (type >= 0) {
            // icons and links share indexes, so type 0 gets the first icon and the first link
            // handler.
            SourceIconFromRes(item)(icons[type])
            item.setOnClickListener(links[type].click(holder, source))
        } else {
            SourceIconFromBitmap(item)(letter(source.sourceName))
            item.setOnClickListener {
                // The query and the source name are encoded together, so "Heat" on a source named
                // "xyz" searches for "Heat%20xyz".
                val search = "https://www.google.com/search?q=" + Uri.encode("$query ${source.sourceName}")
                // The source's own page from ReelGood takes precedence; the search is used only
                // when no page is given.
                item.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(web.resolveUrl(source, search))))
            }
        }
    }

    /** An icon with the first letter of the source's [name], or none without a name. */
    private fun letter(name: String?) = name?.firstOrNull()?.let { first ->
        Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).also {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 64f; textAlign = Paint.Align.CENTER }
            // The letter is drawn in uppercase, centred at x 48, which is half of the 96-pixel
            // width: "xyz" gives "X".
            Canvas(it).apply { drawColor(Color.GRAY) }.drawText(first.uppercase(), 48f, 70f, paint)
        }
    }
}
