/*
 * Handles the result of the follow write reached through a FollowAddCallback's fragment. Success
 * sets the seguir button to the seguindo label; failure shows the erro_seguir toast.
 */
package app.tvshow

import android.widget.Button
import br.com.zalranor.filme.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import rx.internal.util.UtilityFunctions

class FollowTaskListener(private val owner: FollowAddCallback) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) owner.fragment.view
            ?.findViewById<Button>(R.id.seguir)?.setText(R.string.seguindo)
        else UtilityFunctions.toast(owner.fragment, R.string.erro_seguir, 0, 2)
    }
}
