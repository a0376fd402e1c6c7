/*
 * Shows map filters as toggle rows whose colors reflect whether each filter's type is in the
 * selected set. The row and type lists start empty and are filled by callers through the live
 * lists returned by getFilters and getAllFilters. A tap only calls onFilterClick; the subclass
 * decides whether to call toggleFilter, which changes the selected set and redraws every row.
 */
package com.orange.oab.smirt.presentation.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.MapFilter
import app.ui.binding.ItemFilterBinding
import com.orange.oab.smirt.domain.model.MapFilterType
import fr.passpass.application.android.R

abstract class MapFilterAdapter() :
    RecyclerView.Adapter<MapFilterAdapter.MapFilterViewHolder>() {

    private val filters: MutableList<MapFilter> = ArrayList<MapFilter>()
    private val allFilters: MutableList<MapFilterType> = ArrayList<MapFilterType>()

    /**
     * Copied once at construction from allFilters, which is still empty then, so the selection
     * starts empty and later additions to allFilters select nothing.
     */
    private var selectedFilters = allFilters.toMutableList()

    abstract fun onFilterClick(filter: MapFilter)

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: MapFilterViewHolder, position: Int) {
        holder.bind(selectedFilters, filters[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapFilterViewHolder {
        val itemBinding =
            ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapFilterViewHolder(itemBinding)
    }

    // the class is a ViewHolder that stores a filter item = 1 row in the list
    class MapFilterViewHolder(private val binding: ItemFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            mSelectedFilters: List<MapFilterType>,
            filter: MapFilter,
            clickListener: MapFilterAdapter
        ) {
            val colorWhite = ContextCompat.getColor(binding.root.context, R.color.white)
            val colorGrey = ContextCompat.getColor(binding.root.context, R.color.grey_dark)

            binding.filterImageView?.setImageResource(filter.image)
            binding.filterTextView?.setText(filter.title)
            binding.filterTextView?.contentDescription = filter.contentDescription

            // Selected rows invert the palette, white icon and text on dark grey instead of dark
            // grey on white; SRC_IN tints the icon's shape with that single color.
            if (mSelectedFilters.contains(filter.filterType)) {
                binding.filterImageView?.setColorFilter(
                    colorWhite,
                    PorterDuff.Mode.SRC_IN
                )
                binding.filterTextView!!.setTextColor(colorWhite)
                binding.root.setBackgroundColor(colorGrey)
            } else {
                binding.filterImageView?.setColorFilter(
                    colorGrey,
                    PorterDuff.Mode.SRC_IN
                )
                binding.filterTextView!!.setTextColor(colorGrey)
                binding.root.setBackgroundColor(colorWhite)
            }

            binding.itemContentLayout.setOnClickListener{ clickListener.onFilterClick(filter) }   }

    }

    /**
     * Adds the type when absent and removes it when present, so this method never adds a
     * duplicate.
     */
    fun toggleFilter(selectedFilter: MapFilter) {
        if (selectedFilters.contains(selectedFilter.filterType))
            selectedFilters.remove(selectedFilter.filterType)
        else
            selectedFilters.add(selectedFilter.filterType)
        notifyDataSetChanged()
    }

    fun getFilters() = filters

    fun getAllFilters() = allFilters

    fun getSelectedFilters() = selectedFilters

    /**
     * Keeps the caller's list itself, so later toggles change that list, and requests no redraw,
     * so rows update only on the next bind or notify.
     */
    fun setSelectedFilters(filters: MutableList<MapFilterType>) {
        selectedFilters = filters
    }
}
