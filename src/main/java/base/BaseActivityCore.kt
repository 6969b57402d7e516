/*
 * Base activity that builds its content from a subclass's view binding in onCreate. It offers two
 * helpers: one hides the keyboard and one installs the layout's toolbar as the action bar.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import br.com.zalranor.filme.R

/** Version B's screen: shows the view binding that [inflaterBind] makes, kept in [bind]. */
abstract class BaseActivityCore<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate. Because it is lateinit, reading it earlier throws.
     */
    lateinit var bind: VB

    abstract fun inflaterBind(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, which shows its root.
        bind = inflaterBind(layoutInflater)
        setContentView(bind.root)
    }

    /** Keeps the keyboard hidden when the screen opens. */
    fun hideSoftKeyboard() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /** Makes the layout's toolbar (R.id.toolbar) the action bar. */
    fun setUpToolBar() {
        // Call only after onCreate, once the content view holding the toolbar is set.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }
}
