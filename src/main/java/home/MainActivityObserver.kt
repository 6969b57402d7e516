/*
 * Observes the home screen's error. A non-null exception shows a snackbar whose retry is a
 * SetObserversAction for this observer.
 */
package home

import androidx.lifecycle.Observer
import br.com.zalranor.filme.R
import main.MainActivity
import main.SetObserversAction

/** On a failed home request, offers a retry that reloads the three home data sets. */
class MainActivityObserver(val activity: MainActivity) : Observer<Exception?> {
    override fun onChanged(value: Exception?) {
        // A null value means no error, so nothing is shown.
        if (value != null) activity.snack(activity.findViewById(R.id.viewPager_main), SetObserversAction(this))
    }
}
