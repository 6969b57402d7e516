/*
 * Opens the production screen with the company's id and logo, passing an empty string when the
 * logo is null. A null company gives the sem_informacao_company toast instead.
 */
package app.tvshow

import android.content.Intent
import android.view.View
import android.widget.Toast
import br.com.zalranor.filme.R
import domain.tvshow.ProductionCompaniesItem
import production.activity.ProductionActivity

class ProductionClickListener(private val company: ProductionCompaniesItem?, private val fragment: TvShowFragment) : View.OnClickListener {

	override fun onClick(view: View?) {
		if (company != null) {
			// Nothing happens when the fragment has no context.
			fragment.context?.let {
				val intent = Intent(fragment.context, ProductionActivity::class.java)
				intent.putExtra("id", company.id)
				intent.putExtra("endereco", company.logo ?: "")
				it.startActivity(intent)
			}
		} else Toast.makeText(fragment.context,  fragment.getString(R.string.sem_informacao_company), Toast.LENGTH_SHORT).show()
	}
}
