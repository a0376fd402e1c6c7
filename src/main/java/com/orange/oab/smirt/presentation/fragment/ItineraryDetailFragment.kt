package com.orange.oab.smirt.presentation.fragment

import android.app.Activity
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.LocationHelper
import com.orange.oab.smirt.domain.model.TravelSection
import com.orange.oab.smirt.presentation.adapter.ItineraryDetailsAdapter
import fr.passpass.application.android.R
import x1.b_2

class ItineraryDetailFragment : Fragment() {
    /**
     * A FragmentActivity always passes the Activity check, so the adapter gets null only when no
     * activity is attached.
     */
    inner class DetailsAdapterCallbacks(activity: FragmentActivity?): ItineraryDetailsAdapter(if (activity is Activity) activity else null) {
        override fun onStartClick() {
            scrollToTopOf(this@ItineraryDetailFragment)
            collapseSheet(this@ItineraryDetailFragment)

            // Nothing moves when there is no first point or no map; the zoom of 15 is the same as
            // for the arrival.
            getFirstPoint(this@ItineraryDetailFragment)?.let {
                getGoogleMap(this@ItineraryDetailFragment)?.c(b_2.d(it, 15f))
            }
        }

        override fun onSectionClick(travelSection: TravelSection) {
            scrollToTopOf(this@ItineraryDetailFragment)
            collapseSheet(this@ItineraryDetailFragment)

            // The section's index must fall inside the step bounds list; the dimension sets the
            // padding around those bounds.
            getGoogleMap(this@ItineraryDetailFragment)?.c(
                b_2.b(
                    getStepBounds(this@ItineraryDetailFragment)[indexOfSection(travelSection)],
                    this@ItineraryDetailFragment.resources.getDimensionPixelOffset(R.dimen.height_min_travel_filter)
                )
            )
        }

        override fun onArrivalClick() {
            scrollToTopOf(this@ItineraryDetailFragment)
            collapseSheet(this@ItineraryDetailFragment)

            // Both map calls are skipped when there is no last point.
            getLastPoint(this@ItineraryDetailFragment)?.let {
                getGoogleMap(this@ItineraryDetailFragment)?.c(b_2.d(it, 15f))
                getGoogleMap(this@ItineraryDetailFragment)?.h("zoom sur l'arrivée ")
            }
        }

        override fun onRangeChanged(from: Int, to: Int) {
            // A range from 2 to 5 gives "&itnryId=2-5".
            setQueryParams(this@ItineraryDetailFragment, "&itnryId=$from-$to")
        }

        override fun onNetworkSelected(networkId: Int?) {
            // A null id is ignored, and an id already in the list is not added again, so the list
            // holds no duplicates.
            networkId?.let { nonNullId ->
                if (!getNetworkIds(this@ItineraryDetailFragment).contains(nonNullId)) {
                    getNetworkIds(this@ItineraryDetailFragment).add(nonNullId)
                }
            }
        }
    }

    /**
     * Keeps the helper's last location current and clears it when the provider is disabled.
     */
    class LocationUpdateListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            LocationHelper.instance.setLastLocation(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        /**
         * A disabled provider clears the stored location so the last fix is not kept.
         */
        override fun onProviderDisabled(provider: String) {
            LocationHelper.instance.setLastLocation(null)
        }
    }
}
