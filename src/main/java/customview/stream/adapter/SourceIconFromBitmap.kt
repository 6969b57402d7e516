/*
 * A (Bitmap?) -> Unit function object that can be handed to whatever delivers a bitmap. Each call
 * replaces the row's icon, wrapping the bitmap with the row's own resources so the drawable takes
 * the screen density into account.
 */
package customview.stream.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.content.res.AppCompatResources
import br.com.zalranor.filme.R
import customview.SourceItem

class SourceIconFromBitmap(private val sourceItem: SourceItem) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap shows the question drawable instead.
        sourceItem.iconSource = if (bitmap != null) {
            // If the wrapped drawable has no current state, the question drawable is used.
            BitmapDrawable(sourceItem.resources, bitmap).current ?: AppCompatResources
                .getDrawable(sourceItem.context, R.drawable.question)
        } else AppCompatResources.getDrawable(sourceItem.context, R.drawable.question)
    }
}
