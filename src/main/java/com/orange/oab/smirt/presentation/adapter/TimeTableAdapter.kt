/*
 * Builds a timetable with one row per hour, where each row contains a six-column grid of the
 * minutes at which a stop time falls in that hour. updateTimes replaces the stop times, the hour
 * list and the selected hour and minute together, then redraws. Every hour row receives the full
 * stop-time list and filters it for itself, and only the row for the selected hour passes the
 * selected minute on to its grid.
 */
package com.orange.oab.smirt.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TableTimeItemBinding
import fr.passpass.application.android.R
import app.model.TimeStop
import java.util.Calendar

class TimeTableAdapter() : RecyclerView.Adapter<TimeTableAdapter.HourViewHolder>() {

    private val stopTimes = ArrayList<TimeStop>()
    private val hours = ArrayList<Int>()
    /**
     * Both stay null until the first updateTimes call; until then no minute is highlighted.
     */
    private var selectedHour: Int? = null
    private var selectedMinute: Int? = null
    private var focusable: Boolean = false

    override fun getItemCount(): Int {
        return hours.size
    }

    override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
        holder.bind(hours[position], stopTimes, selectedHour, selectedMinute, focusable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
        val binding = TableTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HourViewHolder(binding)
    }

    /**
     * Applied only when rows are next bound, because it does not call notifyDataSetChanged.
     */
    fun setFocusable(focusable: Boolean) {
        this.focusable = focusable
    }

    /**
     * The hour list decides which rows exist, so times whose hour is missing from newHourList are
     * never shown.
     */
    fun updateTimes(newList: List<TimeStop>, newHourList: List<Int>, hour: Int, minute: Int) {
        stopTimes.clear()
        stopTimes.addAll(newList)
        hours.clear()
        hours.addAll(newHourList)
        selectedHour = hour
        selectedMinute = minute
        notifyDataSetChanged()
    }

    class HourViewHolder(

        private val itemBinding: TableTimeItemBinding

    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Builds a fresh MinuteGridAdapter on every bind, because that adapter's data is fixed at
         * construction.
         */
        fun bind(hour: Int, timeStopList: List<TimeStop>, selectedHour: Int?, selectedMinute: Int?, focusable: Boolean) {
            val hourStopList = ArrayList<Int>()
            val calendar = Calendar.getInstance()

            // Hours are read in the default time zone; for times 08:05, 08:40 and 09:10 with hour
            // 8, the row's minutes are [5, 40].
            timeStopList.forEach {
                calendar.time = it.timeStop

                if (hour == calendar.get(Calendar.HOUR_OF_DAY)) {
                    hourStopList.add(calendar.get(Calendar.MINUTE))
                }
            }

            val adapter = MinuteGridAdapter(
                itemBinding.root.context,
                hourStopList,
                if (selectedHour != null && hour == selectedHour) {
                    selectedMinute
                } else {
                    null
                },
                hour,
                focusable
            )

            itemBinding.minutesRecyclerView.let {
                it.setHasFixedSize(true)
                // Six columns, so a row with 12 minutes lays out as two lines.
                it.layoutManager = GridLayoutManager(itemBinding.root.context, 6)
                it.adapter = adapter
            }
            itemBinding.minutesRecyclerView.contentDescription = itemBinding.root.context.getString(R.string.content_description_displaying_stop_time_table)
            adapter.notifyDataSetChanged()
            // Turned off so the inner grid lets the outer list handle scrolling instead of
            // scrolling on its own.
            ViewCompat.setNestedScrollingEnabled(itemBinding.minutesRecyclerView, false)
            itemBinding.hourTimeTableTextView.text = itemBinding.root.context.getString(R.string.label_hour, hour)
            itemBinding.hourTimeTableTextView.contentDescription = itemBinding.root.context.getString(R.string.content_description_label_hour, hour)
        }
    }

    companion object
}
