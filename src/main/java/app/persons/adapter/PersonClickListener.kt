/*
 * Click handler for a person row: it opens PersonActivity from the stored view's context and
 * passes the person's name and id as extras.
 */
package app.persons.adapter

import android.content.Intent
import android.view.View
import domain.PersonItem
import pessoa.activity.PersonActivity

class PersonClickListener(
    val view: View,
    val item: PersonItem
) : View.OnClickListener {

    /**
     * The clicked view argument is ignored, and the stored view supplies the context.
     */
    override fun onClick(view: View?) {
        Intent(this.view.context, PersonActivity::class.java).apply {
            putExtra("nome_person", item.name)
            putExtra("id", item.id)
            this@PersonClickListener.view.context.startActivity(this)
        }
    }
}
