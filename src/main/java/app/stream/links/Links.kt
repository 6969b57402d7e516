/*
 * Builds the click handling for each source in the where-to-watch list. Each SourceLinks subclass
 * creates a holder that carries its LinkBuilder, and its click method builds the matching
 * listener, which reads the app package, type and query from that holder. The titleId extension
 * picks the source's id for a movie, show or episode out of ReelGood's references, and resolveUrl
 * chooses the page to open. Both return their fallback (null or the given url) when the
 * availability has no source data.
 */
package app.stream.links

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalranor.stream.TypeEnumStream
import customview.SourceItem
import customview.stream.adapter.StreamAbMovieNetflixClickListener
import customview.stream.adapter.StreamAbMovieStarzClickListener
import customview.stream.adapter.StreamMovieAmazonClickListener
import domain.reelgood.movie.Availability

/**
 * Builds one source's links to a title of [type]: the source's app [packageName], the title's id at
 * the source, and the page to open; [query] (the title's name) is what a search looks for.
 */
class LinkBuilder(val packageName: String, val type: TypeEnumStream, val query: String?) {

    /** The source's own page for the title when ReelGood gives one, else [url]. */
    fun resolveUrl(availability: Availability?, url: String) = availability?.sourceData?.links?.web ?: url

    /** The source's id of the movie, show or episode ([type]), from its web, Android or iOS references. */
    fun titleId(availability: Availability?, type: TypeEnumStream) = availability?.titleId(type)
}

/** The source's id of the movie, show or episode ([type]), from its web, Android or iOS references. */
fun Availability.titleId(type: TypeEnumStream) = sourceData?.references?.let { listOfNotNull(it.web, it.android, it.ios) }
    ?.firstNotNullOfOrNull {
        // References are tried in the order web, Android, iOS. If web has no movieId but Android
        // has one, Android's is used; the result is null if none of them has it.
        when (type) {
            TypeEnumStream.MOVIE -> it.movieId
            TypeEnumStream.TV -> it.showId
            TypeEnumStream.EP -> it.episodeId
        }
    }

/** A source's rows of the where-to-watch list: a tap opens the title in the source's app, or on its site. */
abstract class SourceLinks(val builder: LinkBuilder) {
    abstract fun holder(item: SourceItem): RecyclerView.ViewHolder
    /**
     * The listener casts holder to the subclass's own Holder, so it must be a holder created by
     * the same object's holder().
     */
    abstract fun click(holder: RecyclerView.ViewHolder, availability: Availability): View.OnClickListener
}

/**
 * The string is the source's Android package name, which identifies the app to open.
 */
class NetflixLinks(type: TypeEnumStream, query: String?) : SourceLinks(LinkBuilder("com.netflix.mediaclient", type, query)) {
    override fun holder(item: SourceItem) = Holder(item, builder)
    override fun click(holder: RecyclerView.ViewHolder, availability: Availability) =
        StreamAbMovieNetflixClickListener(holder.itemView as SourceItem, holder as Holder, availability)

    class Holder(item: SourceItem, val builder: LinkBuilder) : RecyclerView.ViewHolder(item)
}

class StarzLinks(type: TypeEnumStream, query: String?) : SourceLinks(LinkBuilder("com.starz.starzplay.android", type, query)) {
    override fun holder(item: SourceItem) = Holder(item, builder)
    override fun click(holder: RecyclerView.ViewHolder, availability: Availability) =
        StreamAbMovieStarzClickListener(holder.itemView as SourceItem, holder as Holder, availability)

    class Holder(item: SourceItem, val builder: LinkBuilder) : RecyclerView.ViewHolder(item)
}

class AmazonLinks(type: TypeEnumStream, query: String?) : SourceLinks(LinkBuilder("com.amazon.avod.thirdpartyclient", type, query)) {
    override fun holder(item: SourceItem) = Holder(item, builder)
    override fun click(holder: RecyclerView.ViewHolder, availability: Availability) =
        StreamMovieAmazonClickListener(holder.itemView as SourceItem, holder as Holder, availability)

    class Holder(item: SourceItem, val builder: LinkBuilder) : RecyclerView.ViewHolder(item)
}
