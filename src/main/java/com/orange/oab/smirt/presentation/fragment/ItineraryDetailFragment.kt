/*
 * Shows one itinerary as decoded route lines and markers on a map, a bottom sheet with the summary
 * and the list of steps, and a step-by-step panel that moves from section to section. The
 * itinerary reaches the fragment only through the field set by create, while the start and arrival
 * items travel as arguments. On view creation it binds the summary, requests the map
 * asynchronously and registers LiveData observers; route drawing and button wiring wait until the
 * map has loaded, and the per-path bounds computed there are what later camera moves read. The
 * network list from the view model triggers schedule requests that fill stopsByNetwork, which
 * searchStops slices to count and list the stops of a section. Location updates run between
 * onResume and onPause, and the menu handles favorites, sharing and centering on the user.
 */
package com.orange.oab.smirt.presentation.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemJoinFavorite
import com.orange.oab.smirt.domain.model.StopModel
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TravelSection
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.BaseListAdapter
import com.orange.oab.smirt.presentation.adapter.ItineraryDetailsAdapter
import com.orange.oab.smirt.presentation.adapter.SimpleViewHolder
import com.orange.oab.smirt.presentation.viewmodel.FavoriteItineraryViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.ItineraryDetailsViewModel
import com.orange.oab.smirt.presentation.viewmodel.LineStopScheduleViewModel
import com.orange.oab.smirt.presentation.viewmodel.TokenValidityViewModel
import app.ui.binding.FragmentDetailsItineraryBinding
import app.ui.binding.StopItemBinding
import app.model.Disruption
import app.model.Itinerary
import app.model.TravelSectionDisruption
import extensions.empty
import fr.passpass.application.android.R
import app.util.BitmapUtils
import app.util.LocationHelper
import app.util.ModalityMapper
import app.util.UiHelper
import location.DefaultLocation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import polyline.PolylineDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fragment displaying the details of an itinerary on a map, with a summary bottom sheet
 * and a step-by-step mode.
 */
class ItineraryDetailFragment : AbsBaseFragment(), StopSearchCallback {
    /**
     * ViewModel handling itinerary-specific operations (network list load, section selection).
     */
    private val itineraryDetailsViewModel: ItineraryDetailsViewModel by sharedViewModel()

    /**
     * ViewModel handling favorite itineraries.
     */
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    /**
     * Created with viewModel() rather than sharedViewModel(), so it is scoped to this fragment and
     * the start/arrival item it loads goes away with the fragment.
     */
    private val favoriteItineraryViewModel: FavoriteItineraryViewModel by viewModel()

    /** User interface messaging helper. */
    private val viewHelper: UiHelper by inject { parametersOf(activity) }
    /**
     * Fragment-scoped, and read only by redirectToStore, which checks the token before opening the
     * purchase page.
     */
    private val tokenValidityViewModel: TokenValidityViewModel by viewModel()

    /**
     * ViewModel responsible for loading stop schedules for a specific line and direction.
     */
    private val lineStopScheduleViewModel: LineStopScheduleViewModel by viewModel()

    /**
     * Stops per direction, grouped by section index.
     */
    private var stopsByNetwork = mutableListOf<Pair<Int, List<DirectionDetails>>>()

    /**
     * Optional query parameters appended to the purchase redirection URL.
     */
    private var queryParams: String? = null

    /**
     * Start item associated with this itinerary.
     */
    private var startItem: StartArrivalItem? = null

    /**
     * Arrival item associated with this itinerary.
     */
    private var arrivalItem: StartArrivalItem? = null

    /**
     * Favorite itinerary item containing start and arrival for pre-filling the search form.
     */
    private var favoriteItinerary: StartArrivalItemJoinFavorite? = null

    /**
     * Transport networks loaded for the current itinerary.
     */
    private var networks: List<Network>? = null

    /**
     * Sections of the current itinerary.
     */
    private var sections: List<TravelSection>? = null

    /**
     * ViewBinding instance for the main itinerary detail layout.
     */
    private var binding: FragmentDetailsItineraryBinding? = null

    /**
     * Currently displayed itinerary, set by [create].
     */
    private var itinerary: Itinerary? = null

    /**
     * Bottom sheet behavior controlling expansion/collapse of the itinerary info sheet.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    /**
     * Bounds of each drawn polyline, in drawing order.
     */
    private val stepBounds: MutableList<LatLngBounds> = mutableListOf()

    /**
     * First and last known geographic points of the itinerary route.
     */
    private var firstPoint: LatLng? = null
    /**
     * Set by drawRoute from the last point of the last decoded path; it stays null until the map
     * has loaded, so onArrivalClick does nothing before then.
     */
    private var lastPoint: LatLng? = null

    /**
     * Aggregate bounds covering the entire route for camera positioning.
     */
    private var routeBounds: LatLngBounds? = null

    /**
     * Inflated toolbar menu reference.
     */
    private var optionsMenu: Menu? = null

    /**
     * Duration in ms of the currently running step.
     */
    private var stepDuration: Long = 0L

    /**
     * Current location listener instance registered with LocationManager.
     */
    private var locationListener2: LocationListener? = null

    /**
     * A nested class, not inner, so it keeps no reference to the fragment; every fix is written
     * into the process-wide LocationHelper.lastLocation, which centerOnUserLocation reads.
     */
    class LocationUpdateListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            LocationHelper.lastLocation = location
        }

        /**
         * Status changes and re-enabled providers are ignored; a provider that comes back only
         * refills the stored location with its next fix.
         */
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        /**
         * One listener is registered on both providers, so disabling either one clears the stored
         * location and centerOnUserLocation then reports that no location is known yet, even while
         * the other provider still runs.
         */
        override fun onProviderDisabled(provider: String) {
            LocationHelper.lastLocation = null
        }
    }

    /**
     * Google Map instance obtained after asynchronous ready callback.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Selected travel section displayed in step-by-step mode.
     */
    private var currentSection: TravelSection? = null

    /**
     * Network IDs involved in the itinerary used for purchase redirection parameters.
     */
    private val networkIds = mutableListOf<Int>()

    /**
     * Inner so its overrides reach the map, the bottom sheet and the purchase state of the
     * fragment. FragmentActivity extends Activity, so the check passes the activity whenever it is
     * non-null and passes null only when the fragment is detached. Each click handler first
     * scrolls the sheet to the top and collapses it so the map is visible before the camera moves.
     */
    inner class DetailsAdapterCallbacks(activity: FragmentActivity?): ItineraryDetailsAdapter(if (activity is Activity) activity else null) {
        override fun onStartClick() {
            scrollToTop()
            collapseBottomSheet()

            // Zooms to level 15 on the first decoded route point; before drawRoute has run
            // firstPoint is null and only the sheet moves.
            firstPoint?.let {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            }
        }

        override fun onSectionClick(travelSection: TravelSection?) {
            scrollToTop()
            collapseBottomSheet()

            // The bounds are looked up by the section's position in sections, so stepBounds must
            // hold one entry per section in the same order; indexOf gives -1 for a section not in
            // the list, which makes the lookup throw. The padding is height_min_travel_filter
            // pixels on every side.
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    stepBounds[sections.orEmpty().indexOf(travelSection)],
                    this@ItineraryDetailFragment.resources.getDimensionPixelOffset(R.dimen.height_min_travel_filter)
                )
            )
        }

        override fun onArrivalClick() {
            scrollToTop()
            collapseBottomSheet()

            // Mirrors onStartClick with the last route point; the map's content description set
            // below is only changed here, so it stays after later camera moves.
            lastPoint?.let {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
                googleMap?.setContentDescription("zoom sur l'arrivée ")
            }
        }

        // Only the latest range is kept: every call replaces queryParams, which buildPurchaseUrl
        // appends as it is. For from 2 and to 5 the suffix becomes "&itnryId=2-5".
        override fun onRangeChanged(from: Int, to: Int) {
            queryParams = "&itnryId=$from-$to"
        }

        // Collects network ids without duplicates in first-seen order; the order matters because
        // buildPurchaseUrl numbers them by position. A null id is ignored.
        override fun onNetworkSelected(networkId: Int?) {
            networkId?.let { nonNullId ->
                if (!networkIds.contains(nonNullId)) {
                    networkIds.add(nonNullId)
                }
            }
        }
    }

    /**
     * Adapter of the itinerary details list, wired to the map and the bottom sheet.
     */
    private val adapter: ItineraryDetailsAdapter by lazy { DetailsAdapterCallbacks(activity) }

    /**
     * Updates visual indicators for start/common/arrival stop in a stop list.
     *
     * @param adapter Adapter backing the list.
     * @param viewHolder StopItemBinding representing a view.
     * @param position Adapter position.
     */
    private fun updateStopItemIndicators(adapter: BaseListAdapter<StopModel>, viewHolder: StopItemBinding, position: Int) {
        // The favorite icon is hidden for every row in the stops dialog, whatever its position.
        viewHolder.favoriImageView.visibility = View.GONE
        // Position 0 shows the start marker, the last position the arrival marker and every other
        // row the intermediate marker. With a single item, position 0 matches first, so a one-stop
        // list is drawn as a start.
        when (position) {
            0 -> {
                viewHolder.commonStopLayout.visibility = View.GONE
                viewHolder.startStopLayout.visibility = View.VISIBLE
            }
            adapter.items.size - 1 -> {
                viewHolder.commonStopLayout.visibility = View.GONE
                viewHolder.arrivalStopLayout.visibility = View.VISIBLE
                viewHolder.startStopLayout.visibility = View.GONE
            }
            else -> {
                viewHolder.commonStopLayout.visibility = View.VISIBLE
                viewHolder.startStopLayout.visibility = View.GONE
                viewHolder.arrivalStopLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Creates horizontal step indicator segments based on itinerary sections.
     */
    private fun addStepIndicators() {
        // Returns without adding anything when create did not set an itinerary; it runs once from
        // onViewCreated, and a second call would append a second set of segments.
        itinerary?.let { itinerary ->
            for (section in itinerary.sections) {
                context?.let { context ->
                    binding?.let {
                        it.itemStepByStep.stepIndicatorCurrentLayout.run {
                            View.inflate(context, R.layout.item_step_indicator, null).apply {
                                tag = section.travelSectionId
                            }.also {
                                // Each segment gets width 0, weight 1 and MATCH_PARENT height
                                // (-1), so all sections share the row equally; with 4 sections
                                // each takes a quarter. The tag set above lets showSection keep
                                // only the running section's segment visible.
                                addView(it, LinearLayout.LayoutParams(0, -1, 1.0f))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds itinerary data to header fields and adapter list, and triggers network list loading.
     */
    private fun bindItinerary() {
        // Needs both the itinerary from create and the binding inflated in onCreateView, and
        // returns silently without either.
        val itinerary = itinerary ?: return
        val binding = binding ?: return
        // The behavior is taken from the scroll view inside the sheet; toggleBottomSheet and
        // collapseBottomSheet do nothing until this has run.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.detailsBottomSheet.bottomSheetScrollView)

        // Times appear as hours, a literal h, then minutes, so 14:05 shows as "14h05".
        val format = SimpleDateFormat("HH'h'mm", Locale.getDefault())
        binding.detailsBottomSheet.arrivalAddressTextView.text = when {
            // If the last section is a shared service its destination name is shown; otherwise the
            // start address is used when not empty, with the end address as fallback. sections
            // must not be empty, since size - 1 would then be -1.
            ModalityMapper.isSharedService(itinerary.sections[itinerary.sections.size - 1].modalityTravel) -> {
                itinerary.sections[itinerary.sections.size - 1].destinationName
            }
            itinerary.startAddress.isNotEmpty() -> {
                itinerary.startAddress
            }
            else -> {
                itinerary.endAddress
            }
        }
        binding.detailsBottomSheet.startTimeTextView.text = format.format(itinerary.departureDate)
        binding.detailsBottomSheet.arrivalTimeTextView.text = format.format(itinerary.arrivalDate)
        // formatPrice uses the default locale, and dots are then replaced by commas, so 2.5 shows
        // as "2,50" even in a locale that writes "2.50".
        binding.detailsBottomSheet.tarifTextView.text = getString(R.string.msg_tarif, formatPrice(itinerary.price).replace(".", ","))
        // The visible duration and its content description both come from the title through
        // itineraryService; the second call passes true and its result is used only for the
        // content description.
        binding.detailsBottomSheet.durationTextView.text = itineraryService.getStandardDateDisplay(itinerary.title)
        binding.detailsBottomSheet.durationTextView.contentDescription = itineraryService.getStandardDateDisplay(itinerary.title, true)

        // The fragment itself, a StopSearchCallback, is handed to the adapter as listener, while
        // click events reach DetailsAdapterCallbacks through its overrides.
        adapter.setItinerary(itinerary)
        adapter.setListener(this)
        binding.detailsBottomSheet.itineraryStepsRecyclerView.run {
            setHasFixedSize(true)
            this.adapter = this@ItineraryDetailFragment.adapter
        }
        // The result arrives through the networks observer registered later in observeViewModels;
        // LiveData hands its latest value to an observer when it is registered, so an early result
        // is not lost.
        itineraryDetailsViewModel.loadNetworkList()
    }

    /**
     * Wires UI click listeners for sheet interactions and step-by-step buttons.
     */
    private fun setupClickListeners() {
        // Called from onMapLoaded, so none of these buttons respond before the map has finished
        // loading.
        binding?.let {
            it.detailsBottomSheet.containerLayout.setOnClickListener {
                toggleBottomSheet()
            }
            it.detailsBottomSheet.sumUpLayout.setOnClickListener {
                toggleBottomSheet()
            }
            it.detailsBottomSheet.startButton.setOnClickListener {
                showStepByStep()
            }
            it.detailsBottomSheet.buyTicketsButton.setOnClickListener {
                redirectToStore()
            }
            it.itemStepByStep.refreshButton.setOnClickListener {
                // Outside favorites, refresh turns on auto refresh, refreshes and goes back. From
                // favorites, a stored start/arrival pair opens the search at once; without one the
                // itinerary is looked up by duration and changes, and the getStartArrivalItem
                // observer opens the search once the lookup answers.
                if (!isOpenedFromFavorites) {
                    connectivityViewModel.setAutoRefresh(true)
                    connectivityViewModel.refresh()
                    (activity as MainActivity?)?.handleBackNavigation()
                } else {
                    // Only the arrival of the stored favorite is passed on, because openSearch
                    // always replaces the start with the user's current position.
                    if (favoriteItinerary?.start != null && favoriteItinerary?.arrival != null) {
                        openSearch(favoriteItinerary?.arrival)
                    } else {
                        itinerary?.let { itinerary ->
                            favoriteItineraryViewModel.getItineraryById(itinerary.duration, itinerary.changes)
                        }
                    }
                }
            }
            it.itemStepByStep.previousButton.setOnClickListener {
                // Previous and next do nothing until showSection has set currentSection, and also
                // when the view model finds no neighbouring section.
                val itinerary = itinerary ?: return@setOnClickListener
                itineraryDetailsViewModel.getPreviousSection(currentSection ?: return@setOnClickListener, itinerary.sections)?.let { prevSection ->
                    showSection(prevSection)
                }
            }
            it.itemStepByStep.nextButton.setOnClickListener {
                val itinerary = itinerary ?: return@setOnClickListener
                itineraryDetailsViewModel.getNextSection(currentSection ?: return@setOnClickListener, itinerary.sections)?.let { nextSection ->
                    showSection(nextSection)
                }
            }
        }
    }

    /**
     * Starts location updates from the network and GPS providers if permission is granted.
     */
    private fun startLocationUpdates() {
        // The as? cast yields null when there is no context or the service is not a
        // LocationManager, and the method then stops.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return

        // Only fine location permission is checked; without it no listener is created and onPause
        // finds nothing to remove.
        if (context?.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A new listener is made on every resume and stored so onPause can remove it and clear
            // the field, which keeps registrations from piling up over resume cycles.
            val listener = LocationUpdateListener()
            locationListener2 = listener

            // Both providers feed the same listener with minimum time 0 ms and distance 0 m, so
            // each fix from either one overwrites the stored location, latest first.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0,
                    0f,
                    listener
                )
            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0f,
                    listener
                )
            }
        }
    }

    /**
     * Initializes the map asynchronously once the map fragment is available.
     */
    private fun initMap() {
        // getMapAsync is called only when the child fragment with id mapFragment is a
        // SupportMapFragment; otherwise googleMap stays null and neither drawRoute nor
        // setupClickListeners ever run.
        val currentFragment = childFragmentManager.findFragmentById(R.id.mapFragment)
        if (currentFragment is SupportMapFragment) {
            currentFragment.getMapAsync { onMapReady(it) }
        }
    }

    /**
     * Invoked when the map instance is ready. Applies UI configuration and moves camera.
     *
     * @param map The initialized [GoogleMap].
     */
    private fun onMapReady(map: GoogleMap) {
        // Toolbar, compass and my-location button start disabled; onMapLoaded turns the compass
        // back on.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        // The camera starts on the default position at zoom 15 until drawRoute fits it to the
        // route.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(DefaultLocation.position(), 15.0f))
        map.setOnMapLoadedCallback { onMapLoaded(map) }
        // The loaded callback runs later on the main thread, after this assignment, so drawRoute
        // finds googleMap set.
        googleMap = map
    }

    /**
     * Executed after the map's content is loaded. Positions a map control and draws the route.
     *
     * @param map Loaded [GoogleMap] instance.
     */
    private fun onMapLoaded(map: GoogleMap) {
        // The map loads asynchronously, so the fragment may already be detached; nothing is drawn
        // or wired then.
        if (activity == null || !isAdded) return
        map.uiSettings.isCompassEnabled = true
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        // Map controls are looked up by their internal view ids.
        val mapControl = (mapFragment?.view?.findViewById<View>(Integer.parseInt("1"))?.parent as View?)
            ?.findViewById<View>(Integer.parseInt("5"))
        // When the control, its parent or RelativeLayout params are missing, the repositioning is
        // skipped; otherwise the control is aligned to the top with a top margin of
        // width_co_drive.
        val locPosition = mapControl?.layoutParams as? RelativeLayout.LayoutParams
        locPosition?.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        locPosition?.setMargins(0, resources.getDimensionPixelSize(R.dimen.width_co_drive), 0, 0)
        // The route is drawn before the buttons are wired, so the start button's showSection
        // already finds stepBounds filled.
        drawRoute()
        setupClickListeners()
    }

    /**
     * Draws the itinerary polylines, section and end markers and adjusts camera to include all bounds.
     * Also computes [firstPoint], [lastPoint], and per-polyline bounds.
     */
    private fun drawRoute() {
        // Nothing can be drawn without the map; onMapLoaded is the only caller.
        if (googleMap == null) return
        val polylineOptionsList = mutableListOf<Polyline>()
        var points: List<LatLng>? = null
        // Running extremes over all paths: northWestLatitude holds the highest latitude,
        // southWestLatitude the lowest latitude, northEastLongitude the lowest longitude and
        // southEastLongitude the highest longitude.
        var northWestLatitude: Double? = null
        var southWestLatitude: Double? = null
        var northEastLongitude: Double? = null
        var southEastLongitude: Double? = null
        itinerary?.let { itinerary ->
            for (index in 0 until itinerary.paths.size) {
                val decoded = PolylineDecoder.decode(itinerary.paths[index].label)
                // points keeps only the most recent decoded path, so after the loop it holds the
                // last path, whose final point becomes lastPoint.
                points = decoded
                if (index == 0) {
                    firstPoint = decoded?.first()
                }
                // Each extreme folds the new path in; the first path passes null and takes its own
                // extreme. Latitudes 50.1 to 50.3 then 50.2 to 50.5 leave 50.5 here and 50.1 in
                // southWestLatitude.
                northWestLatitude = decoded?.let { maxLatitude(it, northWestLatitude) }
                southEastLongitude = decoded?.let { maxLongitude(it, southEastLongitude) }
                southWestLatitude = decoded?.let { minLatitude(it, southWestLatitude) }
                northEastLongitude = decoded?.let { minLongitude(it, northEastLongitude) }

                // One box per decoded path, appended in path order; stepBounds is only ever
                // appended to, so its positions stay aligned with the paths only while drawRoute
                // runs once.
                decoded?.let {
                    stepBounds.add(
                        LatLngBounds(
                            LatLng(minLatitude(it, null), minLongitude(it, null)),
                            LatLng(maxLatitude(it, null), maxLongitude(it, null))
                        )
                    )
                }
                // Lines are drawn only while a context exists; polylineOptionsList records what
                // was drawn and decides below whether the camera is fitted.
                context?.let {
                    googleMap!!.addPolyline(
                        PolylineOptions().addAll(decoded)
                            .color(ContextCompat.getColor(it, R.color.purple))
                            .geodesic(true)
                    ).apply {
                        polylineOptionsList.add(this)
                    }
                }
                // The first path's start gets the start marker and every other path a section
                // marker; decoded must be non-null and non-empty here.
                addSectionMarker(decoded!![0], itinerary.paths[index].id, index == 0)
                context?.let {
                    // The red end pin goes on the last point of the last path, centered on it, and
                    // only when a context exists.
                    if (index == (itinerary.paths.size - 1)) {
                        googleMap?.addMarker(
                            MarkerOptions().icon(BitmapUtils.drawableToBitmap(it, R.drawable.ic_pin_red))
                                .position(decoded.last())
                                .anchor(0.5f, 0.5f)
                                .title(getString(R.string.msg_marker_end))
                        )
                    }
                }
            }
        }
        // lastOrNull leaves lastPoint null when no path decoded or the last one was empty.
        lastPoint = points?.lastOrNull()
        // The extremes are only known once at least one line was drawn. The corners are (lowest
        // latitude, lowest longitude) and (highest latitude, highest longitude): latitudes 50.1 to
        // 50.5 and longitudes 3.0 to 3.2 give (50.1, 3.0) and (50.5, 3.2).
        if (polylineOptionsList.isNotEmpty()) {
            routeBounds = LatLngBounds(
                LatLng(southWestLatitude!!, northEastLongitude!!),
                LatLng(northWestLatitude!!, southEastLongitude!!)
            )
            // The camera fits the whole route with height_min_travel_filter pixels of padding;
            // restoreOverview reuses routeBounds to return to this view.
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, resources.getDimensionPixelOffset(R.dimen.height_min_travel_filter)))
        }
    }

    /**
     * Highest latitude of [points], combined with [current] when given.
     */
    private fun maxLatitude(points: List<LatLng>, current: Double?): Double {
        // maxByOrNull gives null for an empty list and the !! then throws, so points must not be
        // empty. With current 50.2 and a path peak at 50.5 the result is 50.5; with current null
        // it is the path's own peak.
        val point = points.maxByOrNull { it.latitude }
        if (current != null) {
            return Math.max(current, point!!.latitude)
        }
        return point!!.latitude
    }

    /**
     * Highest longitude of [points], combined with [current] when given.
     */
    private fun maxLongitude(points: List<LatLng>, current: Double?): Double {
        val point = points.maxByOrNull { it.longitude }
        if (current != null) {
            return Math.max(current, point!!.longitude)
        }
        return point!!.longitude
    }

    /**
     * Lowest latitude of [points], combined with [current] when given.
     */
    private fun minLatitude(points: List<LatLng>, current: Double?): Double {
        // Same pattern as maxLatitude with the minimum: current 50.2 and a path low of 50.1 give
        // 50.1, and points must not be empty.
        val point = points.minByOrNull { it.latitude }
        if (current != null) {
            return Math.min(current, point!!.latitude)
        }
        return point!!.latitude
    }

    /**
     * Lowest longitude of [points], combined with [current] when given.
     */
    private fun minLongitude(points: List<LatLng>, current: Double?): Double {
        val point = points.minByOrNull { it.longitude }
        if (current != null) {
            return Math.min(current, point!!.longitude)
        }
        return point!!.longitude
    }

    /**
     * Configures toolbar icon tint and click listener.
     */
    private fun setupToolbar() {
        // Nothing happens without a context. The icon is tinted pink here and set back to white by
        // handleBack when leaving the screen.
        context?.let {
            val pinkColor = it.getColor(R.color.pink)
            binding?.toolbar?.navigationIcon?.setTint(pinkColor)
            binding?.toolbar?.setNavigationOnClickListener {
                handleBack()
            }
            (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * Checks if current screen was opened from favorites list by inspecting back stack entry.
     *
     * @return true if previous fragment name equals [FavoriteFragment] simple name.
     */
    private val isOpenedFromFavorites: Boolean
        get() {
            // True only when the back stack entry just below the top was added with
            // FavoriteFragment's simple class name as its name.
            return previousFragmentName == FavoriteFragment::class.simpleName
        }

    /**
     * Name of the back stack entry preceding the current one.
     */
    private val previousFragmentName: String?
        get() {
            return (activity as MainActivity?)?.supportFragmentManager?.let { fragmentManager ->
                val backStackCount = fragmentManager.backStackEntryCount
                // Reads the second-to-last entry, so the activity's back stack needs at least two
                // entries; with three it reads index 1, while with fewer than two the index is
                // negative and getBackStackEntryAt throws.
                fragmentManager.getBackStackEntryAt(backStackCount - 2).name
            }
        }

    /**
     * Back navigation handler invoked from toolbar; switches to overview if in step-by-step mode.
     */
    fun handleBack() {
        // In step-by-step mode back only returns to the overview and stays here; otherwise the
        // icon is whitened, the map container hidden and navigation left to MainActivity.
        val binding = binding ?: return

        if (binding.stepByStepLayout.visibility == View.VISIBLE) {
            restoreOverview()
        } else {
            context?.let { context ->
                val whiteColor = context.getColor(R.color.white)
                binding.toolbar.navigationIcon?.setTint(whiteColor)
                binding.mapContainer.visibility = View.GONE
                (activity as MainActivity?)?.handleBackNavigation()
            }
        }
    }

    /**
     * Requests the line schedules of the shared-service sections, filling [stopsByNetwork].
     */
    private fun refreshStopsMap() {
        // Caches sections for the adapter callbacks' indexOf lookups, then asks for directions of
        // shared-service sections only, passing stopsByNetwork to be filled; the travelSections
        // observer hands that list to the adapter. Every networks emission repeats the requests.
        sections = itinerary?.sections
        itinerary?.sections?.forEach {
            if (ModalityMapper.isSharedService(it.modalityTravel)) {
                lineStopScheduleViewModel.getDirectionListByTravelSection(
                    it.lineId,
                    lineStopScheduleViewModel.findVersionId(it.networkId, networks), it.travelSectionId, stopsByNetwork
                )
            }
        }
    }

    /**
     * Registers observers for ViewModels providing dynamic data & UI states.
     */
    private fun observeViewModels() {
        // Observe network list updates and refresh the adapter.
        itineraryDetailsViewModel.networks.observe(viewLifecycleOwner) { list ->
            networks = list
            // networks is assigned first because refreshStopsMap passes it to findVersionId.
            refreshStopsMap()
            adapter.clearText()
            adapter.setNetworks(list)
        }

        // Observe remaining time for currently selected step and update UI.
        itineraryDetailsViewModel.remainingTime.observe(viewLifecycleOwner) { remainingMs ->
            if (itineraryDetailsViewModel.isCurrentSection(currentSection)) {
                binding?.let {
                    // Updates only while the displayed section is the running one. More than one
                    // minute left shows the formatted duration, anything else the under-a-minute
                    // text: 90000 ms shows a duration and 45000 ms the short text.
                    it.itemStepByStep.timeDurationStepTextView.text = if (remainingMs > 60000) {
                        itineraryService.getDurationTimeDisplay(remainingMs.toInt())
                    } else {
                        getString(R.string.msg_less_one_remianing)
                    }
                    // The spoken text uses 0 as threshold instead of 60000, so at 45000 ms the
                    // screen shows the short text while the content description still gives a
                    // duration.
                    it.itemStepByStep.timeDurationStepTextView.contentDescription = if (remainingMs > 0) {
                        itineraryService.getDurationTimeDisplay(remainingMs.toInt(), true)
                    } else {
                        getString(R.string.content_description_less_one_remianing)
                    }
                }
            }
        }

        // Show the section selected by the view model when flagged as finished.
        itineraryDetailsViewModel.finished.observe(viewLifecycleOwner) {
            // The section shown is the one the view model selects, the same selection used when
            // entering step-by-step mode.
            itinerary?.let {
                itineraryDetailsViewModel.selectSection(it.sections)?.let { sectionToShow ->
                    showSection(sectionToShow)
                }
            }
        }

        // Display message supplied by itinerary view model.
        itineraryDetailsViewModel.messageResId.observe(viewLifecycleOwner) { messageRes ->
            viewHelper.showMessage(messageRes)
        }

        // Handle favorite error messages (e.g. itineraries full).
        favoriteViewModel.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
            when (errorMsg) {
                // The full-itineraries error opens a dialog with the favorites companion as
                // handler; every other id is shown as a plain message.
                R.string.error_itineraries_full -> viewHelper.showFavoriteDialog(
                    R.string.label_dialog_title, R.string.label_dialog_message,
                    R.string.label_dialog_cancel, R.string.label_dialog_positive, FavoriteFragment.Companion
                )

                else -> viewHelper.showMessage(errorMsg)
            }
        }

        // Notify when the token is invalid.
        favoriteViewModel.connectionRequired.observe(viewLifecycleOwner) { connectionRequired ->
            if (connectionRequired) {
                activity?.let {
                    viewHelper.showFragment(it, R.string.error_invalid_token)
                }
            }
        }

        // Once an itinerary has been loaded (from favorites selection), open search with pre-filled data.
        favoriteItineraryViewModel.getStartArrivalItem().observe(viewLifecycleOwner) { itineraryItem ->
            if (itineraryItem != null) {
                // A non-null item shows the retrieved-data message and opens the search only if
                // this screen still has an itinerary; null shows the not-enough-data message
                // instead.
                val msg = getString(R.string.msg_data_retrieved)
                viewHelper.makeSnackbarFromText(msg)
                if (itinerary != null) {
                    openSearch(itineraryItem)
                }
            } else {
                val errorCoordinatesMsg = getString(R.string.msg_not_enough_data)
                viewHelper.makeSnackbarFromText(errorCoordinatesMsg)
            }
        }

        // Pass the stops per section to the adapter once schedules are available.
        lineStopScheduleViewModel.travelSections.observe(viewLifecycleOwner) {
            // The emitted value is ignored; the adapter receives the whole stopsByNetwork list as
            // it stands when the emission arrives.
            adapter.setStopsBySection(stopsByNetwork)
        }
    }

    /**
     * Adds the marker of a travel section on the map.
     *
     * @param position Coordinates of the marker.
     * @param sectionIndex Index of the section the marker belongs to.
     * @param secondPointFlag Whether this is the first point of itinerary (start marker).
     */
    private fun addSectionMarker(position: LatLng, sectionIndex: Int, secondPointFlag: Boolean) {
        val itinerary = itinerary ?: return
        // Sections are matched by travelSectionId equal to the path id, not by position in the
        // list.
        val sections = itinerary.sections.filter { it.travelSectionId == sectionIndex }

        // Waiting sections get no marker at all.
        if (sections[0].modalityTravel.filterType == TravelPrefFilterType.WAITING) return
        // With touch exploration on, the title names the modality by its enum name instead of the
        // localized filter title.
        val isTouchExplorationEnabled =
            ((activity as MainActivity?)?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled
        val context = context
        if (context != null && sections.isNotEmpty()) {
            // Anchor (0.5, 0.833) places the route point horizontally centered and 83.3% down the
            // icon image.
            googleMap?.addMarker(
                MarkerOptions().icon(
                    BitmapUtils.renderDrawableView(context, ModalityMapper.getMapIconRes(sections[0].modalityTravel))
                ).position(position).anchor(0.5f, 0.833f)
                    .title(
                        when (secondPointFlag) {
                            // The first path's marker is titled as the start; every other marker
                            // gets the section description filled with a modality label, with
                            // title_filter_empty for filter types not listed.
                            true -> getString(R.string.msg_marker_start)
                            else -> {
                                getString(
                                    R.string.content_description_marker_section,
                                    when {
                                        isTouchExplorationEnabled -> sections[0].modalityTravel.name
                                        else -> {
                                            when (sections[0].modalityTravel.filterType) {
                                                TravelPrefFilterType.VELO -> getString(R.string.title_filter_velo)
                                                TravelPrefFilterType.VELO_LIBRE_SERVICE -> getString(R.string.title_filter_velo_libre_service)
                                                TravelPrefFilterType.METRO -> getString(R.string.title_filter_metro)
                                                TravelPrefFilterType.VOITURE -> getString(R.string.title_filter_voiture)
                                                TravelPrefFilterType.COVOITURE -> getString(R.string.title_filter_covoiturage)
                                                TravelPrefFilterType.VOITURE_LIBRE_SERVICE -> getString(R.string.title_filter_voiture_libre_service)
                                                TravelPrefFilterType.BUS -> getString(R.string.title_filter_bus)
                                                TravelPrefFilterType.TRAM -> getString(R.string.title_filter_tram)
                                                TravelPrefFilterType.WALK -> getString(R.string.title_filter_walk)
                                                TravelPrefFilterType.TER -> getString(R.string.title_filter_train)
                                                else -> getString(R.string.title_filter_empty)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    )
            )
        }
    }

    /**
     * Collapses the bottom sheet when expanded or half expanded, expands it when collapsed.
     */
    private fun toggleBottomSheet() {
        // Expanded or half expanded collapses, collapsed expands, and any other state, such as
        // dragging or settling, collapses.
        bottomSheetBehavior?.let { bsb ->
            val state = when (bottomSheetBehavior?.state) {
                BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_EXPANDED -> {
                    // Scrolling up before collapsing makes the next expansion start at the top of
                    // the list.
                    scrollToTop()
                    BottomSheetBehavior.STATE_COLLAPSED
                }
                BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED
                else -> BottomSheetBehavior.STATE_COLLAPSED
            }
            bsb.state = state
        }
    }

    /**
     * Restores the itinerary overview display (route + bounds) and hides step-by-step elements.
     */
    private fun restoreOverview() {
        // Undoes showStepByStep: shows the sheet, hides the panel and puts back the bottom padding
        // that step-by-step mode removed.
        binding?.let {
            it.detailsBottomSheet.bottomSheetScrollView.visibility = View.VISIBLE
            it.stepByStepLayout.visibility = View.GONE
            it.mapContainer.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.itinerary_details_padding_bottom))
        }
        googleMap?.let { map ->
            context?.let {
                // The my-location layer follows the current fine location permission each time the
                // overview returns.
                map.isMyLocationEnabled = ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, resources.getDimensionPixelOffset(R.dimen.height_min_travel_filter)))
        }
    }

    /**
     * Builds the purchase redirect URL with network IDs and optional query parameters.
     *
     * @param networkIds List of network IDs used in itinerary.
     * @return Formatted purchase URL string.
     */
    private fun buildPurchaseUrl(networkIds: List<Int>): String {
        val url = StringBuilder()
        url.append("https://www.ticketing.example/fr/sso/e-boutique/achat-titre")
        // The first id uses the start template and the rest the loop template, both given position
        // and id: ids [4, 9] fill the templates with (0, 4) then (1, 9).
        networkIds.forEachIndexed { index, id ->
            if (index == 0) {
                url.append(getString(R.string.url_redirect_network_start, index, id))
            } else {
                url.append(getString(R.string.url_redirect_network_loop, index, id))
            }
        }
        // The range from onRangeChanged goes before the online-mode suffix, which always ends the
        // URL.
        queryParams?.let { url.append(it) }
        url.append(getString(R.string.url_redirect_online_mode))
        return url.toString()
    }

    /**
     * Checks token validity, then builds the purchase URL and launches the WebView fragment.
     */
    private fun redirectToStore() {
        // The URL reflects the networks and range the adapter has reported up to this click.
        val url = buildPurchaseUrl(networkIds)
        // A false check result only shows the invalid-token snackbar; the navigation below runs in
        // either case.
        ensureTokenValid {
            tokenValidityViewModel.checkTokenValidity()
        }
        // Without a token, the card number goes in the fourth argument with null as the third.
        // With a token, the access token is the third argument.
        if (connectivityViewModel.tokenRepository.getToken() == null) {
            val refererUrl = connectivityViewModel.cardNumber
            (activity as MainActivity).navigateTo(
                WebViewFragment.newInstance(
                    url, getString(R.string.title_contract_shopping),
                    null, refererUrl
                ), "MAP_TAG"
            )
        } else {
            val refererUrl = connectivityViewModel.tokenRepository.getAccessToken()
            (activity as MainActivity).navigateTo(
                WebViewFragment.newInstance(
                    url, getString(R.string.title_contract_shopping),
                    refererUrl
                ), "MAP_TAG"
            )
        }
    }

    /**
     * Runs a block once and shows an error message if it returns false.
     */
    private fun ensureTokenValid(block: () -> Boolean?) {
        // Only an explicit false shows the error; true and null both pass silently.
        if (block() == false) {
            viewHelper.makeSnackbarFromText(getString(R.string.error_invalid_token))
        }
    }

    /**
     * Retrieves a favorite itinerary start/arrival object by its joined favorite ID.
     *
     * @param id Joined favorites id.
     * @return Corresponding [StartArrivalItemJoinFavorite].
     */
    private fun getFavoriteItinerary(id: Int): StartArrivalItemJoinFavorite? {
        // onViewCreated passes itinerary.duration as id, the same key saveJoinFavorite and
        // removeJoinFavoriteAt use in onOptionsItemSelected.
        return favoriteViewModel.getJoinFavorite(id)
    }

    /**
     * Collapses bottom sheet if initialized.
     */
    private fun collapseBottomSheet() {
        // Does nothing until bindItinerary has created bottomSheetBehavior.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Scrolls the detail content view to top position.
     */
    private fun scrollToTop() {
        binding?.detailsBottomSheet?.bottomSheetScrollView?.scrollTo(0, 0)
    }

    /**
     * Formats disruption start/end dates into user-friendly textual period.
     *
     * @param startDate ISO date (start) as string.
     * @param finishDate ISO date (end) as string.
     * @return Human readable period description.
     */
    private fun formatDisruptionPeriod(startDate: String, finishDate: String): String {
        // Both inputs must match yyyy-MM-dd'T'HH:mm:ss; SimpleDateFormat.parse throws
        // ParseException otherwise, and nothing here catches it.
        val patternServeur = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val serverPattern = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val uiPattern = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())
        val uiPatternHour = SimpleDateFormat("HH'h'mm", Locale.getDefault())

        val start = patternServeur.parse(startDate)
        val finish = patternServeur.parse(finishDate)
        // Stays empty when either date parses to null.
        var dateDisruption = String.empty()
        if (finish != null) {
            patternServeur.parse(finishDate)?.let { endDateParsed ->
                val finishHour = uiPatternHour.format(endDateParsed)
                if (start != null) {
                    // Any start strictly before the finish gives the extended range in dd/MM/yyyy,
                    // so 08:00 to 18:00 on one day already counts; only a start at or after the
                    // finish gives the simple form with the start's weekday and day plus the
                    // finish hour.
                    dateDisruption = if (start.before(finish))
                        getString(R.string.label_disruption_extended, serverPattern.format(start), serverPattern.format(finish))
                    else {
                        getString(R.string.label_disruption_simple, uiPattern.format(start), finishHour)
                    }
                }
            }
        }
        return dateDisruption
    }

    /**
     * Gathers and renders all active disruptions for the itinerary into the UI (text + adapter markers).
     */
    private fun showDisruptions() {
        val itinerary = itinerary ?: return
        val disruptionIdList = ArrayList<TravelSectionDisruption>()
        // Only steps holding at least one disruption are kept.
        itinerary.steps.forEach {
            if (it.sections.isNotEmpty()) {
                disruptionIdList.add(it)
            }
        }
        binding?.let {
            // The disruption panel is shown only when some step has disruptions.
            it.detailsBottomSheet.perturbationLayout.visibility = if (disruptionIdList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        if (disruptionIdList.isNotEmpty()) {
            val disruptionDetailsList = ArrayList<Disruption>()
            val disruptionIndexList = ArrayList<Int>()
            val disruptionLineList = ArrayList<String>()
            // index advances once per disrupted step, so disruptionIndexList[index] is the current
            // step's sectionNumber, and each of its disruptions records that section's line,
            // keeping disruptionLineList aligned with disruptionDetailsList. Steps on sections 1
            // (two disruptions) and 3 (one) give lines [line of 1, line of 1, line of 3].
            var index = 0
            disruptionIdList.forEach {
                val noNullDisruption = it
                disruptionIndexList.add(noNullDisruption.sectionNumber)
                noNullDisruption.sections.forEach { disruption ->
                    disruptionDetailsList.add(disruption)
                    // sectionNumber is used directly as a position in itinerary.sections.
                    disruptionLineList.add(itinerary.sections[disruptionIndexList[index]].lineShortName)
                }
                index++
            }
            if (disruptionDetailsList.isNotEmpty()) {
                val disruptionsText = StringBuilder()
                // The adapter receives one section number per disrupted step, not one per
                // disruption.
                adapter.setDisruptions(disruptionIndexList)
                disruptionDetailsList.forEachIndexed { position, disruption ->
                    val disruptionDetails = disruption
                    val line = getString(R.string.label_modality_details_line, disruptionLineList[position])
                    val period = formatDisruptionPeriod(disruptionDetails.message, disruptionDetails.reason)
                    // Each entry reads period, line, then a colon and the title; entries are
                    // separated by a blank line, with none after the last.
                    disruptionsText.append("$period$line: ${disruptionDetails.title}")
                    if (position < disruptionDetailsList.size - 1) {
                        disruptionsText.appendLine()
                        disruptionsText.appendLine()
                    }
                }
                binding?.let {
                    it.detailsBottomSheet.perturbationTextView.text = disruptionsText.toString()
                }
            }
        }
    }

    /**
     * Displays a specific section in step-by-step mode: updates header, description, indicators & camera.
     */
    private fun showSection(travelSection: TravelSection) {
        // Needs the itinerary and the binding; it returns silently when either is missing.
        val itinerary = itinerary ?: return
        val binding = binding ?: return

        val format = SimpleDateFormat("HH'h'mm", Locale.getDefault())
        val myCalendar = Calendar.getInstance()

        binding.itemStepByStep.mobilityImageView.setImageResource(ModalityMapper.getIconRes(travelSection.modalityTravel))
        binding.itemStepByStep.modalityStepTextView.text = getString(ModalityMapper.getLabelRes(travelSection.modalityTravel))
        // The visible number is the list position plus 1, while the content description uses
        // travelSectionId plus 1; the two agree when ids equal positions.
        binding.itemStepByStep.titleStepTextView.text = getString(
            R.string.msg_title_step,
            itinerary.sections.indexOf(travelSection) + 1,
            format.format(travelSection.startDate),
            format.format(travelSection.arrivalDate)
        )
        binding.itemStepByStep.titleStepTextView.contentDescription = getString(
            R.string.content_description_title_step,
            travelSection.travelSectionId + 1,
            format.format(travelSection.startDate),
            format.format(travelSection.arrivalDate)
        )
        // The description is built twice, once for the text and once for the content description,
        // both through viewHelper.formatHtml.
        binding.itemStepByStep.descriptionStepTextView.text =
            viewHelper.formatHtml(buildSectionDescription(travelSection))
        binding.itemStepByStep.descriptionStepTextView.contentDescription =
            viewHelper.formatHtml(buildSectionDescription(travelSection))
        // Made visible first because the branch below may have hidden it for an earlier section.
        binding.itemStepByStep.stepsNumberStops.visibility = View.VISIBLE
        val stops = searchStops(
            travelSection.travelSectionId,
            travelSection.originName,
            Pair(travelSection.originLat, travelSection.originLng),
            travelSection.destinationName,
            Pair(travelSection.destinationLat, travelSection.destinationLng),
            travelSection.directionName
        )
        // stops includes both ends, so the count shown is size minus 1: 5 stops show 4, 2 stops
        // give the single-stop text with 1, and 0 or 1 stop hides the label.
        when {
            stops.size - 1 > 1 -> binding.itemStepByStep.stepsNumberStops.text =
                resources.getString(R.string.label_modality_details_nb_stops, (stops.size - 1).toString())
            stops.size - 1 == 1 -> binding.itemStepByStep.stepsNumberStops.text =
                resources.getString(R.string.label_modality_details_nb_single_stop, (stops.size - 1).toString())
            stops.isEmpty() || stops.size - 1 == 0 -> binding.itemStepByStep.stepsNumberStops.visibility = View.GONE
        }
        // The click opens the same stops list in the dialog built by onSectionSelected.
        binding.itemStepByStep.stepsNumberStops.setOnClickListener {
            onSectionSelected(travelSection, stops)
        }
        binding.itemStepByStep.estimateTimeArrivalTextView.text =
            getString(R.string.label_modality_details_step_by_step_arrival_estimate_time, format.format(itinerary.arrivalDate))
        binding.itemStepByStep.previousButton.visibility =
            when {
                // Previous is hidden on id 0 and next on the last section's id; INVISIBLE keeps
                // their layout space.
                travelSection.travelSectionId == 0 -> View.INVISIBLE
                else -> View.VISIBLE
            }
        binding.itemStepByStep.nextButton.visibility = when {
            travelSection.travelSectionId == itinerary.sections.last().travelSectionId -> View.INVISIBLE
            else -> View.VISIBLE
        }
        // Traversal order is set for whichever navigation buttons are available for this section.
        updateAccessibilityOrder(
            travelSection.travelSectionId != 0, travelSection.travelSectionId != itinerary.sections.size - 1
        )
        when {
            // Check if given section is the section currently running.
            itineraryDetailsViewModel.isCurrentSection(travelSection) -> {
                binding.itemStepByStep.stepIndicatorCurrentLayout.visibility = View.VISIBLE
                // Only the segment tagged with this section's id stays visible, marking its place
                // among the segments added by addStepIndicators.
                for (child in binding.itemStepByStep.stepIndicatorCurrentLayout.children) {
                    if (child.tag == travelSection.travelSectionId) {
                        child.visibility = View.VISIBLE
                    } else {
                        child.visibility = View.INVISIBLE
                    }
                }

                // stepDuration holds the section's full length, while the text below uses the time
                // left from now.
                stepDuration = travelSection.arrivalDate.time - travelSection.startDate.time
                // Arrival 150000 ms from now shows the formatted 150000 ms; below 60000 ms the
                // short text appears, and once negative the content description switches too.
                val remainingMs = travelSection.arrivalDate.time - myCalendar.timeInMillis
                binding.itemStepByStep.timeDurationStepTextView.text = when {
                    remainingMs > 60000 -> itineraryService.getDurationTimeDisplay(remainingMs.toInt())
                    else -> getString(R.string.msg_less_one_remianing)
                }
                binding.itemStepByStep.timeDurationStepTextView.contentDescription = when {
                    remainingMs > 0 -> itineraryService.getDurationTimeDisplay(remainingMs.toInt(), true)
                    else -> getString(R.string.content_description_less_one_remianing)
                }
            }
            else -> {
                // A section that is not running shows its planned duration and hides the indicator
                // row.
                binding.itemStepByStep.stepIndicatorCurrentLayout.visibility = View.GONE
                binding.itemStepByStep.timeDurationStepTextView.text = itineraryService.getStandardDateDisplay(travelSection.duration)
                binding.itemStepByStep.timeDurationStepTextView.contentDescription =
                    itineraryService.getStandardDateDisplay(travelSection.duration, true)
            }
        }

        // The camera is moved only when this section has drawn bounds, so it stays put before the
        // map has loaded.
        val index = itinerary.sections.indexOf(travelSection)
        if (stepBounds.size > 0 && index >= 0 && index < stepBounds.size) {
            val stepBound = stepBounds[index]
            // The box is moved north by half its height and fitted into the full container width
            // and half its height: latitudes 50.0 to 50.2 become 50.1 to 50.3.
            val deltaY = (stepBound.northeast.latitude - stepBound.southwest.latitude) / 2
            val southWest = LatLng(stepBound.southwest.latitude + deltaY, stepBound.southwest.longitude)
            val city = LatLng(stepBound.northeast.latitude + deltaY, stepBound.northeast.longitude)
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds(southWest, city),
                    binding.mapContainer.measuredWidth,
                    binding.mapContainer.measuredHeight / 2,
                    resources.getDimensionPixelOffset(R.dimen.height_min_travel_filter)
                )
            )
        }
        // Set last; the previous and next buttons and the remainingTime observer read it.
        currentSection = travelSection
    }

    /**
     * Opens the itinerary search UI prefilled with departure and arrival points.
     *
     * @param arrival Arrival start/arrival item.
     */
    private fun openSearch(arrival: StartArrivalItem?) {
        // The start becomes the current-position item, or null when detached, whatever start this
        // screen had.
        startItem = context?.let {
            StartArrivalItem.createMyPositionItem(it)
        }
        (activity as MainActivity?)?.replaceFragment(SearchItineraryFragment.newInstance(startItem, arrival), "MAP_TAG")
    }

    /**
     * Shows the stops of a section in a dialog.
     */
    override fun onSectionSelected(travelSection: TravelSection, nbOfStops: List<StopModel>) {
        // Each row reads its name from nbOfStops by position, the same list given to setItems, so
        // rows and names line up.
        val adapterList = object : BaseListAdapter<StopModel>(R.layout.item_stop_selection) {
            override fun bindItem(viewHolder: SimpleViewHolder, item: StopModel, position: Int) {
                val stopBinding = StopItemBinding.bind(viewHolder.itemView)
                updateStopItemIndicators(this, stopBinding, position)
                stopBinding.stopTextView.text = nbOfStops[position].name
            }
        }
        // The OK button has an empty handler and only dismisses the dialog.
        val builder = AlertDialog.Builder(activity)
        // Get the layout inflater
        val inflater = requireActivity().layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_itinerary_stops, null)

        builder.setView(dialogView)
            .setPositiveButton(getString(R.string.label_ok)) { _, _ -> }
        val dialog: Dialog = builder.create()

        adapterList.setItems(nbOfStops)

        // The dialog is shown before the list is configured; its view was inflated beforehand, so
        // findViewById still finds the RecyclerView.
        dialog.show()

        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.dialogStopsRecyclerView)
        recyclerView?.let {
            it.setHasFixedSize(true)
            val manager = LinearLayoutManager(it.context)
            it.adapter = adapterList
            it.contentDescription = getString(R.string.content_description_displaying_stop_results, nbOfStops.size)
            it.layoutManager = manager
        }
    }

    /**
     * Returns the stops of the section between its origin and destination, in the given direction.
     */
    override fun searchStops(
        sectionIndex: Int?,
        originName: String?,
        originLatLng: Pair<Double, Double>,
        destinationName: String?,
        destinationLatLng: Pair<Double, Double>,
        direction: String
    ): List<StopModel> {
        // Returns nothing until schedules have been written into stopsByNetwork.
        if (stopsByNetwork.isEmpty()) {
            return emptyList()
        }
        val stops = mutableListOf<StopModel>()
        var directionStops: List<StopModel>? = null
        var startIndex = 0
        var endIndex = 0
        // Every entry whose first value equals sectionIndex contributes, and stops from several
        // matching entries are appended one after another.
        for (pair in stopsByNetwork) {
            if (sectionIndex != pair.first) {
                continue
            }
            // When several directions share the name, the last one wins.
            for (details in pair.second) {
                if (direction == details.directionName) {
                    directionStops = details.stopList
                }
            }
            // A stop marks the origin by exact coordinates or a name starting with originName, and
            // the destination likewise; the last match wins, and an end never matched stays at 0.
            directionStops?.forEachIndexed { index, stop ->
                if (originLatLng.first == stop.latitude && originLatLng.second == stop.longitude ||
                    originName != null && stop.name.startsWith(originName)
                ) {
                    startIndex = index
                }
                if (destinationLatLng.first == stop.latitude && destinationLatLng.second == stop.longitude ||
                    destinationName != null && stop.name.startsWith(destinationName)
                ) {
                    endIndex = index
                }
            }
            // Inclusive slice from origin to destination: origin at 2 and destination at 5 return
            // stops 2 to 5, which showSection counts as 3 stops; a destination before the origin
            // gives an empty range.
            directionStops?.forEachIndexed { index, stop ->
                if (index in startIndex..endIndex) {
                    stops.add(stop)
                }
            }
        }
        return stops
    }

    /**
     * Initialization of view elements and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments carry only start and arrival; the itinerary exists only in the field set by
        // create, so after the system recreates the fragment it is null and most steps below
        // return early.
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.setSupportActionBar(binding?.toolbar)

        // Getting data from arguments.
        startItem = arguments?.getSerializable("EXTRA_START") as StartArrivalItem?
        arrivalItem = arguments?.getSerializable("EXTRA_ARRIVAL") as StartArrivalItem?

        if (isOpenedFromFavorites) {
            // The favorite is looked up with itinerary.duration as key, the same key used when it
            // was saved.
            favoriteItinerary = itinerary?.let { getFavoriteItinerary(it.duration) }
        }
        // initMap only requests the map, so drawing and button wiring happen later in onMapLoaded;
        // observers are registered last and still receive values requested earlier, since LiveData
        // hands the latest value to a new observer.
        setupToolbar()
        initMap()
        bindItinerary()
        addStepIndicators()
        refreshFavorites()
        showDisruptions()
        observeViewModels()
    }

    private fun refreshFavorites() {
        favoriteViewModel.updateItineraries()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        // Inflated without attaching to the container because the fragment manager attaches the
        // root; the binding is kept until onDestroyView.
        binding = FragmentDetailsItineraryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.itinerary_details, menu)
        val item = menu.findItem(R.id.menu_favorite)
        // Users not connected never see the favorite item; for connected users the icon switches
        // to ic_itinerary_favorite when checkItinerary reports it saved.
        if (!favoriteViewModel.isUserConnected()) {
            item.isVisible = false
        } else {
            if (favoriteViewModel.checkItinerary(itinerary)) {
                item.setIcon(R.drawable.ic_itinerary_favorite)
            }
        }
        // Kept so updateAccessibilityOrder can find the geolocation item.
        optionsMenu = menu
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_favorite -> {
                itinerary?.let {
                    // A saved itinerary is removed together with its start/arrival record keyed by
                    // duration. Otherwise it is added, and only on success, with both start and
                    // arrival present, is the pair stored under the same key.
                    if (favoriteViewModel.checkItinerary(it)) {
                        menuItem.setIcon(R.drawable.ic_favori)
                        favoriteViewModel.removeItinerary(it)
                        viewHelper.makeSnackbarFromText(getString(R.string.toast_removed_itinerary))
                        favoriteViewModel.removeJoinFavoriteAt(it.duration)
                    } else {
                        if (favoriteViewModel.addItinerary(it)) {
                            menuItem.setIcon(R.drawable.ic_itinerary_favorite)
                            viewHelper.makeSnackbarFromText(getString(R.string.toast_saved_itinerary))
                            startItem?.let { start ->
                                arrivalItem?.let { arrival ->
                                    favoriteViewModel.saveJoinFavorite(
                                        StartArrivalItemJoinFavorite(start, arrival, it.duration)
                                    )
                                }
                            }
                        }
                    }
                }
                return true
            }
            R.id.menu_geoloc -> {
                centerOnUserLocation()
                return true
            }
            R.id.menu_share -> {
                // Sharing works only when the adapter reports its arrival flag; the text is copied
                // to the clipboard and also sent with ACTION_SEND, prefixed by the site address
                // and a blank line.
                if (adapter.isArrivalFlag()) {
                    val text = adapter.getText()
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("label", text)
                    clipboard.setPrimaryClip(clip)
                    val msg = getString(R.string.toast_copied_to_clipboard)
                    viewHelper.makeSnackbarFromText(msg)
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.ticketing.example/fr/\n\n" + text)
                    context?.let { context ->
                        if (sendIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(
                                Intent.createChooser(
                                    sendIntent,
                                    getString(R.string.share_roadmap)
                                )
                            )
                        } else {
                            val noAppMsg = getString(R.string.error_sharing_no_app)
                            viewHelper.makeSnackbarFromText(noAppMsg)
                        }
                    }
                } else {
                    val msg = getString(R.string.error_sharing)
                    viewHelper.makeSnackbarFromText(msg)
                }
            }
            else -> { }
        }
        // Share and unknown items reach super, while favorite and geolocation return true above.
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Moves the camera to the last known user location, or reports why it cannot.
     */
    private fun centerOnUserLocation() {
        // Checks in order: permission, then location service, then a stored fix, each failure with
        // its own prompt. The fix shown here is written by LocationUpdateListener, which runs only
        // between onResume and onPause.
        context?.let { context ->
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showAppSettingsDialog(R.string.msg_no_authorization)
            } else if (!LocationHelper.isLocationServiceEnabled(context)) {
                showLocationSettingsDialog(R.string.msg_no_localisation)
            } else if (LocationHelper.lastLocation != null) {
                LocationHelper.lastLocation?.let { location ->
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
                }
            } else {
                viewHelper.showMessage(R.string.msg_no_loca_yet)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Updates start on every resume; onPause removes them, so the stored location stops
        // changing while the screen is not in front, though its last value stays.
        startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Only a listener created in startLocationUpdates is removed, and the field is cleared so
        // the next resume makes a fresh one.
        if (locationListener2 != null) {
            val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener2!!)
            }
            locationListener2 = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is lazy and lives as long as the fragment, so it is detached from the
        // RecyclerView before the binding is dropped, leaving it no link to destroyed views.
        binding?.detailsBottomSheet?.itineraryStepsRecyclerView?.adapter = null
        binding = null
    }

    /**
     * Builds a multi-line textual description for a travel section depending on its modality.
     *
     * @param section Target [TravelSection].
     * @return HTML source content for the section detail.
     */
    private fun buildSectionDescription(section: TravelSection): String {
        val sectionDescription = StringBuilder()
        // Waiting sections have an empty description.
        if (section.modalityTravel.filterType == TravelPrefFilterType.WAITING) {
            return String.empty()
        }
        when {
            // Shared services list start, then direction, train number, course on night lines and
            // line name when present, then arrival, each separated by an HTML line break.
            ModalityMapper.isSharedService(section.modalityTravel) -> {
                sectionDescription.append(getString(R.string.label_modality_details_step_start, section.originName))
                if (section.directionName.isNotBlank()) {
                    sectionDescription.append(getString(R.string.line_break_html))
                    sectionDescription.append(getString(R.string.label_modality_details_direction, section.directionName))
                }
                if (section.trainNumber.isNotBlank()) {
                    sectionDescription.append(getString(R.string.line_break_html))
                    sectionDescription.append(getString(R.string.label_modality_details_train_number, section.trainNumber))
                }
                // The course line is added only when the network is a night line code and the
                // route short name is not blank.
                if (ModalityMapper.isNightLineCode(section.networkId) && section.routeShortName.isNotBlank()) {
                    sectionDescription.append(getString(R.string.line_break_html))
                    sectionDescription.append(getString(R.string.label_modality_details_course, section.routeShortName))
                }
                if (section.lineShortName.isNotBlank()) {
                    sectionDescription.append(getString(R.string.line_break_html))
                    sectionDescription.append(getString(R.string.label_modality_details_line_bold, section.lineShortName))
                }
                sectionDescription.append(getString(R.string.line_break_html))
                sectionDescription.append(
                    getString(R.string.label_modality_details_step_arrival,
                        section.destinationName
                    )
                )
            }
            else -> {
                // Other modalities show start and arrival only, and nothing when the itinerary is
                // missing.
                itinerary?.let { itinerary ->
                    val previousSection = itineraryDetailsViewModel.getPreviousSection(section, itinerary.sections)
                    var isPreviousShared = false
                    previousSection?.let { previousSection ->
                        isPreviousShared = ModalityMapper.isSharedService(previousSection.modalityTravel)
                    }
                    val nextSection = itineraryDetailsViewModel.getNextSection(section, itinerary.sections)
                    var isNextShared = false
                    nextSection?.let { nextSection ->
                        isNextShared = ModalityMapper.isSharedService(nextSection.modalityTravel)
                    }
                    // A name equal to the localized current-position label is replaced by a
                    // non-empty description, and an empty name by the description, but only when
                    // the neighbouring section is not a shared service; after a bus, an empty
                    // origin name stays empty.
                    sectionDescription.append(getString(R.string.label_modality_details_step_by_step_start,
                        when (section.originName == getString(R.string.label_my_current_position)) {
                            true -> if (section.originDescription.isNotEmpty() && !isPreviousShared) section.originDescription else section.originName
                            false -> if (section.originName.isEmpty() && !isPreviousShared) section.originDescription else section.originName
                        }
                    ))
                    sectionDescription.append(getString(R.string.line_break_html))
                    sectionDescription.append(getString(R.string.label_modality_details_step_by_step_arrival,
                        when (section.destinationName == getString(R.string.label_my_current_position)) {
                            true -> if (section.destinationDescription.isNotEmpty() && !isNextShared) section.destinationDescription else section.destinationName
                            false -> if (section.destinationName.isEmpty() && !isNextShared) section.destinationDescription else section.destinationName
                        }
                    ))
                }
            }
        }
        return sectionDescription.toString()
    }

    /**
     * Updates accessibility traversal order according to currently enabled navigation buttons.
     *
     * @param hasPrevious Whether previous navigation button is active.
     * @param hasNext Whether next navigation button is active.
     */
    private fun updateAccessibilityOrder(hasPrevious: Boolean, hasNext: Boolean) {
        val binding = binding ?: return
        // The toolbar's first child is placed before localisationImageButton in traversal whatever
        // the buttons' state.
        binding.toolbar[0].setAccessibilityTraversalBefore(R.id.localisationImageButton)
        val geolocItem = optionsMenu?.findItem(R.id.menu_geoloc)
        // The geolocation action view leads to whichever navigation button is available, which
        // leads to the step title; with neither button it goes straight to the title.
        when {
            hasPrevious && hasNext -> {
                geolocItem?.actionView?.setAccessibilityTraversalBefore(R.id.previousButton)
                binding.itemStepByStep.previousButton.setAccessibilityTraversalBefore(R.id.nextButton)
                binding.itemStepByStep.nextButton.setAccessibilityTraversalBefore(R.id.titleStepTextView)
            }
            hasPrevious -> {
                geolocItem?.actionView?.setAccessibilityTraversalBefore(R.id.previousButton)
                binding.itemStepByStep.previousButton.setAccessibilityTraversalBefore(R.id.titleStepTextView)
            }
            hasNext -> {
                geolocItem?.actionView?.setAccessibilityTraversalBefore(R.id.nextButton)
                binding.itemStepByStep.nextButton.setAccessibilityTraversalBefore(R.id.titleStepTextView)
            }
            else -> {
                geolocItem?.actionView?.setAccessibilityTraversalBefore(R.id.titleStepTextView)
            }
        }
        // The rest of the chain is fixed: title, modality icon, modality label, description, stop
        // count, duration, then the arrival estimate.
        binding.itemStepByStep.titleStepTextView.setAccessibilityTraversalBefore(R.id.mobilityImageView)
        binding.itemStepByStep.mobilityImageView.setAccessibilityTraversalBefore(R.id.modalityStepTextView)
        binding.itemStepByStep.modalityStepTextView.setAccessibilityTraversalBefore(R.id.descriptionStepTextView)
        binding.itemStepByStep.descriptionStepTextView.setAccessibilityTraversalBefore(R.id.stepsNumberStops)
        binding.itemStepByStep.stepsNumberStops.setAccessibilityTraversalBefore(R.id.timeDurationStepTextView)
        binding.itemStepByStep.timeDurationStepTextView.setAccessibilityTraversalBefore(R.id.estimateTimeArrivalTextView)
        binding.itemStepByStep.refreshButton.setAccessibilityTraversalBefore(R.id.refreshButton)
    }

    /**
     * Switches into step-by-step mode, showing the selected section and adapting the map layout.
     */
    private fun showStepByStep() {
        // Does nothing when the view model selects no section; otherwise the section is shown
        // first, then the sheet is swapped for the panel and map padding removed.
        itinerary?.let { itinerary ->
            itineraryDetailsViewModel.selectSection(itinerary.sections)?.let { sectionToShow ->
                showSection(sectionToShow)
                binding?.let {
                    it.detailsBottomSheet.bottomSheetScrollView.visibility = View.GONE
                    it.stepByStepLayout.visibility = View.VISIBLE
                    it.mapContainer.setPadding(0, 0, 0, 0)
                }
                if (googleMap != null) {
                    // The my-location button stays off while the my-location layer follows the
                    // current permission.
                    googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                    context?.let { context ->
                        googleMap?.isMyLocationEnabled = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    }
                }
            }
        }
    }

    /**
     * Formats price values to two decimal places using the default locale.
     *
     * @param price Numeric price value.
     * @return Formatted price string.
     */
    private fun formatPrice(price: Double): String {
        // Formatting follows the default locale, so 2.5 becomes "2.50" or "2,50"; bindItinerary
        // then replaces any dot with a comma.
        return String.format("%.2f", price)
    }

    companion object {
        /**
         * Creates a new [ItineraryDetailFragment] with provided itinerary and optional start/arrival items.
         *
         * @param itinerary Itinerary to display (mandatory).
         * @param startItem Optional start item used for favorites operations.
         * @param arrivalItem Optional arrival item used for favorites operations.
         * @return Newly instantiated fragment with attached arguments.
         */
        fun create(itinerary: Itinerary, startItem: StartArrivalItem? = null, arrivalItem: StartArrivalItem? = null): ItineraryDetailFragment {
            // The itinerary is kept only in the field, not in the arguments; start and arrival go
            // in as Serializable extras, null included, and onViewCreated reads them back.
            return ItineraryDetailFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putSerializable("EXTRA_START", startItem)
                    bundle.putSerializable("EXTRA_ARRIVAL", arrivalItem)
                }
                it.itinerary = itinerary
            }
        }
    }
}
