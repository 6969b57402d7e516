/*
 * Feeds a ViewPager with the five tabs of a person's screen. It maps a tab position to a new
 * fragment and to its title string.
 */
package pessoa.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.person.ui.PersonProfileFragment
import app.person.ui.PersonTvFragment
import br.com.zalranor.filme.R
import pessoa.fragment.PersonFragmentMovie
import pessoa.fragment.PersonFragmentPhoto
import pessoa.fragment.PersonFragmentProduction

/** The person screen's tabs: movies, TV shows, profile, crew work and photos. */
class PersonPagerAdapter(private val context: Context, fm: FragmentManager, behavior: Int) :
    FragmentPagerAdapter(fm, behavior) {

    /**
     * Holds the tab titles in tab order. getCount uses its size and getPageTitle indexes it, so a
     * tab added here must also be added to getItem at the same position.
     */
    private val titles = intArrayOf(R.string.filmes, R.string.series, R.string.perfil, R.string.producao, R.string.imagens)

    override fun getCount() = titles.size

    /**
     * Every position past 3 falls to the photo tab, which is position 4 with five titles.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> PersonFragmentMovie()
        1 -> PersonTvFragment()
        2 -> PersonProfileFragment()
        3 -> PersonFragmentProduction()
        else -> PersonFragmentPhoto()
    }

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
}
