package tvshow

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import domain.ListaSeries
import home.MainRowAdapter
import tvshow.activity.TvShowActivity

/** A home row of shows; a tap opens the show. */
class TvShowMainAdapter(activity: FragmentActivity, series: ListaSeries) : MainRowAdapter<domain.ListaItemSerie>(
    activity, series.results, { it.name }, { it.posterPath },
    { Intent(activity, TvShowActivity::class.java).putExtra("id", it.id).putExtra("tvshow_nome", it.name) },
)
