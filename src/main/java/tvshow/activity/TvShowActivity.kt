package tvshow.activity

import activity.BaseActivity
import br.com.zalranor.filme.R

class TvShowActivity : BaseActivity() {
    override var layout = R.layout.item_main
}
