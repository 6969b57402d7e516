/*
 * Lists the TV shows a person appeared in. After the activity is created, it loads an ad into the
 * bound AdView and observes the activity-scoped PersonViewModel through a TvCreditsObserver. That
 * observer fills recyclerViewTvshow, shows the empty text when no credits remain and hides the
 * progress bar, using the public view properties declared below.
 */
package app.person.ui

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import applicaton.BaseFragment

import br.com.zalranor.filme.R

import com.google.android.gms.ads.AdView

import pessoa.modelview.PersonViewModel

import rx.internal.util.UtilityFunctions

class PersonTvFragment(@LayoutRes private val layoutId: Int = R.layout.activity_person_tvshow) : BaseFragment() {

    private val model: PersonViewModel by lazy { ViewModelProvider(requireActivity()).get(PersonViewModel::class.java) }

    override fun getLayoutId(): Int = layoutId

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadAd(adView)
        // Updates are delivered only while the view lifecycle is at least started, and stop once
        // the view is destroyed.
        model.person.observe(viewLifecycleOwner, TvCreditsObserver(this))
    }

    override fun release() {

    }

    val progressBar by UtilityFunctions.bindView<ProgressBar>(this, R.id.progress)
    val empty by UtilityFunctions.bindView<TextView>(this, R.id.empty_tvshows)
    val adView: AdView by UtilityFunctions.bindView(this, R.id.adView)

    val recyclerViewTvshow by UtilityFunctions.bindView<RecyclerView>(this, R.id.recycleView_person_tvshow)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
