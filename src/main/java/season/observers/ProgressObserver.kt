/*
 * Shows the activity's horizontal progress bar when the observed value is true and hides it when
 * false. The value is cast to Boolean, so any other type throws.
 */
package season.observers

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import br.com.zalranor.filme.ViewIds
import rx.internal.util.UtilityFunctions
import temporada.SeasonActivity

class ProgressObserver<T>(val activity: SeasonActivity): Observer<T> {

    override fun onChanged(t: T) {
        val loading = t as Boolean
        if (loading){
            UtilityFunctions.show(activity.findViewById<ProgressBar>(ViewIds.progress_horizontal))
        }
        else
            UtilityFunctions.hide(activity.findViewById<ProgressBar>(ViewIds.progress_horizontal))

    }

}
