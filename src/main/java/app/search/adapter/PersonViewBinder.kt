/*
 * Creates and fills rows for person results in the search list. bind loads the profile picture and
 * name, attaches a PersonClickListener to the row, and builds the row's content description from
 * the name, the known-for label and each shown title. It then fills knownForContainer with small
 * posters of the person's known-for works. Each poster gets a ResultClickListener that opens that
 * movie or show. bindViewHolder expects a PersonHolder and a SearchResult, or its casts throw.
 */
package app.search.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.ItemDelegate
import br.com.zalranor.filme.R
import domain.ViewType
import domain.search.SearchResult
import rx.internal.util.UtilityFunctions

class PersonViewBinder : ItemDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return (PersonHolder(parent))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, type: ViewType, context: Context?) {
        (holder as PersonHolder).bind(type)
    }

    /**
     * parent is kept as a property because bind inflates the known-for posters with its context.
     */
    inner class PersonHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_list_person_adapter, parent, false)
        ) {

        val poster: ImageView = itemView.findViewById(R.id.img_search)
        val name: TextView = itemView.findViewById(R.id.search_name)
        val knownForContainer: LinearLayoutCompat = itemView.findViewById(R.id.container_know)

        fun bind(type: ViewType) {
            val item = type as SearchResult
            val view = itemView

            UtilityFunctions.loadImage(poster, item.profilePath, 4, null, null, R.drawable.person, 12)

            val personName = item.name

            if (personName != null) {
                name.text = (personName)
                view.contentDescription = personName
            }

            // For a person named Ann with two shown titles, the description ends as "Ann -
            // <know_for text> Title1 Title2", with each title appended in the loop below.
            view.contentDescription =
                "${view.contentDescription} - ${view.context.getString(R.string.know_for)}"

            view.setOnClickListener(
                PersonClickListener(
                    view,
                    this,
                    item
                )
            )

            // Show up to three known-for posters that have an image
            knownForContainer.removeAllViews()
            // removeAllViews above runs on every bind so that a recycled holder does not keep the
            // posters of the person it showed before.
            if (!item.knownFor.isNullOrEmpty()) {

                // Entries whose posterPath has no text are dropped before the limit is applied, so
                // five entries with two lacking posters still show three.
                item.knownFor
                    .filter { UtilityFunctions.hasText(it.posterPath) }
                    .take(3)
                    .forEach {

                        // Movies are described by their title, and any other media type by its
                        // name.
                        val description = {
                            if (it.mediaType == "movie") it.title else it.name
                        }
                        view.contentDescription =
                            "${view.contentDescription} ${description()}"

                        Log.d("person", "${it.name}")
                        knownForContainer.addView(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.poster_person, null, false).apply {

                                    findViewById<ImageView>(R.id.img_poster_grid).apply {
                                        UtilityFunctions.loadPoster(this, it.posterPath, 2, null, null, 0, 28)
                                        // Each poster is kept out of accessibility focus because
                                        // its title is already part of the row's content
                                        // description.
                                        importantForAccessibility =
                                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                        isFocusableInTouchMode = false
                                        setOnClickListener(
                                            ResultClickListener(
                                                it,
                                                this@PersonHolder
                                            )
                                        )
                                    }

                                }
                        )
                    }


            }

        }
    }


}
