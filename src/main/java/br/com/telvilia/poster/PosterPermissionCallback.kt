/*
 * Handles the result of asking for storage permissions on a poster page.
 */
package br.com.telvilia.poster

import androidx.activity.result.ActivityResultCallback
import utils.RecyclerUtils

/** The answer to the storage permission request of a poster page: once granted, the save runs again. */
class PosterPermissionCallback(private val fragment: PosterScrollFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Every requested permission must be granted; an empty result counts as a denial. Clicking
        // the save button replays its handler.
        if (result.isNotEmpty() && result.values.all { it }) fragment.binding?.salvar?.performClick()
        else RecyclerUtils.toast(fragment, R.string.permitir_acesso_armazenamento)
    }
}
