/*
 * Generic RecyclerView adapter that inflates one layout resource for every row and hands each
 * row's item to the subclass through bindItem. setItems replaces the whole backing list and
 * redraws every row.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for display list of item
 */
abstract class BaseListAdapter<T>(private val layoutId: Int) :
    RecyclerView.Adapter<SimpleViewHolder>() {

    /**
     * Called from onBindViewHolder with the item already looked up at that position; the subclass
     * fills the plain view holder itself.
     */
    abstract fun bindItem(holder: SimpleViewHolder, item: T, position: Int)

    val items = mutableListOf<T>()

    override fun getItemCount(): Int = items.size

    /**
     * A null or empty list leaves the adapter empty, so passing null clears it.
     */
    fun setItems(list: List<T>?) {
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holderGeneric: SimpleViewHolder, position: Int) {
        bindItem(holderGeneric, items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    }
}
