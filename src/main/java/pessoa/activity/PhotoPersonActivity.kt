/*
 * Shows a swipeable gallery of a person's profile images. onCreate reads the image list, the
 * person's name and the start position from the intent extras. It then sets an ArtworkPagerAdapter
 * on the pager, binds the LinePageIndicator to that pager and moves to the start position. The
 * adapter makes one PosterFragment per image and passes it the image's file path and the name.
 */
package pessoa.activity

import activity.BaseActivity
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.poster.PosterFragment
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.viewpagerindicator.LinePageIndicator
import domain.person.ProfilesItem
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PhotoPersonActivity : BaseActivity() {
    private lateinit var artworks: List<ProfilesItem>
    private var personName: String? = null
    private var position: Int? = 0

    private var layoutRes: Int = R.layout.activity_scroll_poster
    override var layout: Int
        get() = layoutRes
        set(value) {
            layoutRes = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content view is added, so this call comes
        // ahead of super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)

        if (intent.action == null) {
            // The person extra must be a serializable List of ProfilesItem; if the extras or the
            // entry are missing, the cast of null to a non-null List throws.
            this.artworks = intent.extras?.getSerializable("person") as List<ProfilesItem>
            this.personName = intent.extras?.getString("nome_person")
            // getInt gives 0 when posicao is absent, so the gallery then opens on the first image.
            this.position = intent.extras?.getInt("posicao")
        } else {
            this.artworks = intent.extras?.getSerializable("person") as List<ProfilesItem>
            this.personName = intent.extras?.getString("nome_person")
            this.position = intent.extras?.getInt("posicao")
        }

        findViewById<ViewPager>(ViewIds.pager)?.let {
            it.adapter = ArtworkPagerAdapter(this.supportFragmentManager)
        }
        findViewById<LinePageIndicator>(ViewIds.indicator)?.let {
            // The indicator is bound to the pager here, so that setCurrentItem below has a pager
            // to move.
            it.setViewPager(findViewById<ViewPager>(ViewIds.pager))
        }
        findViewById<LinePageIndicator>(ViewIds.indicator)?.setCurrentItem(this.position!!)
    }

    inner class ArtworkPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return if (artworks.isNotEmpty()) artworks.size else 0
        }

        /**
         * FragmentStatePagerAdapter may destroy off-screen pages and call getItem again, so each
         * page gets a new fragment whose arguments hold everything it needs.
         */
        override fun getItem(position: Int): Fragment {

            val endereco = artworks[position].filePath
            val name = personName

            val fragment: Fragment = PosterFragment()

            val bundle = Bundle()
            bundle.putString("endereco", endereco)
            // The person's name is passed under the key nome_filme.
            bundle.putString("nome_filme", name)
            fragment.arguments = bundle

            return fragment
        }
    }
}
