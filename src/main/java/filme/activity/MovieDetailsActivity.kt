package filme.activity

import activity.BaseActivity
import br.com.zalranor.filme.R

class MovieDetailsActivity : BaseActivity() {
    override var layout = R.layout.item_main
}
