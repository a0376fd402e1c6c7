/*
 * An abstract fragment base that shares two view models with its host activity, checks
 * connectivity, opens system settings dialogs and tracks the device position to reload a walk
 * time. A subclass sets latitude and longitude and then calls startLocationTracking. That method
 * observes searchViewModel.walkTime, formats each value and passes it to showDuration, which
 * subclasses override. It also registers one listener with the network and GPS providers, and that
 * listener calls loadWalkTime when the position moves. travelMode is read in onCreate and used in
 * every request, and onPause unregisters the listener.
 */
package com.orange.oab.smirt.presentation.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.presentation.activity.BaseActivity
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.viewmodel.SearchWalkItineraryViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel
import app.ui.binding.ItemDialogAlertBinding
import extensions.defaultValue
import extensions.empty
import fr.passpass.application.android.R
import app.model.TripRequest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import app.util.ConnectivityUtils
import app.util.DurationFormatter
import app.util.LocationHelper
import app.util.UiHelper
import java.util.Date

abstract class AbsBaseFragment : Fragment() {

    companion object

    /**
     * Assigned only inside startLocationTracking, just before locationListener can be set, so the
     * non-null check in onPause keeps this lateinit from being read uninitialised.
     */
    private lateinit var mLocationManager: LocationManager

    val searchViewModel: SearchWalkItineraryViewModel by sharedViewModel()

    /**
     * Resolved lazily with the activity present at first use, so the first snackbar call sets
     * which activity the helper is bound to.
     */
    private val viewHelper: UiHelper by inject {
        parametersOf(activity)
    }

    /**
     * Null until startLocationTracking registers a listener. It is not cleared in onPause, so it
     * only shows that one was registered at some point.
     */
    private var locationListener: LocationListener? = null
    /**
     * latitude and longitude must both be non-null before startLocationTracking does anything.
     * They are then the fixed second LatLng in every TripRequest.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    /**
     * Position used for the last walk time request. While it is null, the next location fix loads
     * a walk time at once.
     */
    var lastLatLng: LatLng? = null

    private var travelMode = Int.defaultValue()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment creation. Later changes to the walk time limit reach these
        // requests only after the fragment is created again.
        travelMode = searchViewModel.getWalkTimeLimit()
    }

    val connectivityViewModel: TravelSearchViewModel by sharedViewModel()

    // Returns true (and warns the user) when there is no connectivity.
    fun ensureConnectivity(): Boolean {
        if (!connectivityViewModel.getConnectivityStatus()) {
            viewHelper.makeSnackbarFromText(getString(R.string.msg_connectivity_needed))
            // The return value is inverted from the name: true means offline, so the caller should
            // stop.
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener from both providers in one call. Updates restart only if
        // startLocationTracking is called again.
        locationListener?.let { mLocationManager.removeUpdates(it) }
    }

    fun updateMainActivityState(currentTab: Int, checkedItemId: Int) {
        // Acts only when the host's current tab equals currentTab. The ignore flag is set before
        // selectTab, so the selection is made with the flag on. The host must be a MainActivity or
        // null.
        if ((activity as MainActivity?)?.currentTabIndex == currentTab) {
            (activity as MainActivity?)?.setIgnoreTabSelection(true)
            (activity as MainActivity?)?.selectTab(checkedItemId)
        }
    }

    /**
     * Does nothing when the fragment has no context. The alert icon is tinted pink with SRC_ATOP,
     * and the message comes from a string resource id.
     */
    fun showAppSettingsDialog(message: Int) {
        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_baby_car)
            drawable?.setColorFilter(
                ContextCompat.getColor(it, R.color.pink),
                PorterDuff.Mode.SRC_ATOP
            )
            val binding = ItemDialogAlertBinding.inflate(
                LayoutInflater.from(it)
            )
            binding.messageAlertTextView.text = getString(message)
            AlertDialog.Builder(it)
                .setPositiveButton(
                    getString(R.string.label_settings)
                ) { dialog, _ ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Builds a package URI from this app's package name, so the settings screen
                    // opens on this app's details page.
                    intent.data = Uri.fromParts("package", activity?.packageName, null)
                    startActivity(intent)
                    dialog?.dismiss()
                }
                .setNegativeButton(
                    getString(R.string.label_cancel)
                ) { dialog, _ -> dialog?.dismiss() }
                .setIcon(drawable)
                .setView(binding.root)
                .show()
        }
    }

    /**
     * Same dialog layout and icon as showAppSettingsDialog, but the positive button opens the
     * system location source settings.
     */
    fun showLocationSettingsDialog(message: Int) {
        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_baby_car)
            drawable?.setColorFilter(
                ContextCompat.getColor(it, R.color.pink),
                PorterDuff.Mode.SRC_ATOP
            )
            val binding = ItemDialogAlertBinding.inflate(
                LayoutInflater.from(
                    it
                )
            )
            binding.messageAlertTextView.text = getString(message)
            AlertDialog.Builder(it)
                .setPositiveButton(
                    getString(R.string.label_settings)
                ) { dialog, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    dialog?.dismiss()
                }
                .setNegativeButton(
                    getString(R.string.label_cancel)
                ) { dialog, _ -> dialog?.dismiss() }
                .setIcon(drawable)
                .setView(binding.root)
                .show()
        }
    }

    /**
     * Returns the connectivity status, read again at each check, and can only show the offline
     * layout, never hide it. For example, if the device is offline and the layout is gone, the
     * layout becomes VISIBLE and the method returns false. If the device is online, it returns
     * true without touching the layout.
     */
    fun updateConnectivityView(): Boolean {
        if (!connectivityViewModel.getConnectivityStatus()) {
            if ((activity as BaseActivity?)?.requireBinding()?.offlineLayout?.visibility == View.VISIBLE) {
                if (connectivityViewModel.getConnectivityStatus()) {
                    return true
                }
            } else {
                (activity as BaseActivity?)?.requireBinding()?.offlineLayout?.visibility =
                    if (connectivityViewModel.getConnectivityStatus()) View.GONE else View.VISIBLE
            }
            return connectivityViewModel.getConnectivityStatus()
        }
        return connectivityViewModel.getConnectivityStatus()
    }

    /**
     * Hook with an empty default. It receives each walk time already formatted by
     * itineraryService.
     */
    open fun showDuration(duration: String) {
    }

    fun startLocationTracking() {
        context?.let {
            // Without both coordinates, nothing is observed or registered.
            if (latitude != null && longitude != null) {
                // Tied to viewLifecycleOwner, so the view must already exist. Each call adds
                // another observer, and a null walk time is formatted as an empty string.
                searchViewModel.walkTime
                    .observe(viewLifecycleOwner) {
                        showDuration(
                            itineraryService.getStandardDateDisplay(
                                it.orEmpty(),
                                false
                            )
                        )
                    }
                mLocationManager =
                    it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Tracking starts only with fine location permission, location services on and a
                // network connection. If any check fails, the walk time is still observed but
                // never reloaded from here.
                val permissionCheck = ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                if (permissionCheck == PackageManager.PERMISSION_GRANTED && LocationHelper.isLocationServiceEnabled(
                        it
                    ) && ConnectivityUtils.isNetworkConnected(it)
                ) {

                    // Define a listener that responds to location updates
                    locationListener = object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            // Called when a new location is found.
                            lastLatLng?.let {
                                // Two throwaway Location objects are built only to use distanceTo
                                // between the stored and new positions.
                                val locationA = Location("last")
                                val locationB = Location("new")
                                locationA.latitude = it.latitude
                                locationA.longitude = it.longitude
                                locationB.latitude = location.latitude
                                locationB.longitude = location.longitude
                                val distance = locationA.distanceTo(locationB)
                                // distanceTo gives metres, so the walk time is reloaded only after
                                // a move of more than 50 m from the position of the last reload.
                                // lastLatLng is updated only when a walk time is loaded, so several
                                // small steps that add up to more than 50 m trigger a reload.
                                if (distance > 50) {
                                    // The request pairs the new fix as the first LatLng with the
                                    // fixed coordinates, the current time, travelMode and true.
                                    searchViewModel.loadWalkTime(
                                        TripRequest(
                                            LatLng(location.latitude, location.longitude),
                                            String.empty(),
                                            null,
                                            String.empty(),
                                            null,
                                            LatLng(latitude!!, longitude!!),
                                            Date(),
                                            travelMode,
                                            true
                                        )
                                    )
                                    // Updated only when a reload happens, so the next distance is
                                    // measured from this point.
                                    lastLatLng = LatLng(location.latitude, location.longitude)
                                }
                            } ?: run {
                                // First fix after tracking starts, or after lastLatLng was null:
                                // the walk time is loaded with no distance check.
                                searchViewModel.loadWalkTime(
                                    TripRequest(
                                        LatLng(location.latitude, location.longitude),
                                        String.empty(),
                                        null,
                                        String.empty(),
                                        null,
                                        LatLng(latitude!!, longitude!!),
                                        Date(),
                                        travelMode,
                                        true
                                    )
                                )
                                lastLatLng = LatLng(location.latitude, location.longitude)
                            }
                        }

                        override fun onStatusChanged(
                            provider: String?,
                            status: Int,
                            extras: Bundle?
                        ) {
                        }

                        override fun onProviderEnabled(provider: String) {}

                        override fun onProviderDisabled(provider: String) {}
                    }

                    // Register the listener with the Location Manager to receive location updates
                    if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // Zero minimum time and distance send every fix to the listener, so the 50
                        // m check is the only filter. Both providers share one listener, so a
                        // network fix and a GPS fix more than 50 m apart can each cause a reload.
                        mLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            0,
                            0f,
                            locationListener!!
                        )
                    }

                    // GPS is checked separately from the network provider, so either one, both or
                    // neither may be registered.
                    if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        mLocationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            0,
                            0f,
                            locationListener!!
                        )
                    }
                }
            }
        }
    }

    /**
     * Injected lazily on first use, inside the walkTime observer. It is called with false as its
     * second argument.
     */
    val itineraryService: DurationFormatter by inject()
}
