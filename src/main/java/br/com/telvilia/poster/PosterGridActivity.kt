/*
 * Shows the posters from the "poster" extra in a two-column grid under a banner ad. inflaterBind
 * finds the ad view and the RecyclerView, and onCreate casts its result to PosterGridBinding, sets
 * up the grid, loads the ad and attaches PosterGridAdapter with the list and title.
 */
package br.com.telvilia.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import base.BaseActivityCore

import br.gartalor.filme.admob.loadBannerAd

import com.google.android.gms.ads.AdView

import databinding.PosterGridBinding

import utils.kotterknife.bindExtra

class PosterGridActivity : BaseActivityCore<ViewBinding>() {

    private val title by bindExtra(this, "title", "")
    private val posters by bindExtra(this,"poster", null)

    /**
     * id is moved to each view before its lookup, so the thrown message names the first view that
     * was not found; the root must be a ConstraintLayout or the cast throws.
     */
    override fun inflaterBind(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.poster_grid, null, false)
        var id = R.id.adview_poster
        val adviewPoster = view.findViewById<AdView>(id)
        if (adviewPoster != null) {
            id = R.id.rc_grid
            val rcGrid = view.findViewById<RecyclerView>(id)
            if (rcGrid != null) {
                return PosterGridBinding(view as ConstraintLayout, adviewPoster, rcGrid)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested ahead of super.onCreate, since window features must be set before content is
        // added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        (bind as PosterGridBinding).apply {
            this.rcGrid.apply {
                setHasFixedSize(true)
                itemAnimator = DefaultItemAnimator()
                layoutManager = GridLayoutManager(baseContext, 2)
            }
            adviewPoster.loadBannerAd()
            // posters defaults to null, so this cast throws when the extra is missing.
            this.rcGrid.adapter = PosterGridAdapter(this@PosterGridActivity,(posters as List<*>),(title as String))
        }
    }
}
