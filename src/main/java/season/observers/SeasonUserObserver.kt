/*
 * Copies the user's stored season data from a Firebase snapshot into the activity and the episode
 * adapter. The list is redrawn only when the user data and the episodes are both present.
 */
package season.observers

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.ViewIds
import com.google.firebase.database.DataSnapshot
import domain.UserSeasons
import season.adapter.SeasonAdapter
import temporada.SeasonActivity

class SeasonUserObserver<T>(val activity: SeasonActivity) : Observer<T> {

    override fun onChanged(t: T) {

        val data = t as DataSnapshot
        if (data.exists()) {
            activity.userSeasons = data.getValue(UserSeasons::class.java)

            val recyclerView =
                activity.findViewById<RecyclerView>(ViewIds.recycleView_temporada)
            val adapter = recyclerView.adapter as SeasonAdapter
            adapter.userSeasons = activity.userSeasons
            // If there are no episodes yet, the redraw waits for the later episode load, which
            // notifies the adapter itself and then shows both.
            if (adapter.userSeasons != null && adapter.episodes.isNotEmpty())
                adapter.notifyDataSetChanged()

        } else {
            // A snapshot with no data clears the adapter's user data. It does not redraw the list
            // or change activity.userSeasons.
            activity.findViewById<RecyclerView>(ViewIds.recycleView_temporada)
                .let { it.adapter as SeasonAdapter }
                .userSeasons = null
        }
    }
}
