/*
 * Shows a list of itineraries in a RecyclerView with one of two row layouts, chosen by whether any
 * section of the itinerary carries car pooling details. setItineraries replaces the backing list,
 * getItemViewType returns 1 or 0, onCreateViewHolder inflates the matching layout, and the view
 * holder's bind fills either the detailed itinerary binding or the car pooling binding from the
 * same Itinerary. Clicks go back through ItineraryListener: a detail row reports the whole
 * itinerary, while a car pooling row reports the first section's journey title. Each view holder
 * owns its own modality sub-adapter, which it refills with the itinerary's extra trips on every
 * bind.
 */
package com.orange.oab.smirt.presentation.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CarPoolingItemBinding
import app.ui.binding.ItemImagePlusTextBinding
import app.ui.binding.ItineraryDetailBinding
import extensions.empty
import fr.passpass.application.android.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.floor
import app.model.Itinerary
import app.model.PlaceModel
import app.model.RdexModel
import app.model.TravelModality
import org.koin.java.KoinJavaComponent
import app.util.DurationFormatter

class ItineraryAdapter(private val context: Context, private val itineraryListener: ItineraryListener) :
    RecyclerView.Adapter<ItineraryAdapter.ItineraryViewHolder>() {

    /**
     * Callbacks raised from row clicks; the adapter only forwards them and keeps no click state of
     * its own.
     */
    interface ItineraryListener {
        fun onItineraryClicked(itinerary: Itinerary)
        fun onInformationClicked(info: String)
    }

    /**
     * Backing list owned by the adapter; getItineraries hands out this same instance typed as
     * List, so callers see later replacements.
     */
    private val itineraries = ArrayList<Itinerary>()

    // Itineraries containing a car pooling section use the car pooling layout (1)
    override fun getItemViewType(position: Int): Int {
        return if (itineraries[position].sections.any { it.carPoolingDetails != null }) 1 else 0
    }

    override fun getItemCount() = itineraries.size

    /**
     * Clears and refills the list in place; when isTabletLand is true the RecyclerView is not
     * notified here, so the caller must trigger the refresh.
     */
    fun setItineraries(itineraryList: List<Itinerary>, isTabletLand: Boolean) {
        itineraries.clear()
        itineraries.addAll(itineraryList)
        if(!isTabletLand) notifyDataSetChanged()
    }

    fun getItineraries(): List<Itinerary> = itineraries

    override fun onBindViewHolder(holder: ItineraryViewHolder, position: Int) {
        // Binding reads by the holder's adapter position and passes the adapter's context and
        // listener down to the holder.
        val itinerary = itineraries[holder.adapterPosition]
        holder.bind(context, itinerary, itineraryListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItineraryViewHolder {
        // Type 0 gets the plain itinerary layout and any other value the car pooling layout,
        // matching the two branches in bind.
        return if (viewType == 0) {
            ItineraryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_itinerary_choice, parent, false)
            )
        } else {
            ItineraryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_itinerary_car_pooling, parent, false)
            )
        }
    }

    /**
     * Bindings are recreated from itemView on each bind; the branch taken depends on itemViewType
     * set by getItemViewType.
     */
    class ItineraryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved lazily from Koin on first access, so one formatter is fetched per holder.
         */
        private val durationFormatter: DurationFormatter by KoinJavaComponent.inject(DurationFormatter::class.java)

        fun bind(context: Context, itinerary: Itinerary, itineraryListener: ItineraryListener) {
            // Full weekday name, two-digit day, full month name and four-digit year in the default
            // locale; capitalized below for locales that lower-case weekday names.
            val day = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault()).format(itinerary.departureDate)
            when {
                this.itemViewType == 0 -> {
                    val binding = ItineraryDetailBinding.bind(itemView)
                    // The quoted 'h' is a literal, so 14:30 is shown as "14h30" in 24-hour form.
                    val simpleDateFormat = SimpleDateFormat("HH'h'mm", Locale.getDefault())

                    binding.apply {
                        dateTextView.text = capitalize(day)
                        startDateTextView.text = simpleDateFormat.format(itinerary.departureDate)
                        arrivalDateTextView.text = simpleDateFormat.format(itinerary.arrivalDate)
                        // Visible text and spoken description use two different formatter methods
                        // over the same departure and arrival pair.
                        travelTimeTextView.text = durationFormatter.getTimeRangeDisplay(itinerary.departureDate, itinerary.arrivalDate)
                        travelTimeTextView.contentDescription = durationFormatter.getDateRangeDisplay(itinerary.departureDate, itinerary.arrivalDate)
                    }

                    // d is walkingDistance and drives calorieTextView; above 1000 the unit from
                    // itinerary.label gets a "k" prefix.
                    val d = itinerary.walkingDistance
                    val unitPowerID = when {
                        d > 1000 -> "k"+itinerary.label
                        else -> itinerary.label
                    }

                    var accessibilityMessage = context.getString(R.string.content_description_itinerary_energy,
                        itinerary.walkingDistance.toString(), context.getString(R.string.content_description_itinerary_calorie))

                    // Example: d = 1500 gives kilo 1.5, shown with one decimal plus "k" and the
                    // label, while the description uses 1.50 and the kilo-calorie wording; d = 800
                    // is shown as the truncated integer 800 with the plain label. String.format
                    // uses the default locale, so the decimal separator may vary.
                    binding.calorieTextView.text = when {
                        d > 1000 -> {
                            val kilo = d / 1000.0
                            accessibilityMessage = context.getString(R.string.content_description_itinerary_energy,
                                "%.2f".format(kilo),
                                context.getString(R.string.content_description_itinerary_kilo_calorie))

                            context.getString(
                                R.string.msg_concat_two_msg,
                                "%.1f".format(kilo),
                                unitPowerID
                            )
                        }
                        else -> context.getString(
                            R.string.msg_concat_two_msg,
                            itinerary.walkingDistance.toInt().toString(),
                            unitPowerID
                        )
                    }
                    binding.calorieTextView.contentDescription = accessibilityMessage

                    // Two decimals, then any "." becomes ",", so 3.5 becomes "3,50".
                    val itineraryPrice = "%.2f".format(itinerary.price)
                    binding.priceTextView.text = binding.root.context.getString(R.string.msg_itinerary_cost, itineraryPrice.replace(".", ","))
                    // Price is split into whole units and hundredths for speech: 2.99 gives floor
                    // 2 and round(0.99 × 100) = 99.
                    binding.priceTextView.contentDescription = context.getString(R.string.content_description_itinerary_cost,
                        floor(itinerary.price).toInt(), Math.round(itinerary.price % 1 * 100).toInt())

                    // When the summary ends with 'g' and totalDistance exceeds 100, the value is
                    // divided by 1000 and the unit prefixed with "k" (2500 with "g" becomes 2.5
                    // "kg"); otherwise the gram wording is used for speech. A blank summary or
                    // another last letter leaves both values and the default wording unchanged.
                    var totalDistance = itinerary.totalDistance
                    var co2Emission = itinerary.summary
                    var co2String = context.getString(R.string.content_description_itinerary_co2)
                    if (co2Emission.isNotBlank() && co2Emission.last() == 'g'){
                        if (totalDistance > 100){
                            totalDistance /= 1_000
                            co2Emission = "k$co2Emission"
                        }else{
                            co2String = context.getString(R.string.content_description_itinerary_co2_gramme)
                        }
                    }

                    binding.ecologicalPriceTextView.text = context.getString(
                        R.string.msg_concat_two_msg,
                        "%.1f".format(totalDistance),
                        co2Emission
                    )
                    binding.ecologicalPriceTextView.contentDescription = context.getString(R.string.content_description_itinerary_env_cost, "%.1f".format(totalDistance), co2String)

                    // The disruption icon shows when at least one step has a non-empty sections
                    // list.
                    binding.disruptionImageView.visibility = if (itinerary.steps.any { it.sections.isNotEmpty() }) VISIBLE else GONE
                    // The holder's own modality adapter is reattached and refilled with this
                    // itinerary's extra trips.
                    binding.modalitiesRecyclerView.adapter =  modalityAdapter
                    modalityAdapter.setItems(itinerary.extraTrips)

                    // Both branches set visibility, so a recycled row does not keep the previous
                    // itinerary's state; INVISIBLE keeps the indicator's space in the layout.
                    if(itinerary.valid){
                        binding.colorIndicatorLayout.visibility = VISIBLE
                        binding.colorIndicatorCircle.background = context.getDrawable(R.drawable.itinerary_color_green_circle)
                        binding.colorIndicatorLeftView.background = ColorDrawable(ContextCompat.getColor(context,R.color.green_ecolo))
                    }else{
                        binding.colorIndicatorLayout.visibility = INVISIBLE
                    }
                    // Matches any accessibility entry in any section that contains "WheelChair",
                    // case-sensitively.
                    if(itinerary.sections.firstOrNull {it.accessibilityList.any{it.contains("WheelChair")}} != null){
                        binding.accessibilityImageView.visibility = VISIBLE
                    } else {
                        binding.accessibilityImageView.visibility = GONE
                    }
                    binding.root.setOnClickListener {
                        onItineraryClick(itineraryListener, itinerary, it)
                    }
                }
                this.itemViewType == 1 -> {
                    val binding = CarPoolingItemBinding.bind(itemView)

                    // Same validity indicator logic as the detailed layout.
                    if(itinerary.valid){
                        binding.colorIndicatorLayout.visibility = VISIBLE
                        binding.colorIndicatorCircle.background = context.getDrawable(R.drawable.itinerary_color_green_circle)
                        binding.colorIndicatorLeftView.background = ColorDrawable(ContextCompat.getColor(context,R.color.green_ecolo))
                    }else{
                        binding.colorIndicatorLayout.visibility = INVISIBLE
                    }

                    // Details are read from the first section only, although the view type was
                    // chosen from any section.
                    val carPoolingDetails = carPoolingDetails(itinerary)
                    // Driver name comes from the journey's departure name; null or empty falls
                    // back to the unknown-value string.
                    val driver = carPoolingDetails?.journey?.departure?.name
                    binding.driverTV.text = if(driver.isNullOrEmpty()) context.getString(R.string.msg_car_pooling_unknown) else driver.capitalize()

                    // formatAddress also accepts a null place, and an empty result falls back to
                    // the unknown-value string.
                    val departure = carPoolingDetails?.journey?.departureDetails.formatAddress()
                    binding.carPoolingStartDateTextView.text = if(departure.isNullOrEmpty()) context.getString(R.string.msg_car_pooling_unknown) else departure

                    val destination = carPoolingDetails?.journey?.arrivalDetails.formatAddress()
                    binding.carPoolingArrivalDateTextView.text = if(destination.isNullOrEmpty()) context.getString(R.string.msg_car_pooling_unknown) else destination

                    // Uses the raw Double text with "." replaced, so 4.0 becomes "4,0" rather than
                    // two fixed decimals.
                    binding.carPoolingPriceTV.text = context.getString(R.string.msg_itinerary_cost_approximation, itinerary.price.toString().replace(".", ","))

                    // Seat count is read from the departure's age; 0 and 1 use the singular label,
                    // larger counts the plural, and null leaves the label unset.
                    val availableSeats = carPoolingDetails?.journey?.departure?.age
                    if (availableSeats != null) {
                        // Set available seat number label
                        if (availableSeats <= 1) {
                            binding.carPoolingSeatsTV.text = context.getString(R.string.label_available_seat_singular, availableSeats)
                        } else {
                            binding.carPoolingSeatsTV.text = context.getString(R.string.label_available_seats_plural, availableSeats)

                        }
                    }

                    // Only the car pooling sub-layout is clickable, and it reports information
                    // rather than the itinerary.
                    binding.carPoolingLayout.setOnClickListener {
                        onInformationClick(itinerary, itineraryListener, it)
                    }
                }
            }
        }

        private fun onItineraryClick(itineraryListener: ItineraryListener, itinerary: Itinerary, it: View) {
            itineraryListener.onItineraryClicked(itinerary)
        }

        private fun onInformationClick(itinerary: Itinerary, itineraryListener: ItineraryListener, it: View) {
            // With no sections nothing is reported; a null title reaches the listener as the text
            // "null", because toString on a nullable returns that.
            itinerary.sections.firstOrNull()?.let { section ->
                itineraryListener.onInformationClicked(section.carPoolingDetails?.journey?.title.toString())
            }
        }


        /**
         * Shows at most four modality cells: indices 0–2 show icons followed by a plus sign,
         * except the last item, and index 3 shows either the count of remaining items or the
         * fourth icon, while later indices are hidden. Example: 6 items give "3" at index 3 and
         * hide indices 4–5; 4 items give a fourth icon, since 4 − 3 = 1 is not above 1.
         */
        private val modalityAdapter = object : BaseListAdapter<TravelModality>(R.layout.item_modality_image) {
            override fun bindItem(viewHolder: SimpleViewHolder, item: TravelModality, i: Int) {
                val binding = ItemImagePlusTextBinding.bind(viewHolder.itemView)
                // All four visibilities are reset first because cells are reused between items.
                binding.root.visibility = View.VISIBLE
                binding.text.visibility = View.GONE
                binding.image.visibility = View.VISIBLE
                binding.plus.visibility = View.VISIBLE
                if (i == 3) {
                    if (items.size - 3 > 1) {
                        binding.text.text = (items.size - 3).toString()
                        binding.text.visibility = View.VISIBLE
                        binding.image.visibility = View.GONE
                    } else {
                        // item.order is used as the drawable resource id.
                        binding.image.setImageDrawable(itemView.context.getDrawable(item.order))
                    }
                    binding.image.contentDescription = item.name
                    binding.plus.visibility = View.GONE
                } else if (i > 3) {
                    binding.root.visibility = View.GONE
                } else {
                    binding.image.setImageDrawable(itemView.context.getDrawable(item.order))
                    binding.image.contentDescription = item.name
                    if (items.size - 1 == i) {
                        binding.plus.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Joins the non-empty name, address, postal code and city with ", ", in that order,
         * without a leading separator; "Station" with city "Paris" gives "Station, Paris". A null
         * receiver appends no part.
         */
        private fun PlaceModel?.formatAddress(): String {
            var address = String.empty()
            if (this?.name.isNullOrEmpty().not()) {
                address = this?.name.orEmpty()
            }
            if (this?.address.isNullOrEmpty().not()) {
                address = if (address.isEmpty()) "$address${this?.address}" else "$address, ${this?.address}"
            }
            if (this?.postalCode.isNullOrEmpty().not()) {
                address = if (address.isEmpty()) "$address${this?.postalCode}" else "$address, ${this?.postalCode}"
            }
            if (this?.city.isNullOrEmpty().not()) {
                address = if (address.isEmpty()) "$address${this?.city}" else "$address, ${this?.city}"
            }
            return address
        }

        /**
         * Returns null when there are no sections or the first section has no car pooling details.
         */
        private fun carPoolingDetails(itinerary: Itinerary): RdexModel? {
            return itinerary.sections.firstOrNull()?.carPoolingDetails
        }

        /**
         * Upper-cases only the first character using the default locale; an empty string is
         * returned unchanged.
         */
        private fun capitalize(str: String): String {
            return if (str.isNotEmpty()) str.substring(0, 1).toUpperCase(Locale.getDefault()) + str.substring(1) else str
        }
    }
}
