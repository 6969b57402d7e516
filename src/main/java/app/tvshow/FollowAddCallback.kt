/*
 * Writes the fragment's show under the followed-shows node, keyed by its id, and hands the write's
 * result to FollowTaskListener.
 */
package app.tvshow

import android.view.View
import com.google.firebase.database.DatabaseReference
import domain.UserTvshow

/**
 * Follows the fragment's show: writes the user's record of it into the followed shows.
 */
class FollowAddCallback(val fragment: TvShowFragment) : (DatabaseReference) -> Unit {

    override fun invoke(following: DatabaseReference) {
        // setValue replaces whatever sits under that id, so following twice leaves one record.
        following.child(fragment.series.id.toString()).setValue(UserTvshow(fragment.series.id, fragment.series.name))
            .addOnCompleteListener(FollowTaskListener(this))
        // Hides as soon as the write starts, not when it finishes.
        fragment.progressBar?.visibility = View.GONE
    }
}
