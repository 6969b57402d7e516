package elenco

import activity.BaseActivity
import br.com.zalranor.filme.R

/** A title's cast or crew; a placeholder until its screen joins ("Company, trailers and the detail links"). */
class WorksActivity : BaseActivity() {
    override var layout = R.layout.item_main
}
