/*
 * Shows a list of favorites, each as a label plus a menu button, and sends taps on either to one
 * optional FavoriteActionListener. setFavorites replaces the whole backing list and redraws every
 * row. Each bound row holds its Favorite, its position and the listener, so handlers report where
 * the tap happened. Taps before setListener, or after it is set to null, do nothing.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavoriteItemBinding
import com.orange.oab.smirt.domain.model.Favorite

class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {

    /**
     * Owned by the adapter and changed only through setFavorites, which clears and refills this
     * same instance rather than replacing it.
     */
    private val favorites = arrayListOf<Favorite>()
    private var listener: FavoriteActionListener? = null

    override fun getItemCount(): Int {
        return favorites.size
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        // The live backing list is passed by reference, so the view holder copies it before
        // handing it to the listener.
        holder.bind(favorites[position], listener, position, favorites)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = FavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteViewHolder(binding)
    }

    fun setFavorites(items: List<Favorite>) {
        favorites.clear()
        favorites.addAll(items)
        notifyDataSetChanged()
    }

    fun setListener(listener: FavoriteActionListener?) {
        this.listener = listener
    }

    class FavoriteViewHolder(private val itemBinding: FavoriteItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The position is captured at bind time; this holds because every data change goes through
         * notifyDataSetChanged and rebinds all rows.
         */
        fun bind(label: Favorite, listener: FavoriteActionListener?, position: Int, items: List<Favorite>) {
            itemBinding.labelText.text = label.label
            itemBinding.labelText.setOnClickListener {
                listener?.onLabelClicked(label, position)
            }
            itemBinding.favoriteLabelButton.setOnClickListener {
                // toList() gives the listener its own copy, so a later setFavorites, which clears
                // the shared list, cannot change what the menu handler received.
                listener?.onLabelMenuClicked(label, itemBinding.favoriteLabelButton, position, items.toList())
            }
        }
    }

    interface FavoriteActionListener {
        fun onLabelClicked(favorite: Favorite, position: Int)
        fun onLabelMenuClicked(favorite: Favorite, button: ImageButton, position: Int, items: List<Favorite>)
    }
}
