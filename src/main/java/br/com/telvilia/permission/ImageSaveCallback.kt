/*
 * Result callback for writing an image: success gets the written file, failure gets the exception.
 */
package br.com.telvilia.permission

import java.io.File

/** Hears how writing an image to a file ended (PermissionImagens.saveViewAsImage). */
interface ImageSaveCallback {
    fun onSuccess(file: File)
    fun onError(ex: Exception)
}
