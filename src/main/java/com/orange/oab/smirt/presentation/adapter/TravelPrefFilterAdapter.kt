/*
 * Shows travel preference filters as rows with a highlighted background for each selected filter
 * type and forwards taps to the abstract onFilterClick. The item list is given to the constructor
 * and exposed as is, while the selected types live in a private list that setSelectedFilters
 * refills and toggleFilter flips, each followed by a full redraw. Every bind reads the current
 * selection passed in by onBindViewHolder.
 */
package com.orange.oab.smirt.presentation.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFilterPrefBinding
import com.orange.oab.smirt.domain.model.TravelPrefFilterDetail
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import fr.passpass.application.android.R

abstract class TravelPrefFilterAdapter(val travelPrefFilter: MutableList<TravelPrefFilterDetail> = ArrayList()) :
    RecyclerView.Adapter<TravelPrefFilterAdapter.TravelPrefFilterViewHolder>() {

    abstract fun onFilterClick(filter: TravelPrefFilterDetail)

    private val selectedFilters: MutableList<TravelPrefFilterType> = mutableListOf()

    fun getSelectedFilters() = selectedFilters

    fun getFilterItems() = travelPrefFilter

    /**
     * Copies the given types instead of keeping the caller's list, so later toggles leave that
     * list unchanged.
     */
    fun setSelectedFilters(selectedFilters: List<TravelPrefFilterType>) {
        this.selectedFilters.clear()
        this.selectedFilters.addAll(selectedFilters)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = travelPrefFilter.size

    override fun onBindViewHolder(holder: TravelPrefFilterViewHolder, position: Int) {
        holder.bind(selectedFilters, travelPrefFilter[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelPrefFilterViewHolder {
        val itemBinding =
            ItemFilterPrefBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TravelPrefFilterViewHolder(itemBinding)
    }

    // the class is a ViewHolder that stores a filter item = 1 row in the list
    class TravelPrefFilterViewHolder(private val binding: ItemFilterPrefBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            selectedFilters: List<TravelPrefFilterType>,
            filter: TravelPrefFilterDetail,
            clickListener: TravelPrefFilterAdapter
        ) {
            val backgroundDrawableSelected: Drawable? =
                ContextCompat.getDrawable(binding.root.context, R.drawable.bg_filter_selected)

            // The icon resource comes from sortOrder and the text from filterId, since these
            // fields are passed straight to setImageResource and setText.
            binding.filterImageView?.setImageResource(filter.sortOrder)
            binding.filterTextView?.setText(filter.filterId)

            // Selection is matched by type, so two items sharing one filterType highlight and
            // toggle together.
            if (selectedFilters.contains(filter.filterType)) {
                binding.root.background = backgroundDrawableSelected
                // The spoken description is the label, a comma and a space, then a localized
                // activated or not-activated suffix.
                binding.filterTextView?.contentDescription =
                    filter.label + ", " +
                            binding.root.context.getString(R.string.content_description_filter_activated)
            } else {
                // Unselected rows get a transparent color in place of the selected drawable, which
                // also clears that drawable from a recycled row.
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.transparent
                    )
                )
                binding.filterTextView?.contentDescription =
                    filter.label + ", " +
                            binding.root.context.getString(R.string.content_description_filter_not_activated)

            }

            binding.itemContentLayout.setOnClickListener{ clickListener.onFilterClick(filter) }
        }

    }

    /**
     * Same add-if-absent, remove-if-present rule as the map filter adapter, keyed by filterType.
     */
    fun toggleFilter(selectedFilter: TravelPrefFilterDetail) {
        if (selectedFilters.contains(selectedFilter.filterType))
            selectedFilters.remove(selectedFilter.filterType)
        else
            selectedFilters.add(selectedFilter.filterType)
        notifyDataSetChanged()
    }
}
