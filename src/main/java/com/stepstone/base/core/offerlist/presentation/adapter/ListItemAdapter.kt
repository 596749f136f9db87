/*
 * Keeps the result items and a flag for a trailing loading row, and rebuilds every row on each
 * submit. View types split at the end of the items: positions below the item count are listings,
 * and the one after them is the loading row. A listing row binds only when its item is an Offer,
 * and its clicks report the row's current adapter position to whichever listener was set last.
 */
package com.stepstone.base.core.offerlist.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import lb.ResultListItem
import listeners.RecyclerItemListener
import resources.R

/**
 * The rows of a result list: one per listing, then a loading row while more pages can come.
 * Clicks on a row and on its save button go to the listener.
 */
class ListItemAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ResultListItem> = emptyList()
    private var showLoadingRow = false
    private var listener: RecyclerItemListener? = null

    /**
     * A vertical divider decoration, built once per adapter, for the list that uses this adapter
     * to add.
     */
    val itemDecoration: RecyclerView.ItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

    fun setListener(listener: RecyclerItemListener) {
        this.listener = listener
    }

    fun submitItems(items: List<ResultListItem>, showShowMoreButton: Boolean) {
        this.items = items
        // An empty list never gets the loading row: 0 items with true gives 0 rows, while 5 items
        // with true gives 6.
        showLoadingRow = showShowMoreButton && items.isNotEmpty()
        // Redraws all rows, with no per-item diff.
        notifyDataSetChanged()
    }

    /**
     * Null for a position past the items, such as the loading row, or for an item that is not an
     * Offer.
     */
    fun listingAt(position: Int): ResultListItem.Offer? = items.getOrNull(position) as? ResultListItem.Offer

    /**
     * One extra row for the loading row when it is shown.
     */
    override fun getItemCount() = items.size + if (showLoadingRow) 1 else 0

    /**
     * Only the loading row sits at position items.size, e.g. position 5 when there are five items.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) VIEW_TYPE_LISTING else VIEW_TYPE_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LISTING) {
            ListingViewHolder(inflater.inflate(R.layout.item_result_list_listing, parent, false))
        } else {
            // An anonymous holder, because the loading row only shows its layout and binds
            // nothing.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_result_list_loading, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListingViewHolder) {
            // Items that are not Offers get no bind call.
            listingAt(position)?.let { holder.bind(it) }
        }
    }

    private inner class ListingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.listingTitle)
        private val company: TextView = view.findViewById(R.id.listingCompany)
        private val location: TextView = view.findViewById(R.id.listingLocation)
        private val easyApply: View = view.findViewById(R.id.listingEasyApply)
        private val save: Button = view.findViewById(R.id.listingSave)

        init {
            // adapterPosition is read at click time, so it follows rows that moved since binding,
            // and it can be RecyclerView.NO_POSITION while a row is being removed; the same value
            // goes in both arguments.
            view.setOnClickListener { listener?.onListingClicked(adapterPosition, adapterPosition) }
            save.setOnClickListener { listener?.onSaveClicked(adapterPosition, adapterPosition) }
        }

        fun bind(item: ResultListItem.Offer) {
            val listing = item.listing
            title.text = listing.listing.title
            // Listings already seen get the seen title colour, and the rest get plain black.
            title.setTextColor(
                if (listing.isSeen) ContextCompat.getColor(context, R.color.result_list_seen_title)
                else ContextCompat.getColor(context, android.R.color.black)
            )
            company.text = listing.listing.companyName
            location.text = listing.listing.location
            easyApply.visibility = if (listing.listing.isEasyApply) View.VISIBLE else View.GONE
            // The label shows whether the listing is already saved.
            save.setText(if (listing.isSaved) R.string.result_list_saved else R.string.result_list_save)
        }
    }

    /**
     * The two view types that getItemViewType returns.
     */
    companion object {
        private const val VIEW_TYPE_LISTING = 0
        private const val VIEW_TYPE_LOADING = 1
    }
}
