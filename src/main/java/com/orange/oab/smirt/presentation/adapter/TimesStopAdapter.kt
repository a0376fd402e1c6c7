/*
 * Shows upcoming stop times in a RecyclerView, with each row labelled by details of its matching
 * line. Callers feed lines through addLines and times through updateTimes. updateTimes can keep
 * only one line's times, depending on lineFilter, and merges the result into the sorted list that
 * is already shown. Each row is bound on demand: the row finds its LineDetails by line id and
 * formats the time relative to the current moment. clear drops both lists, while getLines and
 * getTimes hand out copies.
 */
package com.orange.oab.smirt.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeStopItemBinding
import extensions.emptyInt
import extensions.emptyString
import fr.passpass.application.android.R
import java.util.Date
import app.model.LineDetails
import app.model.StopTime
import org.koin.java.KoinJavaComponent
import app.util.DurationFormatter

class TimesStopAdapter(mContext: Context) :
    RecyclerView.Adapter<TimesStopAdapter.TimesStopViewHolder>() {

    private val context = mContext

    private val repository: DurationFormatter by KoinJavaComponent.inject(DurationFormatter::class.java)

    private var times: MutableList<StopTime> = mutableListOf()
    private var lines: MutableList<LineDetails> = mutableListOf()
    /**
     * Changing this filter only affects later updateTimes calls; times already merged stay in the
     * list.
     */
    private var lineFilter: Int? = Int.emptyInt()

    class TimesStopViewHolder(itemBinding: TimeStopItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private val binding: TimeStopItemBinding = itemBinding
        private val repository: DurationFormatter by KoinJavaComponent.inject(DurationFormatter::class.java)

        fun bind(
            context: Context,
            timesStop: StopTime,
            linesDetailsList: List<LineDetails>
        ) {
            var type = String.emptyString()
            var contentDescriptonType = String.emptyString()
            var networkName = String.emptyString()
            // If no line has this funcId, the type, description and network texts stay at their
            // initial values.
            linesDetailsList.firstOrNull { it.funcId == timesStop.lineId }?.let { line ->
                if (line.funcId == timesStop.lineId) {
                    var lineType = line.lineType
                    var lineName = line.shortName

                    // For a train line, the spoken type becomes the TER label and the shown name
                    // becomes the route head sign. For a bus line, only the spoken type changes.
                    // The visible type text still uses the raw lineType.
                    lineType = if (line.lineType == context.getString(R.string.label_web_service_train_translation)) context.getString(R.string.content_description_ter) else lineType
                    lineName = if (line.lineType == context.getString(R.string.label_web_service_train_translation)) timesStop.routeHeadSign else lineName
                    lineType = if (line.lineType == context.getString(R.string.label_web_service_bus_translation)) context.getString(R.string.content_description_bus) else lineType

                    contentDescriptonType = lineType + " " + context.getString(R.string.content_description_num_lines) + " " + lineName
                    type = line.lineType + "\n" + lineName
                    networkName = line.networkName
                }


            }

            binding.timeStopDirectionTextView.text = timesStop.directionName
            binding.timeStopTypeTextView.text = type
            binding.timeStopTypeTextView.contentDescription = contentDescriptonType
            // Date() is taken at bind time, so the displayed time is relative to when the row was
            // last bound, not to when the data arrived.
            binding.timeStopTextView.contentDescription =
                repository.getDateRangeDisplay(Date(), timesStop.realStopTime)
            binding.timeStopTextView.text =
                repository.getTimeRangeDisplay(Date(), timesStop.realStopTime)
            binding.networkNameTextView.text = networkName
        }
    }

    /**
     * Inserts each new time before the first existing entry with a later timestamp. Because index
     * carries over between new times, the list stays sorted only if newTimes is already ascending.
     * An equal timestamp goes after the existing entry, and duplicates are kept. For example,
     * merging [15, 25] into [10, 20]: 15 is placed before 20, leaving index 2. 25 is not less than
     * 20, so endIndex becomes 3 and 25 is appended, giving [10, 15, 20, 25].
     */
    private fun mergeTimes(timesStopsList: MutableList<StopTime>, newTimes: List<StopTime>) {
        if (timesStopsList.isEmpty()) {
            timesStopsList.addAll(newTimes)
        } else {
            // The search position is kept between new times, so they are expected in ascending order
            var index = 0
            for (time in newTimes) {
                val timestamp = repository.getTimestampMillis(time.realStopTime)
                val size = timesStopsList.size
                var endIndex = index
                var inserted = false
                while (index < size) {
                    if (timestamp < repository.getTimestampMillis(timesStopsList[index].realStopTime)) {
                        timesStopsList.add(index, time)
                        index++
                        inserted = true
                        break
                    }

                    // When the scan reaches the last element without inserting, endIndex points
                    // past the end so that the time is appended below.
                    if (index == timesStopsList.size - 1) {
                        endIndex = timesStopsList.size
                    }
                    index++
                }
                if (!inserted) {
                    index = endIndex
                }
                if (index >= timesStopsList.size) {
                    timesStopsList.add(time)
                }
            }
            // Runs only when the list was non-empty beforehand. It drops leading entries whose
            // timestamp is negative and stops at the first non-negative one.
            while (timesStopsList.isNotEmpty() && repository.getTimestampMillis(timesStopsList[0].realStopTime) < 0) {
                timesStopsList.removeAt(0)
            }
        }
    }

    override fun onBindViewHolder(
        holder: TimesStopViewHolder,
        position: Int
    ) {
        holder.bind(context, times[position], lines)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimesStopViewHolder {
        val binding =
            TimeStopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimesStopViewHolder(binding)
    }

    fun setLineFilter(lineId: Int?) {
        lineFilter = lineId
    }

    override fun getItemCount(): Int {
        return times.size
    }

    fun addLines(listLines: List<LineDetails>) {
        lines.addAll(listLines)
    }

    /**
     * An empty listTime does nothing. A filter set to a line id keeps only times whose lineId
     * matches it, and a filter equal to Int.emptyInt() merges every time. A null filter is skipped
     * by the first branch. With dontNotify set, the caller must trigger the refresh itself.
     */
    fun updateTimes(listTime: List<StopTime>, dontNotify: Boolean) {
        if (listTime.isNotEmpty()) {
            if (lineFilter != Int.emptyInt() &&
                lineFilter != null
            ) {
                val currentTimes = ArrayList<StopTime>()
                listTime.forEach {
                    if (it.lineId == lineFilter!!.toLong()) {
                        currentTimes.add(it)
                    }
                }

                mergeTimes(times, currentTimes)

                if (!dontNotify) {
                    notifyDataSetChanged()
                }
            } else if (lineFilter == Int.emptyInt()) {
                mergeTimes(times, listTime)

                if (!dontNotify) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun clear() {
        // New lists are assigned, so copies taken earlier through getLines or getTimes are
        // unaffected.
        times = ArrayList()
        lines = ArrayList()
        notifyDataSetChanged()
    }

    fun getLines(): List<LineDetails> {
        return this.lines.toList()
    }

    fun getTimes(): List<StopTime> {
        return this.times.toList()
    }
}
