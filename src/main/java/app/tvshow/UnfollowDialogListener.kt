/*
 * On a dialog button click, deletes the show's child under the given reference by writing null. On
 * completion it resets the follow button to seguir, or shows the erro_seguir toast.
 */
package app.tvshow

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import br.com.zalranor.filme.R
import com.google.firebase.database.DatabaseReference
import rx.internal.util.UtilityFunctions

class UnfollowDialogListener(private val owner: FollowRemoveCallback, private val reference: DatabaseReference
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		reference.child(owner.fragment.series.id.toString()).setValue(null).addOnCompleteListener {
			if (it.isSuccessful) {
				owner.fragment.view?.findViewById<Button>(R.id.seguir)?.setText(R.string.seguir)
			} else UtilityFunctions.toast(owner.fragment, R.string.erro_seguir, 0, 2)
		}

		// Runs right after the write starts, not on completion, so the bar hides before the result
		// is known.
		owner.fragment.progressBar?.visibility = View.GONE

	}
}
