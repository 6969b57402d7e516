/*
 * Shows a person screen. onCreate sets up the toolbar and attaches a PersonViewModelObserver to
 * the view model's person data. With a usable network it starts loading the person given by the id
 * extra; otherwise it shows a persistent snackbar. The snackbar's retry action repeats the same
 * connectivity check, loading on success and showing the snackbar again on failure, so the user
 * can keep retrying. onDestroy detaches the observer before the base teardown.
 */
package pessoa.activity

import activity.BaseActivity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.person.PersonViewModelObserver
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pessoa.modelview.getPersonDate
import pessoa.modelview.PersonViewModel
import rx.internal.util.UtilityFunctions

class PersonActivity : BaseActivity() {
    private val personId: Int by UtilityFunctions.extra(this, "id", 0)
    private val nome: String by UtilityFunctions.extra(this, "nome_person", "")
    /**
     * Built on first use, which in onCreate is the observe call.
     */
    private val model: PersonViewModel by lazy { createViewModel(PersonViewModel::class.java,this) }

    fun loadPerson(id: Int) {
        val business = model.actions
        // Starts loading the person's data in the background
        GlobalScope.launch(business.dispatcherProvider.io()) { getPersonDate(business, id) }
    }

    fun showNoInternetSnackbar() {
        val view = this.findViewById<ViewPager>(ViewIds.viewPager_person)
        // LENGTH_INDEFINITE keeps the message on screen until it is dismissed, for example by
        // tapping the retry action.
        Snackbar.make(
            view, view.resources.getText(R.string.no_internet),
            BaseTransientBottomBar.LENGTH_INDEFINITE
        ).setAction(
            R.string.retry, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val connectivityMgr =
                        baseContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Counts as connected only when an active network exists and reports both
                    // available and connected; a null active network counts as offline.
                    val isConnected =
                        connectivityMgr.getActiveNetworkInfo() != null &&
                            connectivityMgr.getActiveNetworkInfo()!!.isAvailable() &&
                            connectivityMgr.getActiveNetworkInfo()!!.isConnected()
                    if (isConnected) {
                        loadPerson(personId)
                    } else {
                        // Still offline, so a new snackbar is shown, because tapping the action
                        // dismissed the old one.
                        showNoInternetSnackbar()
                    }
                }

            }
        ).show()
    }

    private var layoutRes: Int = R.layout.activity_person

    override var layout: Int
        get() = layoutRes
        set(value) {
            layoutRes = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        // Registered before loadPerson runs below.
        model.person.observe(this, PersonViewModelObserver(this))
        run {
            val connectivityMgr =
                baseContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected =
                connectivityMgr.getActiveNetworkInfo() != null &&
                    connectivityMgr.getActiveNetworkInfo()!!.isAvailable() &&
                    connectivityMgr.getActiveNetworkInfo()!!.isConnected()
            if (isConnected) {
                loadPerson(personId)
            } else {
                showNoInternetSnackbar()
            }
        }
    }

    override fun onDestroy() {
        this.model.person.removeObservers(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate closes this activity.
        if (item.getItemId() == android.R.id.home) {
            this.finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }
}
