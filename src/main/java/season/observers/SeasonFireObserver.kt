/*
 * Casts each observed value to a nullable Boolean, then passes it with this observer to
 * SeasonFireCallback through ifHasValue.
 */
package season.observers

import androidx.lifecycle.Observer
import temporada.SeasonActivity
import temporada.SeasonFireCallback
import unnamed.ifHasValue

class SeasonFireObserver<T>(val activity: SeasonActivity) : Observer<T> {

    override fun onChanged(t: T) {
        val value = t as Boolean?
        value.ifHasValue(SeasonFireCallback(this, value))
    }

}
