/*
 * Shows the TV shows of the shared person. Like the profile page, it uses base.BaseFragment and
 * filmesPersonLiveData. After the activity is created, it loads the banner ad and subscribes a
 * PersonTvObserver built with this fragment and the value 2.
 */
package pessoa.fragment

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import br.com.zalranor.filme.R
import com.google.android.gms.ads.AdView
import filme.fragment.PersonTvObserver
import pessoa.modelview.PersonViewModel
import utils.kotterknife.bindView

class PersonFragmentTv(private val layoutRes: Int = R.layout.activity_person_tvshow) :
    BaseFragment() {
    private val viewModel by activityViewModels<PersonViewModel>()
    override fun getLayoutRes()= layoutRes
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // adView is looked up lazily from the view, which already exists by onActivityCreated, so
        // the ad can load here.
        loadAd(adView)
        viewModel.filmesPersonLiveData.observe(viewLifecycleOwner, PersonTvObserver(this, 2))
    }
    val progressBar: ProgressBar by bindView(R.id.progress)
    val empty: TextView by bindView(R.id.empty_tvshows)
    val adView: AdView by bindView(R.id.adView)
    val recyclerViewTvshow: RecyclerView by bindView(R.id.recycleView_person_tvshow)
}
