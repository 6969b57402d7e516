/*
 * Routes each lists update by type: a Listv4 page is appended to the grid, and an Int triggers a
 * refetch of the current list.
 */
package lista.activity

import androidx.lifecycle.Observer
import br.gartalor.models.domain.list.Listv4

class ListObserver(private val activity: ListGenericActivity) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (it) {
            is Listv4 -> ResultObserver(activity).invoke(it)
            is Int    -> ReloadAction(activity).invoke()
        }
    }
}
