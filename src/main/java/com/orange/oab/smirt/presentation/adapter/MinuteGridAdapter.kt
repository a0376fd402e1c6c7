/*
 * Draws the departure minutes of one hour as grid cells, each padded to two digits. A cell uses
 * one of two text views depending on whether its minute equals the selected minute. Each cell's
 * spoken description combines the hour and the minute, and the selected cell wraps that in a
 * next-stop phrase. The adapter holds no mutable selection; it only reads the values fixed at
 * construction.
 */
package com.orange.oab.smirt.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MinuteItemBinding
import fr.passpass.application.android.R

/**
 * The list, the selected minute and the hour are fixed at construction, so a new adapter is needed
 * for each change.
 */
class MinuteGridAdapter(

    private val mContext: Context,
    private var mMinutesList: List<Int>,
    private val selectedMinute: Int?,
    private val hour: Int,
    private val focusable: Boolean

) : RecyclerView.Adapter<MinuteGridAdapter.MinuteViewHolder>() {

    override fun getItemCount(): Int {
        return mMinutesList.size
    }

    override fun onBindViewHolder(holder: MinuteViewHolder, position: Int) {
        val minute = mMinutesList[position]
        // The flag is true only when selectedMinute is non-null and equals this minute; a null
        // selection marks every cell unselected.
        holder.bind(mContext, minute, selectedMinute?.run { selectedMinute == minute } ?: false, hour, focusable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MinuteViewHolder {
        val binding = MinuteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MinuteViewHolder(binding)
    }

    class MinuteViewHolder(private val itemBinding: MinuteItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(context: Context, minute: Int, selected: Boolean, hour: Int, focusable: Boolean) {
            // Set on every bind, because recycled cells could otherwise keep the flag from an
            // earlier adapter.
            itemBinding.contentLayout.isFocusable = focusable

            // Exactly one of the two text views is visible, and the other is set to GONE so it
            // takes no space.
            if (selected) {
                // Pads to two digits, so minute 5 shows as "05" and 42 stays "42".
                itemBinding.minutesForNextStopTextView.text = String.format("%02d", minute)
                itemBinding.minutesForNextStopTextView.visibility = View.VISIBLE
                itemBinding.minutesForStopTextView.visibility = View.GONE
                itemBinding.minutesForNextStopTextView.contentDescription = context.getString(
                        R.string.content_description_next_stop_time,
                        context.getString(R.string.msg_concat_two_msg,
                            context.getString(R.string.content_description_label_hour, hour),
                            context.getString(R.string.content_description_min, minute)
                        ))
            } else {
                itemBinding.minutesForStopTextView.text = String.format("%02d", minute)
                itemBinding.minutesForNextStopTextView.visibility = View.GONE
                itemBinding.minutesForStopTextView.visibility = View.VISIBLE
                itemBinding.minutesForStopTextView.contentDescription = context.getString(R.string.msg_concat_two_msg,
                        context.getString(R.string.content_description_label_hour, hour),
                        context.getString(R.string.content_description_min, minute)
                    )
            }
        }
    }
}
