/*
 * Opens PhotoPersonActivity with the adapter's whole profile image list, the person's name and the
 * position of the tapped cell.
 */
package person.adapter

import android.content.Intent
import android.view.View
import domain.person.ProfilesItem
import pessoa.activity.PhotoPersonActivity
import java.io.Serializable

class ProfileClickListener(
    val view: View,
    val holder: ProfileImageAdapter.ProfileImageViewHolder,
    val adapter: ProfileImageAdapter,
    item: ProfilesItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.context.startActivity(Intent(view.context, PhotoPersonActivity::class.java).apply {
            putExtra("person", adapter.items as Serializable)
            putExtra("nome_person", adapter.personName)
            // layoutPosition is read at click time, so it reflects any moves since the listener
            // was set.
            putExtra("posicao", holder.layoutPosition)
        })
    }

}
