/*
 * Builds the full info window shown above a map marker, filling a MapMarkerBinding from the Place
 * stored in the marker's tag. getInfoWindow inflates a fresh layout on each call and then
 * dispatches by the Place subtype to one of two bind methods. Each bind method sets the title,
 * then the "see details" text or its visibility, and then the pin icon. Both icons are chosen from
 * a type string, with a generic location pin as the fallback.
 */
package com.orange.oab.smirt.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.MapMarkerBinding
import fr.passpass.application.android.R
import app.model.Place
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker as e_2

class MapInfoWindowAdapter(mContext: Context) : GoogleMap.InfoWindowAdapter {

    private val context = mContext

    /**
     * A marker with no tag, or a null marker, still gets the inflated layout back, but it is left
     * unfilled.
     */
    override fun getInfoWindow(marker: e_2?): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = MapMarkerBinding.inflate(layoutInflater)
        (marker?.tag as Place?)?.let { place ->
            when (place) {
                is Place.PointOfInterest -> bindPoiMarker(binding, place)
                is Place.StopPlace2 -> bindStopMarker(binding, place)
            }
        }
        return binding.root

    }

    /**
     * getInfoWindow always returns a view, so the map draws that view as the whole window, and
     * this method is never relied on for content.
     */
    override fun getInfoContents(marker: e_2?): View? {
        return null
    }

    private fun bindPoiMarker(binding: MapMarkerBinding, place: Place.PointOfInterest) {
        binding.titleTextView.text = place.name
        binding.seeDetailsTextView.text =
            context.getString(R.string.title_info_window_details_poi)
        // The icon is chosen from only the first classification code; a null or empty
        // classification list falls through to the generic location pin.
        binding.markerImageView.setImageResource(
            when (place.classification?.firstOrNull()) {
                "AGEN", "DEPO", "DIST", "LIEV" -> R.drawable.ic_marker_shop_pin
                "BDRE" -> 2131230895
                else -> R.drawable.ic_location_pin
            }
        )
    }


    private fun bindStopMarker(binding: MapMarkerBinding, place: Place.StopPlace2) {
        binding.titleTextView.text = place.name
        // The details line depends on the stop type. It is hidden for BikePark, a null type and
        // any unlisted type. Sharing and pooling areas get the bike-share text, and transit
        // stations and ports get the stop text. CarPark keeps whatever text the layout inflated
        // with.
        when (place.stopPlaceType) {
            "BikePark" -> {
                binding.seeDetailsTextView.visibility = View.GONE
            }
            "BikeSharingStation",
            "CarSharingStation",
            "CarPoolingArea" -> {
                binding.seeDetailsTextView.text =
                    context.getString(R.string.title_info_window_details_ldm_bike_share)
            }
            "MetroStation",
            "TramStation",
            "RailStation",
            "BusStation",
            "FerryPort",
            "HarbourPort" -> {
                binding.seeDetailsTextView.text =
                    context.getString(R.string.title_info_window_details_ldm_stop)
            }
            "CarPark" -> {}
            null -> binding.seeDetailsTextView.visibility = View.GONE
            else -> binding.seeDetailsTextView.visibility = View.GONE
        }

        // This mapping is separate from the one above. For example, "HarbourPort" shares the ferry
        // pin with "FerryPort", and any unlisted type gets the generic location pin.
        binding.markerImageView.setImageResource(
            when (place.stopPlaceType) {
                "MetroStation" -> R.drawable.ic_marker_metro_pin
                "RailStation" -> R.drawable.ic_marker_train_pin
                "TramStation" -> R.drawable.ic_marker_tram_pin
                "BusStation" -> R.drawable.ic_marker_bus_pin
                "FerryPort",
                "HarbourPort" -> R.drawable.ic_marker_ferry_pin
                "CarPark" -> R.drawable.ic_marker_parking_pin
                "BikePark" -> R.drawable.ic_marker_bike_pin
                "BikeSharingStation" -> R.drawable.ic_marker_rental_pin
                "CarSharingStation" -> R.drawable.ic_marker_car_sharing_pin
                "CarPoolingArea" -> R.drawable.ic_marker_car_pooling_pin
                else -> R.drawable.ic_location_pin
            }
        )
    }
}
