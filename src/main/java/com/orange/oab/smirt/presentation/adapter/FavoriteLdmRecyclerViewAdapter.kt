/*
 * Adapter listing transit favorites, each row showing the stop, an HTML block with network, line
 * and direction, the minutes to the next two departures and a travel time. The favorites, segment
 * lists and labels arrive through three separate setters and are matched by position in
 * onBindViewHolder, so the two extra lists must hold at least as many entries as the favorites
 * whenever rows are bound. Each setter replaces its whole list and refreshes every row. Rows
 * resolve their formatting helpers through Koin and forward row clicks to the optional
 * FavoriteClickListener.
 */
package com.orange.oab.smirt.presentation.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.oab.smirt.domain.model.Favorite
import app.ui.binding.ItemLdmFavoriteBinding
import extensions.empty
import fr.passpass.application.android.R
import app.util.DurationFormatter
import app.util.UiHelper
import java.util.Date
import app.model.TimeStop
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class FavoriteLdmRecyclerViewAdapter(private val activity: Activity?) :
    RecyclerView.Adapter<FavoriteLdmRecyclerViewAdapter.ViewHolder>() {

    private val favorites: MutableList<Favorite> = mutableListOf()
    /**
     * Per-row lists of upcoming stop times, aligned by index with favorites; a null entry hides
     * the row's departure times.
     */
    private val segmentLists: MutableList<List<TimeStop?>?> = mutableListOf()
    private var favoriteClickListener: FavoriteClickListener? = null
    /**
     * Per-row travel time strings, aligned by index with favorites and shown through
     * bindTravelTime; a null entry hides the travel time.
     */
    private val labels: MutableList<String?> = mutableListOf()

    override fun getItemCount(): Int {
        return favorites.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes all three lists with the same position, which throws IndexOutOfBoundsException
        // if segmentLists or labels is shorter than favorites.
        holder.bind(
            favorites[position],
            segmentLists[position],
            labels[position],
            favoriteClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemLdmFavoriteBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The activity, possibly null, is only passed through to the holder for the UiHelper
        // injection.
        return ViewHolder((activity), itemBinding)
    }

    /**
     * Replaces only the favorites; segment lists and labels stay as they were, so callers update
     * them to the same size.
     */
    fun setFavorites(list: List<Favorite>) {
        this.favorites.clear()
        this.favorites.addAll(list)
        notifyDataSetChanged()
    }

    fun setSegmentLists(list: List<List<TimeStop?>?>) {
        this.segmentLists.clear()
        this.segmentLists.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Does not refresh rows; the listener is read on the next bind, so rows bound earlier keep the
     * listener they captured.
     */
    fun setFavoriteClickListener(listener: FavoriteClickListener?) {
        favoriteClickListener = listener
    }

    fun setLabels(list: List<String?>) {
        this.labels.clear()
        this.labels.addAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(activity: Activity?, itemBinding: ItemLdmFavoriteBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding
        /**
         * Resolved lazily through Koin on first use, with the holder's activity passed as the
         * injection parameter.
         */
        private val viewHelper: UiHelper by KoinJavaComponent.inject(
            UiHelper::class.java,
            parameters = { parametersOf(activity) }
        )
        private val timeHelper: DurationFormatter by KoinJavaComponent.inject(DurationFormatter::class.java)

        fun bind(
            ldmFavorite: Favorite,
            list: List<TimeStop?>?,
            travelTime: String?,
            listener: FavoriteClickListener?,
        ) {
            // Order matters: the second segment may make the shared next-stop header visible again
            // after the first one hid it.
            bindFavoriteDetails(ldmFavorite)
            bindFirstSegment(list)
            bindSecondSegment(list)
            bindTravelTime(travelTime)
            binding.root.setOnClickListener {
                listener?.onFavoriteSelected(ldmFavorite)
            }
        }

        /**
         * A non-null list must not be empty, since get(0) throws otherwise. A null first entry
         * hides both next-stop views, and so does a null display string.
         */
        private fun bindFirstSegment(list: List<TimeStop?>?) {
            list?.get(0)?.let { segment ->
                    timeHelper.getMinutesToNextStop(Date(), segment.timeStop)?.let {
                        binding.nextStopFavoriteTextView.visibility = View.VISIBLE
                        binding.nextTimeStopFavoriteTextView.visibility = View.VISIBLE
                        // A formatted result equal to the label_min string for 0 is replaced by
                        // the less-than-one-minute message and its own content description.
                        if (it == binding.root.context.getString(R.string.label_min, 0)) {
                            binding.nextTimeStopFavoriteTextView.text =
                                binding.root.context.getString(R.string.msg_less_one_remianing)
                            binding.nextTimeStopFavoriteTextView.contentDescription =
                                binding.root.context.getString(R.string.content_description_less_one_remianing)
                        } else {
                            binding.nextTimeStopFavoriteTextView.text = it
                            // Formatted a second time with the third argument true to get the
                            // spoken content description; if that call yields null, the previous
                            // description stays.
                            timeHelper.getMinutesToNextStop(Date(), segment.timeStop, true)?.let {
                                binding.nextTimeStopFavoriteTextView.contentDescription = it
                            }
                        }
                    } ?: run {
                        binding.nextStopFavoriteTextView.visibility = View.GONE
                        binding.nextTimeStopFavoriteTextView.visibility = View.GONE
                    }
            } ?: run {
                binding.nextStopFavoriteTextView.visibility = View.GONE
                binding.nextTimeStopFavoriteTextView.visibility = View.GONE
            }
        }

        /**
         * A list with fewer than two entries, such as the day's last departure, hides the second
         * time view. A missing second entry hides only its own time view and leaves the shared
         * header as the first segment set it.
         */
        private fun bindSecondSegment(list: List<TimeStop?>?) {
            list?.getOrNull(1)?.let { segment ->
                    timeHelper.getMinutesToNextStop(Date(), segment.timeStop)?.let {
                        binding.nextStopFavoriteTextView.visibility = View.VISIBLE
                        binding.nextNextTimeStopFavoriteTextView.visibility = View.VISIBLE
                        if (it == binding.root.context.getString(R.string.label_min, 0)) {
                            binding.nextNextTimeStopFavoriteTextView.text =
                                binding.root.context.getString(R.string.msg_less_one_remianing)
                            binding.nextNextTimeStopFavoriteTextView.contentDescription =
                                binding.root.context.getString(R.string.content_description_less_one_remianing)
                        } else {
                            binding.nextNextTimeStopFavoriteTextView.text = it
                            timeHelper.getMinutesToNextStop(Date(), segment.timeStop, true)?.let {
                                binding.nextNextTimeStopFavoriteTextView.contentDescription = it
                            }
                        }
                    } ?: run {
                        binding.nextNextTimeStopFavoriteTextView.visibility = View.GONE
                    }
            } ?: run {
                binding.nextNextTimeStopFavoriteTextView.visibility = View.GONE
            }
        }

        private fun bindFavoriteDetails(
            ldmFavorite: Favorite,
        ) {
            // The network part falls back to the line's network name, then to the fixed label,
            // when the network name is blank.
            val intro =
                binding.root.context.getString(
                    R.string.label_modality_details_network,
                    formatLine(ldmFavorite.network.name, ldmFavorite.line.networkName)
                )
            val lineBreakHtml = binding.root.context.getString(R.string.line_break_html)
            val lineFormatted =
                binding.root.context.getString(
                    R.string.label_modality_details_line_bold,
                    formatLine(ldmFavorite.line.name, null)
                )
            val lineHtml = binding.root.context.getString(R.string.line_break_html)
            val details =
                binding.root.context.getString(
                    R.string.label_modality_details_direction,
                    formatLine(ldmFavorite.direction, null)
                )
            binding.stopFavoriteNameTextView.text =
                binding.root.context.getString(
                    R.string.msg_stop,
                    formatLine(ldmFavorite.stop.name, null)
                )
            binding.stopFavoriteContentTextView.run {
                // The three parts are joined with the HTML line-break string and rendered through
                // formatHtml, so markup in the string resources is applied.
                text = viewHelper.formatHtml(intro + lineBreakHtml + lineFormatted + lineHtml + details)
                // INVISIBLE rather than GONE keeps the block's space in the row when the line name
                // is blank.
                visibility = if (ldmFavorite.line.name.isBlank()) View.INVISIBLE else View.VISIBLE
            }
        }

        private fun bindTravelTime(
            travelTime: String?,
        ) {
            // Text and content description come from the same value, formatted with the flag false
            // for display and true for accessibility.
            travelTime?.let {
                binding.ldmAccessModeImageView.visibility = View.VISIBLE
                binding.favoriteTravelTimeTextView.visibility = View.VISIBLE
                binding.favoriteTravelTimeTextView.text =
                    timeHelper.getStandardDateDisplay(it, false)
                binding.favoriteTravelTimeTextView.contentDescription =
                    timeHelper.getStandardDateDisplay(travelTime, true)
            } ?: run {
                // INVISIBLE keeps the icon and time space reserved, so rows without a travel time
                // keep the same layout.
                binding.ldmAccessModeImageView.visibility = View.INVISIBLE
                binding.favoriteTravelTimeTextView.visibility = View.INVISIBLE
            }
        }

        // Falls back to the destination, then to a fixed label, when the line is blank.
        private fun formatLine(line: String?, destination: String?): String {
            // Example: formatLine(null, "X") returns "X", formatLine("  ", null) returns the fixed
            // label, and a non-blank line comes back unchanged.
            var formattedString = line ?: String.empty()
            val formattedDestination = destination ?: String.empty()
            formattedString =
                if (formattedString.isBlank()) {
                    if (!formattedDestination.isBlank()) formattedDestination
                    else "Non disponible"
                } else {
                    formattedString
                }
            return formattedString
        }
    }

    interface FavoriteClickListener {
        fun onFavoriteSelected(ldmFavorite: Favorite)
    }
}
