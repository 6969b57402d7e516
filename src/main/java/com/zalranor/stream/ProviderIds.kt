/*
 * String resource ids naming four streaming sources, turned into text through a Context's
 * resources when shown.
 */
package com.zalranor.stream

import br.com.zalranor.filme.R

/** The labels of version B's sources. */
object ProviderIds {
    val adult_swim = R.string.adult_swim
    val fubo_tv = R.string.fubo_tv
    val hulu = R.string.hulu
    val google = R.string.google_play
}
