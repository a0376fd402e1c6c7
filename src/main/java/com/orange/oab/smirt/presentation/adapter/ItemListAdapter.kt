/*
 * Backs a spinner with SpinnerInformation entries, rendering each title with its message as
 * content description in both the closed view and the dropdown. Callers add or replace items
 * through setItems and read entries by index with bounds checks that return null instead of
 * throwing. getView records the last position it rendered in selectedPosition, and getSelectedItem
 * and getSelectedValue read that value back, so they depend on getView having run first.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.ui.binding.SpinnerDropdownBinding
import app.ui.binding.SpinnerItemBinding
import extensions.defaultValue
import app.model.SpinnerInformation

class ItemListAdapter<T> : BaseAdapter() {

    private val items = arrayListOf<SpinnerInformation<T>>()

    /**
     * Starts at the Int.defaultValue() sentinel and afterwards holds the last position passed to
     * getView.
     */
    private var selectedPosition: Int = Int.defaultValue()

    /**
     * Appends by default and clears first only when clearExisting is true; a null or empty list
     * still triggers a redraw, so setItems(null, true) empties the adapter.
     */
    fun setItems(newItems: List<SpinnerInformation<T>>?, clearExisting: Boolean = false) {
        if (clearExisting) {
            items.clear()
        }
        if (!newItems.isNullOrEmpty()) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): SpinnerInformation<T>? {
        if (position in 0..<count) {
            return items[position]
        }
        return null
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getItems(): List<SpinnerInformation<T>> {
        return items
    }

    fun getItemText(position: Int): String? {
        if (position in 0..<count) {
            return items[position].title
        }
        return null
    }

    /**
     * Items match on title and message only, ignoring value; the first match wins, and the
     * sentinel is returned when nothing matches.
     */
    fun indexOfItem(item: SpinnerInformation<T>): Int {
        for ((index, currentItem) in getItems().withIndex()) {
            if (currentItem.title == item.title && currentItem.message == item.message) {
                return index
            }
        }
        return Int.defaultValue()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: SpinnerDropdownBinding

        // A recycled view is rebound through bind(); the ViewHolder tag set on creation is never
        // read back.
        if (convertView == null) {
            binding = SpinnerDropdownBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
            binding.root.tag = ViewHolder(binding.textView)
        } else {
            binding = SpinnerDropdownBinding.bind(convertView)
        }
        binding.textView.text = items[position].title
        binding.textView.contentDescription = items[position].message
        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: SpinnerItemBinding

        if (convertView == null) {
            binding = SpinnerItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
            binding.root.tag = ViewHolder(binding.text)
        } else {
            binding = SpinnerItemBinding.bind(convertView)
        }
        // This is the only place selectedPosition changes, so it tracks rendering rather than any
        // separate selection event.
        selectedPosition = position
        binding.text.text = items[position].title
        binding.text.contentDescription = items[position].message
        return binding.root
    }

    fun getSelectedItem(position: Int = 0): SpinnerInformation<T>? {
        // position is a lower bound on selectedPosition: with selectedPosition 2 and count 5, the
        // default 0 returns items[2], while position 3 returns null.
        return if (position <= selectedPosition && selectedPosition < count) {
            items[selectedPosition]
        } else {
            null
        }
    }

    fun getSelectedValue(position: Int = 0): T? {
        return if (position <= selectedPosition && selectedPosition < count) {
            items[selectedPosition].value
        } else {
            null
        }
    }

    /**
     * minPosition excludes leading entries: with minPosition 1, position 0 gives null even though
     * an item exists there.
     */
    fun getValueInRange(position: Int, minPosition: Int): T? {
        return if (position in minPosition..<count) {
            items[position].value
        } else {
            null
        }
    }

    fun getValueAt(position: Int): T? {
        return if (position in 0..<count) {
            items[position].value
        } else {
            null
        }
    }

    private data class ViewHolder(val text: TextView?)
}
