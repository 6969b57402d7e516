/*
 * Names view ids as constants for screens that refer to them through this object. Each one equals
 * its R.id field, so a lookup through ViewIds finds the same view as a lookup through R.id.
 */
package br.com.zalranor.filme

/** The view ids that the screens look up by these names. */
object ViewIds {
    /**
     * const requires compile-time values, so these hold only while the R.id fields are final
     * constants.
     */
    const val adView = R.id.adView
    const val follow_title = R.id.follow_title
    const val frame_list_filme = R.id.frame_list_filme
    const val imgFilmes = R.id.imgFilmes
    const val indicator = R.id.indicator
    const val linear_lista = R.id.linear_lista
    const val menu_item_favorite = R.id.menu_item_favorite
    const val menu_item_rated = R.id.menu_item_rated
    const val menu_item_watchlist = R.id.menu_item_watchlist
    const val pager = R.id.pager
    const val progress = R.id.progress
    const val progress_filmes_lista = R.id.progress_filmes_lista
    const val progress_horizontal = R.id.progress_horizontal
    const val recycleView_favorite = R.id.recycleView_favorite
    const val recycleView_person_popular = R.id.recycleView_person_popular
    const val recycleView_poster_grid = R.id.recycleView_poster_grid
    const val recycleView_temporada = R.id.recycleView_temporada
    const val recycle_listas = R.id.recycle_listas
    const val title = R.id.title
    const val title_filmes_lista = R.id.title_filmes_lista
    const val txt_listas = R.id.txt_listas
    const val viewPager_person = R.id.viewPager_person
}
