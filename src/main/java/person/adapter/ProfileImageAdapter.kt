/*
 * Shows a person's profile photos as a grid. Each bind loads the image through
 * UtilityFunctions.loadImage with loaded and error callbacks, then sets a ProfileClickListener
 * that hands the whole list and the name to the photo screen.
 */
package person.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import domain.person.ProfilesItem
import pessoa.adapter.ProfileImageErrorLambda
import pessoa.adapter.ProfileImageLoadedLambda
import rx.internal.util.UtilityFunctions

class ProfileImageAdapter(val context: Context, val items: List<ProfilesItem>?, val personName: String?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProfileImageViewHolder
        // items!! cannot fail here, since a null list makes getItemCount 0 and no bind happens.
        val item = items!![position]
        holder.apply {
            itemView.apply {
                // A null filePath is turned into an empty string before loading, unlike the cast
                // and crew adapters, which pass a nullable path.
                UtilityFunctions.loadImage(
                    posterImage, item.filePath.orEmpty(), 5, ProfileImageLoadedLambda(holder, item), ProfileImageErrorLambda(holder, item), 0, 16)
                // this@ProfileImageAdapter gives the listener the adapter itself, from which it
                // reads items and personName when clicked.
                setOnClickListener(ProfileClickListener(this, holder, this@ProfileImageAdapter, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfileImageViewHolder(parent)

    /**
     * Holds only the progress bar and image view; unlike the cast and crew cells, there is no
     * title text.
     */
    inner class ProfileImageViewHolder(parent: ViewGroup?) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.poster_grid_image, parent, false)) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_poster_grid)
        val posterImage: ImageView = itemView.findViewById(R.id.img_poster_grid)

    }
}
