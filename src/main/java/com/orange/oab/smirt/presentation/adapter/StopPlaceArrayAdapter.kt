/*
 * Feeds stop suggestions to an autocomplete field, showing each stop's searchLabel in the
 * dropdown. setItems fills a private list and notifies, and getFilter wraps that same list in a
 * filter. The filter passes the entire list through for any typed text. Row text is read through
 * ArrayAdapter's own getItem, not from the private list.
 */
package com.orange.oab.smirt.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.ui.binding.LayoutStopAutocompleteDropBinding
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete
import fr.passpass.application.android.R

class StopPlaceArrayAdapter(context: Context) : ArrayAdapter<StopPlaceAutoComplete>(context, R.layout.layout_stop_autocomplete_drop) {

    /**
     * Kept separate from the storage that ArrayAdapter manages itself; only setItems and the
     * filter use it.
     */
    private val items = ArrayList<StopPlaceAutoComplete>()

    fun setItems(newItems: List<StopPlaceAutoComplete>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Each call builds a new filter that shares this list by reference, so later setItems calls
     * are visible to it.
     */
    override fun getFilter(): Filter {
        return StopPlaceFilter(items, this)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: LayoutStopAutocompleteDropBinding

        if (convertView == null) {
            binding = LayoutStopAutocompleteDropBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.tag = ViewHolder(binding.textView)
        } else {
            binding = LayoutStopAutocompleteDropBinding.bind(convertView)
        }
        // Reads from ArrayAdapter's internal storage; when that returns null, the recycled view
        // keeps whatever text it already had.
        super.getItem(position)?.let {
            binding.textView.text = it.searchLabel
        }
        return binding.root
    }

    private data class ViewHolder(val text: TextView?)

    private class StopPlaceFilter(

        private val stopPlaceList: List<StopPlaceAutoComplete>,
        private val stopAutoCompleteTextArrayAdapter: StopPlaceArrayAdapter

    ) : Filter() {

        /**
         * Ignores the constraint and returns the whole list, so every typed prefix yields the same
         * results and count.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
           return FilterResults().apply {
               values = stopPlaceList
               count = stopPlaceList.size
           }
        }

        /**
         * Only redraws; the FilterResults values are not copied into either list.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            stopAutoCompleteTextArrayAdapter.notifyDataSetChanged()
        }
    }
}
