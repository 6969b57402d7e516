/*
 * Sharing step after a poster image is saved: builds a send intent for the file. A failed save
 * shows an error instead.
 */
package br.com.telvilia.poster

import android.content.Intent
import androidx.core.content.FileProvider
import br.com.telvilia.permission.ImageSaveCallback
import java.io.File
import utils.RecyclerUtils

/** Shares the poster image written to [File] through the app's file provider, in a chooser. */
class PosterShareCallback(private val fragment: PosterScrollFragment) : ImageSaveCallback {
    override fun onSuccess(file: File) {
        val context = fragment.requireContext()
        val intent = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".provider", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser's title includes the show's name.
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.compartilhar, fragment.nameTvshow)))
    }

    override fun onError(ex: Exception) = RecyclerUtils.toast(fragment, R.string.erro_na_gravacao_imagem)
}
