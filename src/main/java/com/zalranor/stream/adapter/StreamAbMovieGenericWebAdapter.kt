/*
 * Binds a streaming-source row for providers that have no app target and opens a browser page when
 * the row is tapped. bindWeb fills the icon and price labels and sends clicks through callClick to
 * openLink. openLink asks resolveUrl for an address and falls back to a web search on the title
 * and source name if parsing or launching fails.
 */
package com.zalranor.stream.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.gartalor.models.domain.ViewType
import br.gartalor.models.domain.reelgood.movie.Availability
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.ProviderIds
import com.zalranor.stream.TypeEnumStream
import s3.SourceItemBinding
import utils.encode
import utils.hide

class StreamAbMovieGenericWebAdapter(
    hindePrices: Boolean,
    buy: Boolean,
    val title: String,
    type: TypeEnumStream
) : BaseStreamAb(hindePrices, buy, type) {
    override val packageName: String
        get() = ""

    override fun createViewHolder(parent: ViewGroup): GenericWebHolder {
        return GenericWebHolder(
            parent.context,
            SourceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override val callClick: (data: Availability?, context: Context) -> Unit
        get() = ::openLink

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context. Any exception,
     * such as no app handling the address, leads to the search fallback below.
     */
    fun openLink(
        availability: Availability?,
        context: Context
    ) {
        try {
            val uri: Uri = Uri.parse(resolveUrl(availability))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // The title is encoded but the source name is appended raw. A null availability leaves
            // only the title followed by a trailing space.
            val uri: Uri = Uri.parse("https://www.google.com/search?q=${encode(title)} ${availability?.sourceName ?: ""}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * A non-null deepLink result wins. Otherwise a null availability yields a title search, and a
     * known source name maps to its fixed storefront page. Both nbc keys embed the encoded title
     * in the path. Any other name becomes a search for the title plus that name.
     */
    fun resolveUrl(data: Availability?): String {
        return deepLink(data, null)
            ?: if (data == null) "https://www.google.com/search?q=${encode(title)} "
            else when (data.sourceName) {
            "cbs_all_access" -> "https://www.cbs.com/all-access/"
            "verizon_on_demand" -> "https://www.verizon.com/home/mlp/fios-on-demand/"
            "itunes" -> "https://itunes.apple.com/us/genre/movies/id33"
            "showtime" -> "https://www.sho.com/"
            "microsoft" -> "https://www.microsoft.com/store/movies-and-tv"
            "mgo" -> "https://www.fandangonow.com/"
            "nbc" -> "https://www.nbc.com/%s".format(encode(title))
            "tbs" -> "https://www.international.tbs.com/"
            "epix" -> "https://www.epix.com/"
            "sony" -> "https://store.playstation.com/en-us/grid/STORE-MSF77008-NRMOVIES_US/1"
            "vudu" -> "https://www.vudu.com/"
            "britbox" -> "https://www.britbox.com/"
            "youtube_purchase" -> "https://www.youtube.com/"
            "nbc_tvesverywhere" -> "https://www.nbc.com/%s".format(encode(title))
            "fox_tveverywhere" -> "https://www.fox.com/"
            "imdb_tv" -> "https://www.imdb.com/tv/"
            else -> "https://www.google.com/search?q=${encode(title)} ${data.sourceName}"
        }
    }

    /**
     * The holder cast throws for other holder types. A non-Availability item becomes null and is
     * treated like missing data: it gets the question icon, "--" prices and a null passed to the
     * click handler.
     */
    override fun bindWeb(vh: RecyclerView.ViewHolder, data: ViewType) {
        with(vh as GenericWebHolder) {
            val av = data as? Availability
            try {
                setupItem(bind)
                // -100 means no bundled icon: build one from the source name
                val onIcon: (Int) -> Unit = {
                    bind.sourceItem.iconSource =  if(it != -100)   AppCompatResources.getDrawable(bind.sourceItem.context, it)
                    else extractTypeface(context, bind.sourceItem.getBind().sourceContainer, av?.sourceName ?: "?????") ?: AppCompatResources.getDrawable(bind.sourceItem.context,ProviderIds.question)
                }
                // An empty string reaches loadIcon when sourceName is null. Any exception from
                // icon loading or drawing is caught and replaced by the question icon.
                if (av == null) onIcon(ProviderIds.question) else loadIcon(av.sourceName ?: "", onIcon)
            }catch (e: Exception){e.message?.let { Log.e("", it) }
                bind.sourceItem.iconSource= ContextCompat.getDrawable(bind.sourceItem.context, ProviderIds.question)
            }

            // buy picks purchase over rental costs, so with buy true and purchaseCostSd null the
            // label reads "SD: --". Hiding prices hides the whole price group instead.
            if (!hindePrices) {
                bind.sourceItem.sourceSd = if (buy) "SD: ${av?.purchaseCostSd ?: "--"}" else "SD: ${av?.rentalCostSd ?: "--"}"
                bind.sourceItem.sourceHd = if (buy) "HD: ${av?.purchaseCostHd ?: "--"}" else "HD: ${av?.rentalCostHd ?: "--"}"
            }  else bind.sourceItem.getBind().sourcesGroup.hide
            bind.sourceItem.setOnClickListener { callClick(av, bind.sourceItem.context) }
        }
    }

    inner class GenericWebHolder(val context: Context, binding: SourceItemBinding) :
        ViewHolder(context, binding)
}
