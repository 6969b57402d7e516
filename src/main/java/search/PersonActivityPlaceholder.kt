// Placeholder until pessoa/activity/PersonActivity.kt joins the build (another issue brings it in):
// delete this file then.
package pessoa.activity

import activity.BaseActivity
import br.com.zalranor.filme.R

class PersonActivity : BaseActivity() {
    override var layout = R.layout.item_main
}
