/*
 * Wraps each window of ads as one ViewType, so ad rows can be mixed into a movie list alongside
 * item rows.
 */
package domain.movie

import domain.ViewType

/**
 * An ad row (type 3) of a movie list, holding one window of loaded native ads. The ads are kept
 * untyped so the row does not depend on the ads SDK; the row's delegate casts them.
 */
data class ListAd(val ads: List<*>) : ViewType {

    /**
     * Constant 3, so every ad row goes to the same delegate.
     */
    override fun getViewType(): Int = 3

    companion object {
        /**
         * One row per window, in order; no windows give no rows.
         */
        @JvmStatic
        fun fromAds(windows: List<List<*>>): List<ViewType> = windows.map { ListAd(it) }
    }
}
