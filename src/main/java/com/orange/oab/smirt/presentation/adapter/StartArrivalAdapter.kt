/*
 * Lists start and arrival choices with a single row layout and leaves click handling to subclasses
 * through onItemClick. setItems and clear replace or empty the internal list and then refresh the
 * whole RecyclerView. Each bound row shows the item's label, is coloured blue for MY_POSITION and
 * dark grey otherwise, and routes clicks on its address layout back to the adapter.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import app.ui.binding.ItemListDefaultBinding
import fr.passpass.application.android.R

abstract class StartArrivalAdapter : RecyclerView.Adapter<StartArrivalAdapter.StartArrivalViewHolder>() {
    /**
     * Owned copy of the rows; setItems copies entries in, so later changes to the caller's list
     * are not seen.
     */
    private val items = mutableListOf<StartArrivalItem>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: StartArrivalViewHolder, position: Int) {
        // The adapter itself is passed as the click target so the row can call the subclass's
        // onItemClick.
        holder.bind(items[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StartArrivalAdapter.StartArrivalViewHolder {
        return StartArrivalViewHolder(
            ItemListDefaultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setItems(items: List<StartArrivalItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class StartArrivalViewHolder(private val binding: ItemListDefaultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both colour branches are always applied, so recycled rows never keep the previous row's
         * colour.
         */
        fun bind(item: StartArrivalItem, listener: StartArrivalAdapter) {
            binding.itemTextView.text = item.label
            // The click listener sits on the address layout, not on the row root.
            binding.contentLayoutAddress.setOnClickListener {
                onRowClick(listener, item, it)
            }
            binding.itemTextView.setTextColor(
                if (item.itemType == StartArrivalItemType.MY_POSITION) binding.root.context.getColor(R.color.blue)
                else binding.root.context.getColor(R.color.grey_dark)
            )
        }

        private fun onRowClick(listener: StartArrivalAdapter, item: StartArrivalItem, it: View) {
            listener.onItemClick(item)
        }
    }

    /**
     * Empties the rows and refreshes the whole list.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Subclasses decide what choosing a start or arrival entry does.
     */
    abstract fun onItemClick(item: StartArrivalItem)
}
