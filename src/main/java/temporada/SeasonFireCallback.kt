/*
 * When invoked, sets the season's checkbox from a stored watched flag.
 */
package temporada

import android.widget.CheckBox
import br.com.zalranor.filme.R
import season.observers.SeasonFireObserver

/** Shows the season's stored watched flag, [visto], on the season's mark. */
class SeasonFireCallback(private val observer: SeasonFireObserver<*>, private val visto: Boolean?) : () -> Unit {

    override fun invoke() {
        // A missing flag (null) leaves the box unchecked.
        observer.activity.findViewById<CheckBox>(R.id.temporada_assistida).isChecked = visto == true
    }
}
