package br.com.telvilia.permission

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.widget.ImageView

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver


import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Provides logic to save a view as a bitmap image file.
 *
 * @property registry The ActivityResultRegistry instance to use for
 * requesting and handling permissions.
 * @property permissionCallback The callback to handle the result of the
 * permission request.
 */
class PermissionImagens(
    val registry: ActivityResultRegistry,
    val permissionCallback: ActivityResultCallback<Map<String, Boolean>>
) : DefaultLifecycleObserver {

    /**
     * Assigned only in onCreate(owner). Because it is lateinit, calling requestStoragePermissions before
     * then throws.
     */
    lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>

    var storageGranted = false

    var requestPending = false

    /** Made by createPermissionCallback for a save that waits for the permission (saveImage). */
    var pendingCallback: ActivityResultCallback<Map<String, Boolean>>? = null

    override fun onCreate(owner: LifecycleOwner) {
        // A key of its own names this launcher in the registry. Results go to the constructor's
        // permissionCallback, then once to the pending save's callback.
        permissionsLauncher = registry.register(
            "key" + hashCode(), owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            permissionCallback.onActivityResult(it)
            pendingCallback?.onActivityResult(it)
            pendingCallback = null
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }


    // App-specific pictures directory, or the external cache directory if it is unavailable
    fun getPicturesDirectory(context: Context): File {
        // getExternalFilesDir returns null when shared storage is unavailable, so the cache
        // directory is the fallback.
        val file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (file != null) {
            if (!file.exists()) {
                file.mkdir()
            }
            return file
        }
        return File(context.externalCacheDir, "")
    }

    /**
     * Saves the contents of an ImageView as a JPEG file in the app's Pictures
     * directory on external storage. If that directory is not available, the
     * image is saved in the external cache directory.
     *
     * @param context The context used to access the directories and resources.
     * @param view The ImageView to save.
     * @param name The name of the file to save the image as.
     * @param callback The callback to notify when the operation is complete.
     * If successful, the File object representing the saved image file is
     * passed to the callback; otherwise the exception is passed.
     */
    fun saveViewAsImage(
        context: Context, view: ImageView, name: String, callback: ImageSaveCallback
    ) {
        // Failures from the directory lookup, file creation or writing all go to onError.
        // onSuccess runs only after writeBitmap returns normally.
        try {
            val dir = getPicturesDirectory(context)
            val file = File(dir, name)
            val bitmapDrawable = view.drawable
            // With no drawable or a non-bitmap drawable this is null. The file is still created,
            // nothing is written, and onSuccess still fires.
            val bitmap = (bitmapDrawable as? BitmapDrawable)?.bitmap
            writeBitmap(file, bitmap) {
                callback.onSuccess(file)
            }
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    fun writeBitmap(file: File, bitmap: Bitmap?, callback: () -> Unit) {
        // FileOutputStream truncates an existing file, so a same-named image is overwritten.
        if (!file.exists())  file.createNewFile()
        val ostream = FileOutputStream(file)
        ostream.use {
        // Quality 100 is the top of the 0–100 JPEG scale.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, ostream)
        // If compress, flush or close throws, the stream is closed, callback is skipped and the
        // exception reaches the caller's catch.
        ostream.flush()
        ostream.close()
        }
        callback()
    }


    /**
     * Requests storage permissions using the permissions launcher.
     */
    fun requestStoragePermissions() {
        permissionsLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }


    /**
     * Callback for the permission request.
     */
    fun createPermissionCallback(callback: () -> Unit): ActivityResultCallback<Map<String, Boolean>> =
        ActivityResultCallback {
            // all() over an empty map is true, so an empty result still sets storageGranted to
            // true.
            storageGranted = it.all { entry -> entry.value }
            // The callback runs only when every permission was granted and requestPending is
            // already true.
            if (storageGranted) { if (requestPending) callback() }
        }



    // Only the write permission decides the result.
    fun hasStoragePermissions(context: Context): Boolean {
        // This local shadows the storageGranted property, which this check leaves unchanged.
        var storageGranted = true
        val notGrantedPermissions: MutableList<String> = mutableListOf()
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notGrantedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            storageGranted = false
            notGrantedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return storageGranted
    }

    /**
     * Saves an image file to the device's public storage directory.
     *
     * @param context - The context used to access the device's file system.
     * @param file - The image file to save.
     * @param callback - A lambda function to call after the image is saved.
     */
    fun saveImage(
        context: Context,
        file: File,
        callback: () -> Unit
    ) {
        if (hasStoragePermissions(context)) {
            if (hasStoragePermissions(context)) {
                // The callback fires only when the MediaStore copy reports success.
                if (insertImageIntoMediaStore(context, file)) callback()
            } else {
                requestStoragePermissions()
            }
        } else {
            val onGranted = { if (insertImageIntoMediaStore(context, file)) callback() }
            requestPending = true
            pendingCallback = createPermissionCallback(onGranted)
            requestStoragePermissions()
        }
    }


    /**
     * Copies the image file into the MediaStore and returns whether it
     * succeeded. */
    fun insertImageIntoMediaStore(context: Context, file: File): Boolean {
        val TAG = PermissionImagens::class.java.name
        Log.d(TAG,file.absolutePath)
        // VOLUME_EXTERNAL_PRIMARY exists from API 29 (Q). Older versions use EXTERNAL_CONTENT_URI.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else null

        val contentUri = collection
            ?: MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val contentValues = ContentValues().apply {
            // currentThreadTimeMillis is this thread's CPU time, not wall-clock time. For example,
            // 1532 with "poster.jpg" gives "1532poster.jpg".
            put(MediaStore.Images.Media.DISPLAY_NAME, "${SystemClock.currentThreadTimeMillis()}${file.name}")
            // writeBitmap always writes JPEG, whatever the file name says.
            put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg")
        }

        try {
            // A null insert result becomes an IOException, so it takes the same false path as a
            // write error.
            val uri = context.contentResolver.insert(contentUri, contentValues)
                ?: throw IOException("Couldn't create MediaStore entry")
            Log.d(TAG, uri.path.toString())
            // A null stream writes nothing, yet the method still returns true.
            context.contentResolver.openOutputStream(uri).use { os ->
                os?.write(file.readBytes())
                os?.flush()
                os?.close()
            }
        } catch (e: IOException) {
            Log.d("UTILS",e.toString())
            e.printStackTrace()
            return false
        }
        return true
    }
}
