/*
 * Extensions for handling view states, grid layouts, TMDB image loading and crash-log notes.
 */
package utils

import android.content.Context
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseViewModel.ViewState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import rx.internal.util.UtilityFunctions

/** Runs [success] with a loaded state's data, or [error] after a failed load (logged under [context]'s name). */
fun <T> ViewState<T>?.fold(context: Context, success: (T) -> Unit, error: () -> Unit) {
    // A null or loading state runs neither block.
    when (this) {
        is ViewState.LoadedState -> success(data)
        is ViewState.ErrorState -> {
            // The tag is the context's simple class name, so a SeasonActivity context logs as
            // "SeasonActivity". A null message logs as empty.
            Log.e(context.javaClass.simpleName, exception.message.orEmpty())
            error()
        }
        else -> {}
    }
}

/** Lays the list out as a grid of [spans] columns. */
fun RecyclerView.setGridLayout(spans: Int) {
    // Replaces any existing layout manager; for example, 3 spans give three columns.
    layoutManager = GridLayoutManager(context, spans)
}

/** Loads the TMDB image [path] (large size), showing [placeholder] until it loads. */
fun ImageView.loadWithPallet(path: String, placeholder: Int, onSuccess: () -> Unit, onError: () -> Unit) =
    UtilityFunctions.loadImage(this, path, 4, onSuccess, onError, placeholder, 0)

/** Reports that ReelGood gave no ids at a source for the title searched as this text. */
fun String.reportMissingSource() = FirebaseCrashlytics.getInstance().log("Sem referências no Stream - $this")
