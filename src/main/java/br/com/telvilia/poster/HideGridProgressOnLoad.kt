/*
 * Hides a poster cell's progress view when its image loads. The failure counterpart does exactly
 * the same.
 */
package br.com.telvilia.poster

import databinding.PosterItemBinding

import utils.RecyclerUtils

class HideGridProgressOnLoad(
    private val binding: PosterItemBinding
) : () -> Unit {
    override fun invoke() {
        // Hides the progress view of the binding captured when this was built.
        RecyclerUtils.hide(binding.progressPosterGrid)
    }
}
