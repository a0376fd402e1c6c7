/*
 * Abstract RecyclerView adapter for favorite itineraries, whose subclass supplies the connection
 * check and the reactions to item clicks. showItineraries refills the list and drives a shared
 * message view from the binding: when connected it shows the given itineraries, otherwise it keeps
 * the list empty and turns the message into a login prompt. Each ViewHolder gets the adapter
 * itself as its listener in bind, so its buttons call back into the abstract methods.
 * displayLoader lets the subclass swap one row's delete button for a loader.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavoriteItineraryBinding
import app.ui.binding.ItemFavoriteItineraryBinding
import fr.passpass.application.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model.Itinerary

abstract class FavoriteItineraryRecyclerViewAdapter :
    RecyclerView.Adapter<FavoriteItineraryRecyclerViewAdapter.ViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; only showItineraries changes it.
     */
    private val itineraries: MutableList<Itinerary> = mutableListOf()

    fun showItineraries(itineraries: List<Itinerary>, binding: FavoriteItineraryBinding) {
        // The list is cleared and the change announced first, so a disconnected user sees an empty
        // list rather than the previous itineraries.
        this.itineraries.clear()
        notifyDataSetChanged()
        val isConnected = isConnected()
        if (isConnected) {
            this.itineraries.addAll(itineraries)
            binding.connectionNeededTextView.setText(R.string.msg_add_favorite_itinerary)
            binding.connectionNeededTextView.setOnClickListener(null)
        } else if (!isConnected) {
            binding.connectionNeededTextView.setText(R.string.msg_favorite_connection_needed)
            binding.connectionNeededTextView.setOnClickListener {
                onLoginRequested()
            }
        }
        // Runs after both branches: the message shows whenever the list stayed empty, that is when
        // offline, or when connected with no itineraries.
        binding.connectionNeededTextView.visibility =
            if (this.itineraries.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return itineraries.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itineraries[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemFavoriteItineraryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    abstract fun isConnected(): Boolean
    abstract fun onItineraryDeleteClick(holder: ViewHolder, itinerary: Itinerary)
    abstract fun onItinerarySelected(itinerary: Itinerary)
    abstract fun onItineraryRefreshClick(itinerary: Itinerary)
    abstract fun onLoginRequested()

    class ViewHolder(itemBinding: ItemFavoriteItineraryBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding

        fun bind(
            itinerary: Itinerary,
            listener: FavoriteItineraryRecyclerViewAdapter,
        ) {
            // Only hides the delete button; otherwise its visibility comes from the layout or from
            // displayLoader(false).
            if (!listener.isConnected()) {
                binding.deleteFavoriteButton.visibility = View.GONE
            }
            // When the end label equals the current-position label, the start view shows the start
            // label instead; otherwise it shows the end label.
            if (itinerary.endLabel == binding.root.context.getString(R.string.label_my_current_position)) {
                binding.startAddressFavoriteTextView.text = itinerary.startLabel
            } else {
                binding.startAddressFavoriteTextView.text = itinerary.endLabel
            }
            binding.arrivalAddressFavoriteTextView.text = itinerary.startAddress
            binding.goFavoriteButton.setOnClickListener {
                listener.onItinerarySelected(itinerary)
            }
            binding.deleteFavoriteButton.setOnClickListener {
                listener.onItineraryDeleteClick(this, itinerary)
            }
            binding.refreshItineraryButton.setOnClickListener {
                listener.onItineraryRefreshClick(itinerary)
            }
        }

        fun displayLoader(display: Boolean) {
            // Launching on the main dispatcher applies the visibility change on the UI thread,
            // whichever thread calls this.
            GlobalScope.launch(Dispatchers.Main) {
                if (display) {
                    binding.deleteFavoriteButton.visibility = View.GONE
                    binding.deleteLoader.visibility = View.VISIBLE
                } else {
                    binding.deleteLoader.visibility = View.GONE
                    binding.deleteFavoriteButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
