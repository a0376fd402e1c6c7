/*
 * Adapter showing recent addresses as single text rows and reporting the tapped row's address to
 * the click listener given at construction; setRecentAddresses replaces the whole list and
 * refreshes every row.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemListDefaultBinding
import app.model.RecentAddress

class RecentAddressRecyclerViewAdapter(private val mClickListener: RecentAddressClickListener) :
    RecyclerView.Adapter<RecentAddressRecyclerViewAdapter.ViewHolder>() {

    private val recentAddresses: MutableList<RecentAddress> = mutableListOf()

    override fun getItemCount(): Int {
        return recentAddresses.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(recentAddresses[position], mClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemListDefaultBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    fun setRecentAddresses(recentAddressList: List<RecentAddress>) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not shown until this is called again.
        recentAddresses.clear()
        recentAddresses.addAll(recentAddressList)
        notifyDataSetChanged()
    }

    class ViewHolder(itemBinding: ItemListDefaultBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding

        fun bind(
            recentAddress: RecentAddress,
            clickListener: RecentAddressClickListener,
        ) {
            binding.itemTextView.text = recentAddress.address
            // The listener sits on the content layout, not the row root, and captures the address
            // bound to this row; rebinding replaces it.
            binding.contentLayoutAddress.setOnClickListener {
                clickListener.onRecentAddressClick(recentAddress)
            }
        }
    }

    interface RecentAddressClickListener {
        fun onRecentAddressClick(recentAddress: RecentAddress)
    }
}
