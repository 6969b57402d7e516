/*
 * Shows a swipeable set of posters: the extras "artworks", "title" and "posicao" feed a ViewPager
 * whose pages are PosterScrollFragment instances, with a LinePageIndicator tied to it.
 * inflaterBind builds the binding that onCreate then casts to ScrollPosterBinding, so the two must
 * agree on the type.
 */
package br.com.telvilia.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

import base.BaseActivityCore

import domain.PostersItem

import com.viewpagerindicator.LinePageIndicator

import databinding.ScrollPosterBinding

import utils.kotterknife.bindExtra

class PosterActivity : BaseActivityCore<ViewBinding>() {
    /**
     * The key must match the one OpenPosterPager puts. getCount casts this value to a
     * List.
     */
    private val artworks by bindExtra(this, "artworks", null)
    private val nome by bindExtra(this, "title", "")
    /**
     * The default is null, but onCreate casts it to Number, so callers must supply "posicao".
     */
    private val position by bindExtra(this,"posicao", null)

    /**
     * Looks up the indicator first and the pager second, reusing id so that, when a lookup returns
     * null, id still names the view that failed; the root must be a LinearLayout or the cast
     * throws.
     */
    override fun inflaterBind(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_scroll_poster, null, false)
        var id = R.id.indicator
        val indicator = view.findViewById<LinePageIndicator>(id)
        if (indicator != null) {
            id = R.id.pager
            val pager = view.findViewById<ViewPager>(id)
            if (pager != null) {
                return ScrollPosterBinding(view as LinearLayout, indicator, pager)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        (bind as ScrollPosterBinding).apply {
            // The adapter is built once, and the indicator starts at the "posicao" item.
            this.pager.adapter = PosterPagerAdapter(supportFragmentManager)
            this.indicator.setViewPager(this.pager)
            this.indicator.setCurrentItem((position as Number).toInt())
        }
    }

    /**
     * Pages are built on demand from their index; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
     * the visible page reaches the resumed state.
     */
    inner class PosterPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = (artworks as List<*>).size
        override fun getItem(i: Int): Fragment {
            // Page i gets the i-th item's filePath as "url" and the same title on every page, so
            // index 2 shows the third poster.
            val path = (artworks as List<PostersItem>)[i].filePath
            val title = (nome as String)
            val fragment = PosterScrollFragment()
            val dados = Bundle()
            dados.putString("url",path)
            dados.putString("title", title)
            fragment.arguments = dados
            return fragment
        }
    }
}
