/*
 * Shows listings as rows of title, company and location, and passes a tap on the row, its apply
 * button or its save button to one RecyclerItemListener. Each callback gets the row's adapter
 * position and view type. setItems replaces the whole list and makes every row bind again.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import listener.RecyclerItemListener

import model.Listing

import resources.R

/**
 * Rows of recommended listings: a tap opens one, its buttons apply to it or save it.
 */
class RecommendationAdapter(private val activity: Activity) : RecyclerView.Adapter<RecommendationAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.recommendationTitle)
        val company: TextView = view.findViewById(R.id.recommendationCompany)
        val location: TextView = view.findViewById(R.id.recommendationLocation)
        val apply: View = view.findViewById(R.id.recommendationApply)
        val save: View = view.findViewById(R.id.recommendationSave)
    }

    /**
     * Null until setListener is called; taps made before then are dropped.
     */
    private var listener: RecyclerItemListener? = null

    var items: List<Listing> = emptyList()
        private set

    fun setListener(listener: RecyclerItemListener) {
        this.listener = listener
    }

    fun setItems(items: List<Listing>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recommendation, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listing = items[position]
        holder.title.text = listing.title
        holder.company.text = listing.companyName
        holder.location.text = listing.location
        // The position is read when the tap happens, not when the row is bound, so a row that has
        // moved since reports where it is now. It is RecyclerView.NO_POSITION (-1) while the row's
        // binding is pending or it is being removed.
        holder.itemView.setOnClickListener { listener?.onItemClicked(holder.bindingAdapterPosition, holder.itemViewType) }
        holder.apply.setOnClickListener { listener?.onItemApplied(holder.bindingAdapterPosition, holder.itemViewType) }
        holder.save.setOnClickListener { listener?.onItemSaved(holder.bindingAdapterPosition, holder.itemViewType) }
    }
}
