/*
 * Shows a title's cast or crew in a list, loaded once when the screen is created. onCreate sets
 * the toolbar title from the "name" extra, gives the list a linear layout and then calls load.
 * load fetches the credits in the activity's lifecycle scope, picks cast or crew and hands that
 * list to a WorksAdapter. On an error it offers a snackbar whose retry calls load again.
 */
package elenco

import activity.BaseActivity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import api.AdsApi
import applicaton.BaseViewModel.ViewState
import br.com.zalranor.filme.R
import kotlinx.coroutines.launch
import loading.api.LoadingMedia
import loading.api.getCredits
import rx.internal.util.UtilityFunctions
import utils.enums.EnumTypeMedia

/**
 * A title's cast (work 6) or crew (work 7); a tap opens the person. Extras: "id", "name" (the title),
 * "mediatype" (EnumTypeMedia), "work"; the show screen also sends "tvseason".
 */
class WorksActivity : BaseActivity() {

    override var layout = R.layout.activity_list_links

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        supportActionBar?.title = intent.getStringExtra("name")
        findViewById<RecyclerView>(R.id.recycler_links).let { UtilityFunctions.setLinearLayout(it, false) }
        load()
    }

    private fun load() {
        val type = intent.getSerializableExtra("mediatype") as EnumTypeMedia
        lifecycleScope.launch {
            // With no "id" extra the request uses 0. A "work" other than 6 shows the crew, and a
            // missing "work" defaults to 6, the cast. A null list becomes an empty one. The
            // loading state changes nothing on screen.
            when (val state = LoadingMedia(AdsApi(application)).getCredits(type.value, intent.getIntExtra("id", 0))) {
                is ViewState.LoadedState -> findViewById<RecyclerView>(R.id.recycler_links).adapter =
                    WorksAdapter((if (intent.getIntExtra("work", 6) == 6) state.data.cast else state.data.crew).orEmpty())
                is ViewState.ErrorState -> snack(findViewById<View>(R.id.recycler_links), ::load)
                else -> {}
            }
        }
    }
}
