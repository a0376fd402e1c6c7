/*
 * Shows favorites as rows and forwards row button taps to three abstract callbacks that a subclass
 * implements. setFavorites copies the given list and redraws every row. onBindViewHolder passes
 * the favorite at the row's position together with the adapter itself, which the view holder uses
 * as its click listener. The holder first hides all optional views, then picks an address, line or
 * stop layout from the favorite's type.
 */
package com.orange.oab.smirt.presentation.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFavoriteListBinding
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import fr.passpass.application.android.R

abstract class FavoriteListAdapter : RecyclerView.Adapter<FavoriteListAdapter.FavoriteViewHolder>() {

    /**
     * Private copy of the list last given to setFavorites, so later changes to the caller's list
     * do not reach it.
     */
    private val favorites: MutableList<Favorite> = mutableListOf()

    override fun getItemCount(): Int = favorites.size

    fun setFavorites(favoriteList: List<Favorite>) {
        favorites.clear()
        favorites.addAll(favoriteList)
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    abstract fun onFavoriteDeleteClick(favorite: Favorite)
    abstract fun onFavoriteEditClick(favorite: Favorite)
    abstract fun onFavoriteAlertClick(favorite: Favorite)

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(favorites[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val itemBinding =
            ItemFavoriteListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteViewHolder(itemBinding)
    }

    // the class is a ViewHolder that stores a favorite item = 1 row in the list
    class FavoriteViewHolder(private val binding: ItemFavoriteListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Builds two-line text: the favorite's own label in bold, then the address label. For a
         * label "Work" the text is "Work\n" followed by the address, and bold covers indices 0 to
         * 4, leaving the newline and the address in normal weight.
         */
        private fun bindAddress(
            favorite: Favorite,
        ) {
            val text = "${favorite.label}\n${favorite.address.label}"

            val spannableText = SpannableString(text)
            spannableText.setSpan(StyleSpan(Typeface.BOLD),
                0,
                favorite.label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // When the address label equals the localized current-position string, that part is
            // also drawn in blue; the span starts where indexOf first finds the address label in
            // the combined text.
            if (favorite.address.label == binding.root.context.getString(R.string.label_my_current_position)) {
                spannableText.setSpan(
                    ForegroundColorSpan(binding.root.context.getColor(R.color.blue)),
                    text.indexOf(favorite.address.label),
                    text.indexOf(favorite.address.label) + favorite.address.label.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.addressFavoriteTextView.setText(spannableText, TextView.BufferType.SPANNABLE)
            binding.addressFavoriteTextView.visibility = View.VISIBLE
            // Only address favorites show the edit button; the line and stop paths leave it hidden
            // as bind set it.
            binding.editFavoriteButton.visibility =
                View.VISIBLE

            // If address use spannable to bold the title
        }

        /**
         * Line favorites show the line and network names without a blank check and always show the
         * notification button, but no edit button.
         */
        private fun bindLine(
            favorite: Favorite,
        ) {
            binding.lineFavoriteTextView.text = "${favorite.line.name}"
            binding.lineFavoriteTextView.visibility = View.VISIBLE
            binding.networkFavoriteTextView.text = "${favorite.network.name}"
            binding.networkFavoriteTextView.visibility = View.VISIBLE
            binding.notifFavoriteButton.visibility = View.VISIBLE
        }

        private fun bindStop(favorite: Favorite) {

            // If Stop we show "name" then "line name" then line network name
            val title = SpannableString(favorite.stop.name)
            title.setSpan(StyleSpan(Typeface.BOLD),
                0,
                favorite.stop.name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.addressFavoriteTextView.setText(title, TextView.BufferType.SPANNABLE)
            binding.addressFavoriteTextView.visibility = View.VISIBLE

            // Line name and direction share one view, which is hidden whenever the line name is
            // blank, even if a direction is present.
            binding.lineFavoriteTextView.text = "${favorite.line.name}\n${favorite.direction}"
            binding.lineFavoriteTextView.visibility =
                if (favorite.line.name.isNotBlank()) View.VISIBLE else View.GONE
            binding.networkFavoriteTextView.text = "${favorite.line.networkName}"
            if (favorite.line.networkName.isBlank()) // if line description is empty
                binding.networkFavoriteTextView.text =
                    "${favorite.network.name}" // then we use get the network name

            // Hidden only when both the line's network name and the favorite's network name are
            // blank.
            binding.networkFavoriteTextView.visibility =
                if (favorite.line.networkName.isBlank() && favorite.network.name.isBlank()) View.GONE else View.VISIBLE

            // These four stop place types get no notification button; any other value, including
            // one not listed here, shows it.
            when (favorite.stopPlaceType) {
                "BikeSharingStation",
                "CarSharingStation",
                "HarbourPort",
                "FerryPort" -> {
                    binding.notifFavoriteButton.visibility = View.GONE
                }
                else -> binding.notifFavoriteButton.visibility =
                    View.VISIBLE
            }
        }

        /**
         * Runs on every bind, including recycled rows, so the listeners below are reassigned each
         * time to capture the current favorite instead of one bound earlier.
         */
        fun bind(
            favorite: Favorite,
            listener: FavoriteListAdapter,
        ) {
            // Rows are recycled, so every view is hidden first and each bind path then shows the
            // views it lists.
            binding.addressFavoriteTextView.visibility = View.GONE
            binding.lineFavoriteTextView.visibility = View.GONE
            binding.networkFavoriteTextView.visibility = View.GONE
            binding.notifFavoriteButton.visibility = View.GONE
            binding.editFavoriteButton.visibility = View.GONE
            when (favorite.favoriteType) {
                FavoriteType.ADDRESS -> bindAddress(favorite)
                FavoriteType.LINE -> bindLine(favorite)
                FavoriteType.STOP -> bindStop(favorite)
                // NONE leaves every optional view hidden; the delete button, whose visibility bind
                // never changes, keeps the state the layout gives it.
                FavoriteType.NONE -> Unit
            }

            binding.deleteFavoriteButton.setOnClickListener { listener.onFavoriteDeleteClick(favorite) }

            binding.notifFavoriteButton.setOnClickListener { listener.onFavoriteAlertClick(favorite) }

            binding.editFavoriteButton.setOnClickListener { listener.onFavoriteEditClick(favorite) }

        }
    }
}
