/*
 * Shows an itinerary as a vertical list of rows: a start row at position 0, one row per travel
 * section, and an arrival row after the last section. Callers set the itinerary, networks,
 * disruption indexes and a stop-search callback on the adapter. onBindViewHolder resolves each
 * row's section and its network by id, then hands everything to ViewHolder.bind, which fills the
 * shared layout and appends the row's text to the adapter's StringBuilder. That text grows in the
 * order RecyclerView binds rows; getText reads it, and clearText or setStopsBySection empty it.
 * Subclasses supply the click and selection hooks that bind calls back into.
 */
package com.orange.oab.smirt.presentation.adapter

import android.app.Activity
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.model.Itinerary
import app.ui.binding.ItinerarySectionBinding
import app.util.DurationFormatter
import app.util.ModalityMapper
import app.util.UiHelper

import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.domain.model.StopModel
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TravelSection
import com.orange.oab.smirt.presentation.Constants
import com.orange.oab.smirt.presentation.fragment.StopSearchCallback

import fr.passpass.application.android.R

import extensions.empty
import extensions.isNotNullOrEmpty

import logger.Logger

import java.text.SimpleDateFormat
import java.util.Locale

import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

/**
 * Concrete subclasses implement the five abstract hooks; activity may be null and is only
 * forwarded to each ViewHolder, where it parameterises the UiHelper injection.
 */
abstract class ItineraryDetailsAdapter(private val activity: Activity?) :
    RecyclerView.Adapter<ItineraryDetailsAdapter.ViewHolder>() {
    /**
     * A null itinerary makes the list empty: getItemCount returns 0 and onBindViewHolder returns
     * early.
     */
    private var itinerary: Itinerary? = null
    /**
     * Set to false when the start row is bound and to true when the arrival row is bound, so it
     * reports which end of the list was bound most recently.
     */
    private var arrivalFlag = false
    /**
     * Replaced by setStopsBySection; the ViewHolder keeps its own per-section stop lists and does
     * not read this field.
     */
    private var stopsBySection: List<Pair<Int, List<DirectionDetails>>>? = null
    private var listener: StopSearchCallback? = null
    /**
     * setNetworks clears and refills this list instead of keeping the caller's reference, so later
     * changes to the caller's list do not affect lookups.
     */
    private val networks: MutableList<Network> = ArrayList()
    /**
     * Shared by all holders: each bind appends its row text, and nothing removes duplicates, so a
     * row bound twice contributes its text twice.
     */
    private val builder = StringBuilder()
    /**
     * Zero-based section indexes; bind compares them with position - 1, so index 0 marks the first
     * section row at adapter position 1.
     */
    private var disruptions: List<Int> = ArrayList()

    open fun clearText() {
        builder.setLength(0)
    }

    /**
     * The result only covers rows RecyclerView has bound so far, not necessarily the whole
     * itinerary.
     */
    open fun getText(): String {
        return builder.toString()
    }

    open fun isArrivalFlag(): Boolean {
        return arrivalFlag
    }

    /**
     * Does not notify the adapter, so perturbation icons change only when rows are next bound.
     */
    fun setDisruptions(disruptions: List<Int>) {
        this.disruptions = disruptions
    }

    /**
     * Does not notify either; the rows refresh on the next notifyDataSetChanged, which setNetworks
     * and setStopsBySection trigger.
     */
    fun setItinerary(itinerary: Itinerary?) {
        this.itinerary = itinerary
    }

    /**
     * Triggers a full rebind so each section row can pick up its network by id.
     */
    fun setNetworks(networks: List<Network>) {
        this.networks.clear()
        this.networks.addAll(networks)
        notifyDataSetChanged()
    }

    fun setListener(listener: StopSearchCallback) {
        this.listener = listener
    }

    /**
     * Empties the accumulated text before the full rebind, so the binds that follow rebuild it
     * rather than append to older text.
     */
    fun setStopsBySection(stopsBySection: List<Pair<Int, List<DirectionDetails>>>) {
        this.stopsBySection = stopsBySection
        if (builder.length > 0) builder.clear()
        notifyDataSetChanged()
    }

    // One row per section, plus the start row and the arrival row
    override fun getItemCount(): Int {
        // Example: an itinerary with 3 sections gives 5 rows: start at 0, sections at 1 to 3,
        // arrival at 4.
        val itinerary = this.itinerary ?: return 0
        return itinerary.sections.size + 2
    }

    /**
     * Returns 0 both when there is no itinerary and when the section is absent, because indexOf's
     * -1 is coerced up to 0.
     */
    fun indexOfSection(item: TravelSection): Int {
        val itinerary = this.itinerary ?: return 0
        return itinerary.sections.indexOf(item).coerceAtLeast(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItinerarySectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(activity, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itinerary = this.itinerary ?: return
        val sectionsCount = itinerary.sections.size
        // Only position 0 and position size + 1 are the start and arrival rows; any other position
        // maps to sections[position - 1], so for 3 sections position 2 shows sections[1].
        val isNotDetail = position == 0 || position == itinerary.sections.size + 1
        val section = if (isNotDetail) null else itinerary.sections[position - 1]
        var network: Network? = null
        if (!isNotDetail) {
            // Linear search by networkId where the first match wins; if no network matches,
            // network stays null and the section text leaves out the network line.
            for (networkItem: Network in networks) {
                if (networkItem.id == itinerary.sections[position - 1].networkId) {
                    network = networkItem
                    break
                }
            }
        }
        // Passes the adapter itself as both the hook target and the owner of the shared text
        // builder and arrivalFlag.
        holder.bind(
            position,
            sectionsCount,
            itinerary,
            section,
            this,
            network,
            disruptions,
            listener
        )
    }

    abstract fun onStartClick()

    abstract fun onSectionClick(section: TravelSection?)

    abstract fun onArrivalClick()

    /**
     * Called on every section-row bind with the itinerary's total duration and number of changes,
     * not per-section values.
     */
    abstract fun onRangeChanged(duration: Int, changes: Int)

    /**
     * Called with the section's network id each time a section row is bound, so it fires again as
     * rows scroll back into view.
     */
    abstract fun onNetworkSelected(networkId: Int?)

    /**
     * A single layout serves all three row kinds, and bind sets the visibility of each varying
     * view so a recycled view from another kind is reset.
     */
    class ViewHolder(
        activity: Activity?,
        private val binding: ItinerarySectionBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        // Resolved lazily from Koin on first use, with the activity as injection parameter.
        private val viewHelper: UiHelper by KoinJavaComponent.inject(
            UiHelper::class.java, parameters = { parametersOf(activity) }
        )
        private val dateHelper: DurationFormatter by KoinJavaComponent.inject(
            DurationFormatter::class.java
        )
        private val resources: Resources by KoinJavaComponent.inject(Resources::class.java)
        // Stop lists cached per travelSectionId: bind fills it and onStopsClicked reads it.
        // Because holders are recycled, it can hold entries for several sections.
        private val stopsBySection: MutableList<Pair<Int, List<StopModel>>> = ArrayList()

        // Gives times such as 14h05, with a literal h; dateFormat gives the full weekday, day,
        // full month name and year in the default locale.
        private val timeFormat = SimpleDateFormat("HH'h'mm", Locale.getDefault())
        private val dateFormat = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())
        // Picks the row kind from position: start, arrival, or a section between them. It sets
        // icons, lines and texts, appends text to the adapter's builder, and wires the click
        // hooks; section rows then run the section?.let block.
        fun bind(
            position: Int,
            sectionsCount: Int,
            itinerary: Itinerary,
            section: TravelSection?,
            listener: ItineraryDetailsAdapter,
            network: Network?,
            disruptions: List<Int>,
            listener2: StopSearchCallback?
        ) {
            // Start row: the top line is hidden so the connecting line begins at this row's icon.
            if (position == 0) {
                binding.stepLayout.visibility = View.GONE
                binding.stepImage.visibility = View.VISIBLE
                binding.stepTopLine.visibility = View.INVISIBLE
                binding.stepBottomLine.visibility = View.VISIBLE
                binding.pmrImage.visibility = View.GONE
                binding.networkImage.visibility = View.GONE
                binding.perturbationImage.visibility = View.GONE
                binding.stepImage.setImageResource(R.drawable.ic_start_itinerary_details_step)
                binding.stepImage.contentDescription =
                    resources.getString(R.string.content_description_icon_itinerary_start)
                val details: Spanned
                // When endLabel equals the localized current-position label, startLabel is
                // preferred, falling back to endLabel if empty; otherwise endLabel is preferred,
                // falling back to startLabel. If the first section is a shared service, no
                // fallback is applied. Reading sections[0] requires at least one section.
                details =
                    if (itinerary.endLabel == resources.getString(R.string.label_my_current_position)) {
                        viewHelper.formatHtml(
                            resources
                                .getString(
                                    R.string.label_itinerary_details_start,
                                    if (ModalityMapper.isSharedService(itinerary.sections[0].modalityTravel)) itinerary.startLabel else if (itinerary.startLabel.length == 0) itinerary.endLabel else itinerary.startLabel,
                                    timeFormat.format(itinerary.departureDate),
                                    dateFormat.format(itinerary.departureDate)
                                )
                        )
                    } else {
                        viewHelper.formatHtml(
                            resources.getString(
                                R.string.label_itinerary_details_start,
                                if (ModalityMapper.isSharedService(itinerary.sections[0].modalityTravel)) itinerary.endLabel else if (itinerary.endLabel.length == 0) itinerary.startLabel else itinerary.endLabel,
                                timeFormat.format(itinerary.departureDate),
                                dateFormat.format(itinerary.departureDate)
                            )
                        )
                    }
                listener.arrivalFlag = false
                // The start text is followed by newline, carriage return, newline, which separates
                // it from the first section's text.
                listener.builder.append("$details\n\r\n")
                binding.stepContentText.text = details
                binding.stepNbStopsText.visibility = View.GONE
                binding.rootLayout.setOnClickListener { v: View? -> onStartClicked(listener) }
            } else if (position == sectionsCount + 1) {
                binding.stepLayout.visibility = View.GONE
                binding.stepImage.visibility = View.VISIBLE
                binding.stepTopLine.visibility = View.VISIBLE
                binding.stepBottomLine.visibility = View.INVISIBLE
                binding.pmrImage.visibility = View.GONE
                binding.networkImage.visibility = View.GONE
                binding.perturbationImage.visibility = View.GONE
                binding.stepImage.setImageResource(R.drawable.ic_arrival_itinerary_details_step)
                binding.stepImage.contentDescription =
                    resources.getString(R.string.content_description_icon_itinerary_arrival)
                val details: Spanned
                details =
                    if (itinerary.endAddress == resources.getString(R.string.label_my_current_position)) {
                        viewHelper.formatHtml(
                            resources.getString(
                                R.string.label_itinerary_details_arrival,
                                if (ModalityMapper.isSharedService(itinerary.sections[itinerary.sections.size - 1].modalityTravel)) itinerary.sections[itinerary.sections.size - 1].destinationName else if (itinerary.startAddress.length == 0) itinerary.endAddress else itinerary.startAddress,
                                timeFormat.format(itinerary.arrivalDate),
                                dateFormat.format(itinerary.arrivalDate)
                            )
                        )
                    } else {
                        viewHelper.formatHtml(
                            resources.getString(
                                R.string.label_itinerary_details_arrival,
                                if (ModalityMapper.isSharedService(itinerary.sections[itinerary.sections.size - 1].modalityTravel)) itinerary.sections[itinerary.sections.size - 1].destinationName else if (itinerary.endAddress.length == 0) itinerary.startAddress else itinerary.endAddress,
                                timeFormat.format(itinerary.arrivalDate),
                                dateFormat.format(itinerary.arrivalDate)
                            )
                        )
                    }
                binding.stepContentText.text = details
                binding.stepNbStopsText.visibility = View.GONE
                // Here the separator is appended before the text, so arrival text is set off from
                // the preceding section text.
                listener.builder.append("\n\r\n")
                listener.builder.append(details.toString())
                listener.arrivalFlag = true
                binding.rootLayout.setOnClickListener { v: View? -> onArrivalClicked(listener) }
            } else {
                // Section row: both lines are visible so the line runs through it. The
                // perturbation icon depends on whether this section's zero-based index is listed.
                binding.stepTopLine.visibility = View.VISIBLE
                binding.stepBottomLine.visibility = View.VISIBLE
                // Example: disruptions [0, 2] shows the icon on positions 1 and 3.
                if (disruptions.isNotEmpty() && disruptions.contains(position - 1)) {
                    binding.perturbationImage.visibility = View.VISIBLE
                } else {
                    binding.perturbationImage.visibility = View.GONE
                }
            }
            // section is non-null only for the middle rows; start and arrival rows fall to the run
            // branch, which hides durationText.
            section?.let {
                listener.onNetworkSelected(section.networkId)
                listener.onRangeChanged(itinerary.duration, itinerary.changes)
                binding.rootLayout.setOnClickListener { v: View? ->
                    onSectionClicked(
                        listener,
                        section
                    )
                }
                binding.durationText.visibility = View.VISIBLE
                binding.stepImage.visibility = View.GONE
                binding.stepLayout.visibility = View.VISIBLE
                // For these four filter types the perturbation icon is hidden, even when the
                // section index is listed in disruptions.
                if (section.modalityTravel.filterType === TravelPrefFilterType.WALK
                    || section.modalityTravel.filterType === TravelPrefFilterType.WAITING
                    || section.modalityTravel.filterType === TravelPrefFilterType.VELO
                    || section.modalityTravel.filterType === TravelPrefFilterType.VELO_LIBRE_SERVICE
                ) {
                    binding.perturbationImage.visibility = View.GONE
                }
                var isWheelChair = false
                // Substring match on each entry; every matching entry appends the accessible
                // message, so two matches append it twice while the icon is shown once.
                if (section.accessibilityList.isNotEmpty()) {
                    for (accessibility: String in section.accessibilityList) {
                        if (accessibility.contains("WheelChair")) {
                            listener.builder.append(resources.getString(R.string.msg_spinner_accessible) + "\n")
                            isWheelChair = true
                        }
                    }
                }
                if (!isWheelChair) {
                    binding.pmrImage.visibility = View.GONE
                } else {
                    binding.pmrImage.visibility = View.VISIBLE
                }
                binding.durationText.text =
                    dateHelper.getStandardDateDisplay(section.duration)
                // The second argument true asks the formatter for the spoken variant used as the
                // accessibility description.
                binding.durationText.contentDescription =
                    dateHelper.getStandardDateDisplay(
                        section.duration,
                        true
                    )
                binding.mobilityImage.setImageResource(
                    ModalityMapper.getIconRes(section.modalityTravel)
                )
                // Shared text gets one build of the section description; a second build is shown
                // on screen, and a third with forContentDescription true becomes the content
                // description.
                listener.builder.append(buildDetailsText(section, network).toString())
                val detailsText = buildDetailsText(
                    section,
                    network
                )
                // Finds the section's index by travelSectionId and uses it to read legs, so legs
                // are expected to line up with sections one to one.
                val currentSectionPosition =
                    itinerary.sections.indexOfFirst { it.travelSectionId == section.travelSectionId }
                val cost = itinerary.legs[currentSectionPosition]

                // A price is added only when the rate is positive. It is formatted with two
                // decimals, then every dot in the whole message becomes a comma, e.g. a rate of
                // 1.5 shows as 1,50.
                if (cost != null && cost.rate > 0) {
                    val tarif = resources.getString(
                        R.string.msg_tarif,
                        String.format("%.2f", cost.rate)
                    ).replace(".", ",")
                    // The string template turns detailsText into a plain String, so its bold and
                    // text-appearance spans are not shown when a price is appended.
                    binding.stepContentText.text = "$detailsText$tarif"
                } else {
                    binding.stepContentText.text = detailsText.toString()
                }
                binding.stepContentText.contentDescription =
                    buildDetailsText(
                        section,
                        network, true
                    )
                // Lets clickable spans in the text respond to taps.
                binding.stepContentText.movementMethod = LinkMovementMethod.getInstance()
                // Only shared-service sections with a known transport icon show the network icon
                // and stop count; other cases hide the icon, spacing and stop count.
                if (ModalityMapper.isSharedService(section.modalityTravel)) {
                    val networkResource =
                        ModalityMapper.getTransportIconRes(section.networkId)
                    if (networkResource != null) {
                        binding.networkImage.setImageResource(networkResource)
                        binding.networkImage.visibility = View.VISIBLE
                        binding.spacingView.visibility = View.VISIBLE
                        // The callback's stop search runs on every bind of this row, using origin
                        // and destination names and coordinates plus the direction.
                        val stopsList =
                            listener2?.searchStops(
                                section.travelSectionId,
                                section.originName,
                                Pair(section.originLat, section.originLng),
                                section.destinationName,
                                Pair(section.destinationLat, section.destinationLng),
                                section.directionName
                            )
                        // The count shown is the list size minus one. For example, 4 stops shows 3
                        // with the plural label and 2 stops uses the single-stop label; 1 stop or
                        // none hides the text.
                        if (stopsList!!.size - 1 > 1) {
                            binding.stepNbStopsText.visibility = View.VISIBLE
                            binding.stepNbStopsText.text = resources.getString(
                                R.string.label_modality_details_nb_stops,
                                (stopsList.size - 1).toString()
                            )
                            listener.builder.append(binding.stepNbStopsText.text as String)
                            listener.builder.append(resources.getString(R.string.line_break))
                        } else if (stopsList.size - 1 == 1) {
                            binding.stepNbStopsText.visibility = View.VISIBLE
                            binding.stepNbStopsText.text = resources.getString(
                                R.string.label_modality_details_nb_single_stop,
                                (stopsList.size - 1).toString()
                            )
                            listener.builder.append(binding.stepNbStopsText.text as String)
                            listener.builder.append(resources.getString(R.string.line_break))
                        } else {
                            binding.stepNbStopsText.visibility = View.GONE
                        }
                        // Pair equality compares both the id and the list, so the pair is cached
                        // only when this exact pair is not already there and the list is not
                        // empty.
                        val sectionStopsList =
                            Pair(section.travelSectionId, stopsList)
                        if (!stopsBySection.contains(sectionStopsList) && stopsList.isNotEmpty()) stopsBySection.add(
                            sectionStopsList
                        )
                        // A tap on the stop count looks up the cached list for this section rather
                        // than searching again.
                        binding.stepNbStopsText.setOnClickListener { v: View? ->
                            onStopsClicked(
                                section,
                                listener2
                            )
                        }
                    } else {
                        binding.stepNbStopsText.visibility = View.GONE
                        binding.networkImage.visibility = View.GONE
                        binding.spacingView.visibility = View.GONE
                    }
                } else {
                    binding.stepNbStopsText.visibility = View.GONE
                    binding.networkImage.visibility = View.GONE
                    binding.spacingView.visibility = View.GONE
                }
            } ?: run {
                binding.durationText.visibility = View.INVISIBLE
            }
        }

        // Builds a multi-line spanned description of one section. Any exception is logged and the
        // finally block returns whatever was built so far, so callers always get a builder,
        // possibly partial.
        private fun buildDetailsText(
            section: TravelSection,
            network: Network?,
            forContentDescription: Boolean? = false
        ): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            try {
                // Local pattern with seconds, separate from the row's HH'h'mm; the formatted time
                // goes through dateHelper before display.
                val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                builder.append(resources.getString(R.string.line_break))
                // Waiting sections get only the waiting label, with no times, distance or line
                // details.
                if (section.modalityTravel.filterType === TravelPrefFilterType.WAITING) {
                    builder.append(resources.getString(R.string.label_waiting))
                    builder.append(resources.getString(R.string.line_break))
                } else {
                    var schoolStatus: String? = null
                    // Only the EXCLUSIVE and MIXED school status values add a line; any other
                    // value adds nothing.
                    when (section.schoolStatus) {
                        Constants.SchoolStatus.EXCLUSIVE.value -> schoolStatus =
                            resources.getString(R.string.label_school_transportation_only)
                        Constants.SchoolStatus.MIXED.value -> schoolStatus =
                            resources.getString(R.string.label_school_transport_allowing_all_audiences)
                        else -> {}
                    }
                    if (schoolStatus != null) {
                        val schoolStatusText = SpannableString(schoolStatus)
                        // The style span covers the whole school status string.
                        schoolStatusText.setSpan(
                            TextAppearanceSpan(
                                binding.rootLayout.context,
                                R.style.DefaultTextBoldRegularPlusStyle_Purple
                            ), 0, schoolStatus.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.append(schoolStatusText)
                        builder.append(resources.getString(R.string.line_break))
                    }
                    // Callers pass false or true and never null, so the let block always runs and
                    // forwards the flag to getStandardDateDisplay.
                    builder.append(
                        resources.getString(
                            R.string.label_modality_details_step_start_networked,
                            forContentDescription?.let {
                                dateHelper.getStandardDateDisplay(
                                    timeFormat.format(
                                        section.startDate
                                    ), it
                                )
                            }, section.originName
                        )
                    )
                    section.distance
                    builder.append(resources.getString(R.string.line_break))
                    // Distance goes through formatDistance, which picks meters or kilometers.
                    builder.append(
                        resources.getString(
                            R.string.label_modality_details_step_distance,
                            formatDistance(section.distance)
                        )
                    )
                    // The product and duration line appears only when the modality name differs from
                    // String.empty().
                    if (section.modalityTravel.name != String.empty()) {
                        builder.append(resources.getString(R.string.line_break))
                        builder.append(
                            resources.getString(
                                R.string.label_modality_details_step_duration,
                                section.modalityTravel.name,
                                dateHelper.getStandardDateDisplay(section.duration)
                            )
                        )
                    }
                    // The network name is added only for shared services whose network
                    // onBindViewHolder matched by id.
                    if (ModalityMapper.isSharedService(section.modalityTravel) && network != null) {
                        builder.append(resources.getString(R.string.line_break))
                        builder.append(
                            resources.getString(
                                R.string.label_modality_details_network,
                                network.name
                            )
                        )
                    }
                    if (section.trainNumber.isNotNullOrEmpty()) {
                        val trainNumber = section.trainNumber
                        builder.append(resources.getString(R.string.line_break))
                        builder.append(
                            resources.getString(
                                R.string.label_modality_details_train_number,
                                trainNumber
                            )
                        )
                    }
                    // The course line appears only for networks where ModalityMapper.isNightLineCode
                    // holds.
                    if (ModalityMapper.isNightLineCode(section.networkId) && section.routeShortName.isNotNullOrEmpty()) {
                        val routeShortName = section.routeShortName
                        builder.append(resources.getString(R.string.line_break))
                        builder.append(
                            resources.getString(
                                R.string.label_modality_details_course,
                                routeShortName
                            )
                        )
                    }
                    // The line label is made bold across its full length, only for shared services
                    // with a line name.
                    if (ModalityMapper.isSharedService(section.modalityTravel) && section.lineShortName.isNotNullOrEmpty()) {
                        val lineShortName = section.lineShortName
                        builder.append(resources.getString(R.string.line_break))
                        val lineShortNameText = SpannableString(
                            resources.getString(
                                R.string.label_modality_details_line,
                                lineShortName
                            )
                        )
                        lineShortNameText.setSpan(
                            StyleSpan(Typeface.BOLD), 0,
                            lineShortNameText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.append(lineShortNameText)
                    }
                    if (section.directionName.isNotNullOrEmpty()) {
                        val directionName = section.directionName
                        builder.append(resources.getString(R.string.line_break))
                        builder.append(
                            resources.getString(
                                R.string.label_modality_details_direction,
                                directionName
                            )
                        )
                    }
                    // The arrival line uses destinationDescription when destinationName is null or
                    // empty, and a final line break ends the block.
                    builder.append(resources.getString(R.string.line_break))
                    builder.append(
                        resources.getString(
                            R.string.label_modality_details_step_arrival_extended,
                            dateHelper.getStandardDateDisplay(
                                timeFormat.format(
                                    section.arrivalDate
                                )
                            ),
                            if (section.destinationName.isNotNullOrEmpty()) section.destinationName else section.destinationDescription
                        )
                    )
                    builder.append(resources.getString(R.string.line_break))
                }
            } catch (e: Exception) {
                Logger.error(e.toString())
            } finally {
                return builder
            }
        }

        private fun onSectionClicked(listener: ItineraryDetailsAdapter, section: TravelSection) {
            listener.onSectionClick(section)
        }

        // Finds the cached stop list by travelSectionId; if none was cached, for example because
        // the search returned an empty list, the tap does nothing.
        private fun onStopsClicked(
            section: TravelSection,
            listener2: StopSearchCallback?
        ) {
            var stopsList: List<StopModel>? = null
            for (stops: Pair<Int, List<StopModel>> in stopsBySection) {
                if (stops.first == section.travelSectionId) {
                    stopsList = stops.second
                    break
                }
            }
            if (stopsList != null) {
                listener2?.onSectionSelected(section, stopsList)
            }
        }

        private fun onStartClicked(listener: ItineraryDetailsAdapter) {
            listener.onStartClick()
        }

        private fun onArrivalClicked(listener: ItineraryDetailsAdapter) {
            listener.onArrivalClick()
        }

        // Below 1000 the value is cut to whole meters, so 850.7 shows as 850; from 1000 up it is
        // divided by 1000 for the km label, so 2500 gives 2.5.
        private fun formatDistance(distance: Double): String {
            return if (distance < 1000) {
                resources.getString(R.string.label_distance_m, distance.toInt())
            } else resources.getString(R.string.label_distance_km, distance / 1000)
        }
    }
}
