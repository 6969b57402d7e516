/*
 * Builds a screen from two parallel string arrays, one of list ids and one of list names. Each row
 * shows a name, and a tap starts ListGenericActivity with that list's id and name. The tap also
 * passes a map holding every id and title keyed by position. Nothing is fetched; an anonymous
 * adapter reads the arrays directly.
 */
package lista.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import lista.ListGenericActivity

/**
 * The TMDB lists the app offers: a tap opens the list, with all of them in "bundle" (title0/id0,
 * title1/id1, ...) for its random-list menu.
 */
class ListsFragment(private val layout: Int = R.layout.fragment_list_medias) : BaseFragment() {

    /**
     * The layout defaults to fragment_list_medias. Whichever layout is used must contain
     * recycle_listas.
     */
    override fun getLayoutId() = layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two arrays are parallel: index i of one must match index i of the other, and nomes
        // needs at least as many entries as ids.
        val ids = resources.getStringArray(R.array.listas_id)
        val nomes = resources.getStringArray(R.array.listas_nome)
        // A HashMap is Serializable, so putExtra carries the whole map in the intent.
        val bundle = HashMap<String, String>()
        // Example: with ids [a, b], the map holds id0=a, title0=nomes[0], id1=b and
        // title1=nomes[1].
        ids.indices.forEach {
            bundle["id$it"] = ids[it]
            bundle["title$it"] = nomes[it]
        }
        view.findViewById<RecyclerView>(ViewIds.recycle_listas).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // The row count follows ids, which is why nomes must be at least as long.
                override fun getItemCount() = ids.size

                // simple_list_item_1 is a single TextView, which the cast in onBindViewHolder
                // relies on.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = nomes[position]
                    holder.itemView.setOnClickListener {
                        // The id and name are taken for the position the row was bound at.
                        startActivity(Intent(context, ListGenericActivity::class.java).putExtra("lista_id", ids[position])
                            .putExtra("lista_nome", nomes[position]).putExtra("bundle", bundle))
                    }
                }
            }
        }
    }
}
