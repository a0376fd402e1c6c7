/*
 * Shows the detail screen for one stop. It reads the stop ids, type, line filter and optional
 * favorite from its arguments, then asks the details view model for the stop and its lines. When
 * the stop arrives, onLdmDetailsLoaded replaces the stop type, requests a reverse geocode and
 * builds the screen. From there it follows either a timetable path or a real-time availability
 * path for bike sharing, car sharing and car pooling. onPause copies the adapter rows into the
 * view model, and observeStopData restores them. The geocoded map item gates the itinerary button,
 * and the options menu keeps favorites and push preferences in step.
 */
package com.orange.oab.smirt.presentation.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.LdmDetails
import com.orange.oab.smirt.domain.model.RealTimeAvailability
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.TimesStopAdapter
import com.orange.oab.smirt.presentation.view.NotifScheduleDialog
import com.orange.oab.smirt.presentation.viewmodel.AvailabilityViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.LdmDetailsViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import app.ui.binding.LdmDetailsBinding
import app.model.SearchLocation as ReverseGeocodeResult
import app.model.LineDetails as StopLine
import app.model.StopTime
import extensions.empty
import extensions.invalid
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.FadeAnimator
import app.util.LocationHelper
import app.util.UiHelper
import java.util.ArrayList

/**
 * Screen fragment whose view state lives in the view binding and in the list adapter; everything
 * it loads comes through view-model LiveData observed with the view lifecycle owner.
 */
class LdmDetailsFragment : AbsBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every callback reaches views
     * through getBinding() and silently does nothing after the view is gone.
     */
    private var binding: LdmDetailsBinding? = null
    /**
     * Kept from onCreateOptionsMenu so later callbacks can change the favorite and notification
     * items; until then the menu updates are no-ops.
     */
    private var menu: Menu? = null
    /**
     * Read from the arguments in onViewCreated; when null, neither the favorite toggle nor the
     * notification dialog does anything.
     */
    private var favorite: Favorite? = null
    /**
     * Set when the details LiveData emits; the schedule button and the itinerary fallback geocode
     * both need it and return early while it is null.
     */
    private var ldmDetails: LdmDetails? = null
    /**
     * Built from the reverse geocode result; the itinerary button only opens the itinerary search
     * once this is set.
     */
    private var centerMapItem: StartArrivalItem? = null
    private var currentLocationItem: StartArrivalItem? = null
    /**
     * Local mirror of the favorite state, recomputed in onCreateOptionsMenu and flipped by the
     * favorite menu item.
     */
    private var isFavorite = false
    /**
     * Captured once in setupAccessibility; when true, loaded times are passed to the adapter in
     * accessible form and the list gets a spoken item count.
     */
    private var touchExplorationEnabled = false
    /**
     * Null only when the fragment has no arguments at all, because Bundle.getInt returns 0 for a
     * missing key rather than null.
     */
    private var lineId: Int? = null

    /**
     * Stop id and version sent with every details, lines and availability request; they are read
     * from the arguments before any request starts.
     */
    private var funcId: Long = 0
    private var version: Int = 0
    /**
     * First taken from the arguments, then overwritten by the loaded stop's type; every bike, car,
     * port and notification check reads it.
     */
    private var stopType: String = String.empty()

    private lateinit var recyclerViewAdapter: TimesStopAdapter
    private val ldmDetailsViewModel: LdmDetailsViewModel by viewModel()
    private val availabilityViewModel: AvailabilityViewModel by viewModel()
    private val pushNotificationViewModel: PushNotificationViewModel by viewModel()
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    private val viewHelper: UiHelper by inject { parametersOf(activity) }

    companion object {
        /**
         * Builds the fragment with its ids, type, line filter and favorite in the argument bundle;
         * the coordinates are assigned straight to the inherited latitude and longitude properties
         * instead of the bundle.
         */
        fun newInstance(
            ldmId: Long,
            version: Int,
            latitude: Double,
            longitude: Double,
            stopType: String?,
            lineId: Int,
            favorite: Favorite?
        ): LdmDetailsFragment {

            return LdmDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong("EXTRA_FUNCID", ldmId)
                    putInt("EXTRA_VERSION", version)
                    putString("EXTRA_STOP_TYPE", stopType)
                    putInt("EXTRA_LINE_ID", lineId)
                    putSerializable("FAVORITE_EXTRA", favorite)
                }

                this.latitude = latitude
                this.longitude = longitude
            }
        }
    }

    /**
     * Shows the invalid-token screen through the UI helper when the favorite view model reports
     * that a connection is required; a false value does nothing.
     */
    private fun onInvalidTokenError(invalid: Boolean) {
        if (invalid) {
            activity?.let {
                viewHelper.showFragment(it, R.string.error_invalid_token)
            }
        }
    }

    /**
     * Runs when the shared favorite view model reports a save; stops that support notifications
     * also get a push preference registered under the stop key.
     */
    private fun onFavoriteSaved(saved: Boolean) {
        if (saved) {
            favorite?.let { f ->
                if (supportsNotifications()) {
                    pushNotificationViewModel.addPushPreference(f, "NOTIF_STOP_KEY")
                }
                val message = getString(R.string.msg_address_saved, f.label)
                viewHelper.makeSnackbarFromText(message)
            }
            // The flag is reset after handling because LiveData hands its last value to each new
            // observer, so a lingering true would repeat the snackbar and preference on the next
            // view.
            favoriteViewModel.equivalentPointsSaved.value = false
        }
    }

    /**
     * Opens the notification schedule dialog for the current favorite in the child fragment
     * manager; nothing opens without a favorite.
     */
    private fun showNotifScheduleDialog() {
        favorite?.let {
            NotifScheduleDialog.newInstance(it, "NOTIF_STOP_KEY").show(childFragmentManager, "DIALOG_TAG")
        }
    }

    /**
     * Sets the favorite menu icon to one of two drawables depending on the flag; does nothing
     * before the menu exists.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        val item = menu?.findItem(R.id.favoriMenuLdm)
        item?.icon = context?.getDrawable(if (isFavorite) 2131230916 else 2131230920)
    }

    /**
     * Runs only after the stop is loaded because loadAvailability and hideActionView both branch
     * on the stop type that onLdmDetailsLoaded has just set.
     */
    private fun setupViews() {
        loadAvailability()
        hideActionView()
        setupClickListeners()
        startLocationTracking()
        setHasOptionsMenu(true)
    }

    /**
     * Fills the availability panel from the first real-time entry only; an absent list leaves the
     * panel untouched, and an empty list shows the no-info text and hides the counts.
     */
    private fun showAvailability(availability: RealTimeAvailability, ldmStopPlaceType: String) {
        val binding = getBinding() ?: return
        val list = availability.topologyRealTimeInfoModel ?: return

        if (list.isEmpty()) {
            binding.availabilityServiceTextView.text = getString(R.string.availability_service_no_info)
            binding.availabilityVehiclesTextView.visibility = View.GONE
            binding.availabilitySpotsTextView.visibility = View.GONE
            binding.availabilityVehiclesImageView.visibility = View.GONE
            binding.availabilitySpotsImageView.visibility = View.GONE
            return
        }

        // A missing payload only replaces the service text and leaves the vehicle and spot views
        // as they were.
        val details = list[0].payload
        if (details == null) {
            binding.availabilityServiceTextView.text = getString(R.string.availability_service_no_info)
            return
        }

        // The service is only running when the status is exactly "Yes"
        val serviceStatus = details.query
        // Three outcomes: no status gives the no-info text, any status other than "Yes" gives the
        // no-service text and hides all count views, and "Yes" gives the service text.
        if (serviceStatus == null) {
            binding.availabilityServiceTextView.text = getString(R.string.availability_service_no_info)
        } else if (serviceStatus != "Yes") {
            binding.availabilityServiceTextView.text = getString(R.string.availability_no_service)
            binding.availabilityVehiclesTextView.visibility = View.GONE
            binding.availabilitySpotsTextView.visibility = View.GONE
            binding.availabilityVehiclesImageView.visibility = View.GONE
            binding.availabilitySpotsImageView.visibility = View.GONE
        } else {
            binding.availabilityServiceTextView.text = getString(R.string.availability_service)
        }

        // Vehicle count comes from maxPrice: null shows no-info, a value of 1 or less uses the
        // singular string, for example 0 or 1, and 2 or more uses the plural string.
        val availableVehicles = details.maxPrice
        if (availableVehicles == null) {
            binding.availabilityVehiclesTextView.text = getString(R.string.availability_vehicles_no_info)
        } else if (availableVehicles <= 1) {
            // Car sharing stations and car pooling areas use the car wording and swap the vehicle
            // icon; every other type keeps the bike wording and the layout's icon.
            if (ldmStopPlaceType != "CarSharingStation" && ldmStopPlaceType != "CarPoolingArea") {
                binding.availabilityVehiclesTextView.text =
                    getString(R.string.availability_vehicle_bike, availableVehicles)
            } else {
                binding.availabilityVehiclesTextView.text =
                    getString(R.string.availability_vehicle_car, availableVehicles)
                binding.availabilityVehiclesImageView.setImageResource(2131231014)
            }
        } else if (ldmStopPlaceType != "CarSharingStation" && ldmStopPlaceType != "CarPoolingArea") {
            binding.availabilityVehiclesTextView.text =
                getString(R.string.availability_vehicles_bikes, availableVehicles)
        } else {
            binding.availabilityVehiclesTextView.text =
                getString(R.string.availability_vehicles_cars, availableVehicles)
            binding.availabilityVehiclesImageView.setImageResource(2131231014)
        }

        // Spot count comes from minPrice with the same rule: null is no-info, 1 or less is
        // singular, and anything above is plural.
        val availableSpots = details.minPrice
        if (availableSpots == null) {
            binding.availabilitySpotsTextView.text = getString(R.string.availability_spots_no_info)
        } else if (availableSpots <= 1) {
            binding.availabilitySpotsTextView.text = getString(R.string.availability_spot, availableSpots)
        } else {
            binding.availabilitySpotsTextView.text = getString(R.string.availability_spots, availableSpots)
        }
    }

    /**
     * Availability is requested only for bike sharing, car sharing and car pooling; other stop
     * types never call the availability view model.
     */
    private fun loadAvailability() {
        if (isBikeOrCarSharing()) {
            availabilityViewModel.getAvailabilities(version, funcId)
        }
    }

    private fun getBinding(): LdmDetailsBinding? = binding

    /**
     * Requests the stop details and its lines with the stop id and version read in onViewCreated;
     * results arrive through the observers set in observeViewModels and observeStopData.
     */
    private fun loadLdmDetails() {
        ldmDetailsViewModel.getLdmDetails(funcId, version)
        ldmDetailsViewModel.getLdmDetailsLines(funcId, version)
    }

    /**
     * Records whether touch exploration is on, and makes accessibility traversal visit the
     * itinerary button before the time list.
     */
    private fun setupAccessibility() {
        context?.let {
            val accessibilityManager = it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            touchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled
            getBinding()?.itineraryButton?.accessibilityTraversalBefore = R.id.ldmRecyclerView
        }
    }

    /**
     * Turns off the collapsing layout's own title, because the toolbar title view is faded in and
     * out by hand in onAppBarOffsetChanged.
     */
    private fun setupToolbar() {
        context?.let { contextNotNull ->
            getBinding()?.ldmCollapsingLayout?.isTitleEnabled = false
            getBinding()?.toolbar?.navigationIcon?.setTint(contextNotNull.getColor(R.color.white))
            getBinding()?.toolbar?.setNavigationOnClickListener { onNavigationClick(it) }

            (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

            // Every scroll of the app bar reports its offset here, which drives the header fade
            // and the title fade.
            getBinding()?.appBarLayout?.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                    onAppBarOffsetChanged(
                        appBarLayout,
                        i
                    )
                }
            )
        }
    }

    /**
     * The toolbar's back arrow delegates to the activity's back handling.
     */
    private fun onNavigationClick(view: View) = (activity as MainActivity?)?.onBackPressed()

    /**
     * Fades the header with the app bar's scroll and shows the toolbar title only when the bar is
     * scrolled by exactly the header's height.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, i: Int) {

        val binding = getBinding() ?: return

        val seuil = binding.headerLayout.measuredHeight
        val measuredHeight = -i
        // The bar's y goes negative as it scrolls up, so alpha runs from 1 down to 0; with a
        // scroll range of 300 and y of -150, alpha = 1 - (-0.5 × -1) = 0.5.
        val alphaFonction = (1 - (binding.appBarLayout.y / binding.appBarLayout.totalScrollRange) * -1)

        binding.headerLayout.alpha = alphaFonction
        binding.ldmAccessModeImageView.alpha = alphaFonction

        // The offset is negated to compare it with a height; the title fades in only on an exact
        // match, so any other offset fades it out.
        if (seuil == measuredHeight) {
            FadeAnimator.fadeIn(binding.ldmToolbarTitleTextView)

        } else {
            FadeAnimator.fadeOut(binding.ldmToolbarTitleTextView)
        }
    }

    /**
     * Wires the itinerary, line schedule and notification buttons; skipped entirely when the
     * fragment has no context.
     */
    private fun setupClickListeners() {
        context?.let { contextNotNull ->
            getBinding()?.itineraryButton?.setOnClickListener { onItineraryClick(contextNotNull, it) }
            getBinding()?.lineScheduleButton?.setOnClickListener { onStopClick(it) }
            getBinding()?.favoriteAddNotifSchedule?.setOnClickListener { onNotificationClick(it) }
        }
    }

    /**
     * Opens the itinerary search with this stop as the destination, or starts a reverse geocode
     * and asks the user to try again.
     */
    private fun onItineraryClick(contextNotNull: Context, view: View) {
        val binding = getBinding() ?: return

        // Clicks are ignored while the progress bar is showing.
        if (binding.progressBar.visibility == View.VISIBLE) return

        val hasCenterMapItem = centerMapItem != null

        // Without a map item, a new geocode is started only when the loading flag is exactly
        // false; a null flag or a running request starts nothing, and a snackbar asks the user to
        // retry.
        if (!hasCenterMapItem) {
            val isGeocodingLoading = ldmDetailsViewModel.geocodingLoading.value
            if (isGeocodingLoading != null && !isGeocodingLoading) {
                ldmDetails?.run {
                    ldmDetailsViewModel.getReverseGeocodeAddress(
                        LatLng(
                            latitude,
                            longitude
                        )
                    )
                }
            }
        }

        if (hasCenterMapItem) {

            val locationPermissionGranted = context?.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            // The user's position is used as the start only when fine location is granted, a last
            // location exists and a provider is enabled; otherwise the start is left null for the
            // user to pick.
            if (locationPermissionGranted && LocationHelper.lastLocation != null && LocationHelper.isLocationProviderEnabled(contextNotNull)) {
                currentLocationItem = StartArrivalItem.createMyPositionItem(contextNotNull)
                (activity as MainActivity?)?.apply {
                    replaceFragment(
                        ItineraryAutoCompleteFragment.newInstance(
                            currentLocationItem,
                            centerMapItem
                        ), "MAP_TAG"
                    )
                }

            } else {
                (activity as MainActivity?)?.apply {
                    replaceFragment(
                        ItineraryAutoCompleteFragment.newInstance(null, centerMapItem),
                        "MAP_TAG"
                    )
                }
            }

        } else {
            Snackbar.make(
                binding.coordinatorLayout,
                R.string.error_please_try_agin,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun onStopClick(view: View) {
        val ldmDetails: LdmDetails = ldmDetails ?: return
        // Sets the shared selected tab to 1 before handing the loaded stop to the activity's line
        // schedule screen.
        connectivityViewModel.selectedTab = 1
        (activity as MainActivity?)?.openLineSchedule(ldmDetails)
    }

    private fun onNotificationClick(view: View) {
        showNotifScheduleDialog()
    }

    /**
     * Creates the time adapter filtered by lineId and attaches it with a vertical layout manager;
     * it is skipped when there is no context.
     */
    private fun setupRecyclerView() {
        context?.let { contextNotNull ->
            recyclerViewAdapter = TimesStopAdapter(contextNotNull).also { it.setLineFilter(lineId) }

            getBinding()?.ldmRecyclerView?.apply {
                setHasFixedSize(true)
                val linearLayoutManager = LinearLayoutManager(contextNotNull).apply {
                    orientation = RecyclerView.VERTICAL
                }
                adapter = recyclerViewAdapter
                layoutManager = linearLayoutManager
            }

            // Nested scrolling is turned off so the list scrolls together with the collapsing app
            // bar.
            getBinding()?.ldmRecyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
        }
    }

    /**
     * Sharing stations and car pooling areas have no timetable, so their line schedule button is
     * hidden.
     */
    private fun hideActionView() {
        if (isBikeOrCarSharing()) {
            getBinding()?.lineScheduleButton?.visibility = View.GONE
        }
    }

    private fun isBikeOrCarSharing(): Boolean =
        stopType == "BikeSharingStation" || stopType == "CarSharingStation" || stopType == "CarPoolingArea"

    private fun isPort(): Boolean =
        stopType == "HarbourPort" || stopType == "FerryPort"

    /**
     * Exactly the opposite of isBikeOrCarSharing; timetables, notifications and push preferences
     * all follow this check.
     */
    private fun supportsNotifications(): Boolean =
        stopType != "BikeSharingStation" && stopType != "CarSharingStation" && stopType != "CarPoolingArea"

    /**
     * Chooses between the timetable path and the availability path; it runs after the stop details
     * arrive, so the loaded stop type decides.
     */
    private fun observeStopData(ldmStopPlaceType: String) {
        if (supportsNotifications()) {
            // The notification item appears only for a favorite stop that is not a port.
            menu?.findItem(R.id.notificationMenu)?.isVisible = isFavorite && !isPort()
            recyclerViewAdapter.clear()

            // A false flag means onPause saved the adapter rows, so those rows are restored before
            // the live observers add newer data.
            if (!ldmDetailsViewModel.enabled) {
                recyclerViewAdapter.addLines(ldmDetailsViewModel.stopTimes)
                recyclerViewAdapter.updateTimes(ldmDetailsViewModel.lines, false)
            }

            // Stop lines, times, the lines-done flag, the loading flag and both error flags are
            // each routed to their own handler below.
            ldmDetailsViewModel.stopTimesLiveData.observe(viewLifecycleOwner, Observer {
                onStopsLoaded(it)
            })

            ldmDetailsViewModel.linesLiveData.observe(viewLifecycleOwner, Observer {
                onServicesLoaded(it)
            })

            ldmDetailsViewModel.linesDone.observe(viewLifecycleOwner, Observer {
                onDoneChanged(it)
            })

            ldmDetailsViewModel.timesLoading.observe(viewLifecycleOwner, Observer {
                onLoadingChanged(it)
            })

            ldmDetailsViewModel.detailsError
                .observe(viewLifecycleOwner, Observer { onLoadError(it) })

            ldmDetailsViewModel.timesError
                .observe(viewLifecycleOwner, Observer { onTimeStopError(it) })

        } else {
            menu?.findItem(R.id.notificationMenu)?.isVisible = false

            // Sharing stops get neither timetable nor notification item; only the availability
            // result is observed.
            availabilityViewModel.availabilities.observe(viewLifecycleOwner, Observer {
                onAvailabilityLoaded(ldmStopPlaceType, it)
            })
        }
    }

    /**
     * Adds loaded lines to the adapter, keeping only the selected line's entries when a real line
     * id is set.
     */
    private fun onStopsLoaded(list: List<StopLine>) {
        val filteredList = ArrayList<StopLine>()
        // A null or invalid line id adds the full list; any other id keeps entries whose funcId
        // equals it, so an id with no match adds nothing.
        if (lineId == null || lineId != Int.invalid()) {
            if (lineId != null) {
                // Keeps only the entries of the selected line
                list.forEach {
                    if (lineId?.toLong() == it.funcId) filteredList.add(it)
                }
                recyclerViewAdapter.addLines(filteredList)
            } else {
                recyclerViewAdapter.addLines(list)
            }
        } else {
            recyclerViewAdapter.addLines(list)
        }
    }

    /**
     * Hands loaded times to the adapter, in accessible form when touch exploration is on, and
     * hides the empty view once any rows exist.
     */
    private fun onServicesLoaded(list: List<StopTime>) {
        recyclerViewAdapter.run {
            updateTimes(list, touchExplorationEnabled)

            if (itemCount != 0) {
                getBinding()?.emptyResultsView?.visibility = View.GONE
            }
        }
    }

    /**
     * When the view model reports the lines are done, it is told to load stop times straight away.
     */
    private fun onDoneChanged(done: Boolean) {
        if (done) {
            ldmDetailsViewModel.loadStopTimesNow()
        }
    }

    /**
     * A true value hides the progress bar and shows the empty view if the adapter has no items; a
     * false value shows the progress bar.
     */
    private fun onLoadingChanged(done: Boolean) {
        if (done) {
            getBinding()?.progressBar?.visibility = View.GONE

            if (touchExplorationEnabled) {
                recyclerViewAdapter.notifyDataSetChanged()
                // The list's spoken description becomes the results text followed by the item
                // count, for example that text followed by 3.
                getBinding()?.ldmRecyclerView?.contentDescription =
                    getString(R.string.content_description_displaying_time_stop_results) + recyclerViewAdapter.itemCount
            }

            if (recyclerViewAdapter.itemCount == 0) {
                getBinding()?.emptyResultsView?.visibility = View.VISIBLE
            }

        } else {
            getBinding()?.progressBar?.takeIf {
                it.visibility != View.VISIBLE
            }?.run {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * A details load error is reported to the connectivity view model and the screen is closed
     * through the activity's back handling.
     */
    private fun onLoadError(error: Boolean) {
        if (error) {
            connectivityViewModel.onLoadingError()

            (activity as MainActivity?)?.onBackPressed()
        }
    }

    /**
     * A timetable error only shows a short snackbar, and the screen stays open.
     */
    private fun onTimeStopError(error: Boolean) {
        if (error) {
            getBinding()?.coordinatorLayout?.run {
                Snackbar.make(this, R.string.error_time_stop, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Hides the progress bar and shows the availability layout before filling it.
     */
    private fun onAvailabilityLoaded(ldmStopPlaceType: String, availability: RealTimeAvailability) {
        getBinding()?.run {
            progressBar.visibility = View.GONE
            availabilityLayout.visibility = View.VISIBLE
        }

        showAvailability(availability, ldmStopPlaceType)
    }

    /**
     * Observes stop details, the reverse geocode and the favorite messages; null detail or
     * location values are ignored.
     */
    private fun observeViewModels() {
        ldmDetailsViewModel.ldmDetails.observe(viewLifecycleOwner, Observer {
            it?.let { details -> onLdmDetailsLoaded(details) }
        })

        ldmDetailsViewModel.reverseGeocodeResult.observe(viewLifecycleOwner, Observer {
            it?.let { location -> onLocationLoaded(location) }
        })

        favoriteViewModel.errorMessage.observe(viewLifecycleOwner, Observer { onMessageCode(it) })
        favoriteViewModel.connectionRequired.observe(viewLifecycleOwner, Observer { onInvalidTokenError(it) })
        favoriteViewModel.equivalentPointsSaved.observe(viewLifecycleOwner, Observer { onFavoriteSaved(it) })
    }

    /**
     * Stores the loaded stop, replacing the type from the arguments, and shows its name in both
     * the header and the toolbar title.
     */
    private fun onLdmDetailsLoaded(ldmDetails: LdmDetails) {
        stopType = ldmDetails.stopPlaceType
        this.ldmDetails = ldmDetails

        run {
            getBinding()?.run {
                ldmNameTextView.text = resources.getString(R.string.msg_stop, ldmDetails.name)
                ldmToolbarTitleTextView.text = resources.getString(R.string.msg_stop, ldmDetails.name)
            }
        }

        // The reverse geocode here fills centerMapItem, which the itinerary button needs later.
        ldmDetailsViewModel.getReverseGeocodeAddress(LatLng(ldmDetails.latitude, ldmDetails.longitude))
        // setupViews and observeStopData both depend on the stop type just stored.
        setupViews()
        observeStopData(stopType)
    }

    /**
     * Turns the geocoded address into a map item with its id, coordinates and full address, typed
     * as the map center.
     */
    private fun onLocationLoaded(location: ReverseGeocodeResult) {
        centerMapItem = StartArrivalItem(
            location.searchId,
            StartArrivalItemType.CENTER_MAP,
            location.latitude,
            location.longitude,
            location.fullAddress
        )
    }

    private fun onMessageCode(code: Int) {
        viewHelper.showMessage(code)
    }

    /**
     * Shows the walking travel time and reveals the walking layout.
     */
    override fun showDuration(duration: String) {
        getBinding()?.run {
            ldmTravelTimeTextView.text = duration
            walkingLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the menu, tints the map icon white, then sets the favorite icon and notification item
     * from whether the stop is already a favorite.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.ldm_details, menu)
        context?.let { contextNotNull ->
            menu.findItem(R.id.mapMenuLdm)?.icon?.setTint(contextNotNull.getColor(R.color.white))
        }
        // Reset first so a fragment without a favorite always shows the non-favorite icon.
        isFavorite = false
        favorite?.let { f ->
            isFavorite = favoriteViewModel.isStopInFavorites(f)
            if (supportsNotifications() && !isPort()) {
                menu.findItem(R.id.notificationMenu).isVisible = isFavorite
            }
        }
        updateFavoriteIcon(isFavorite)
    }

    /**
     * Inflates the binding without attaching it to the parent; the container attaches the returned
     * root.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        setHasOptionsMenu(true)
        binding = LdmDetailsBinding.inflate(inflater, group, false)
        return getBinding()?.root
    }

    /**
     * Dropping the binding lets the fragment outlive its view without holding the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * With a favorite, handles the favorite toggle, the map item and the notification item;
     * without a favorite every item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        favorite?.let { f ->
            when (item.itemId) {
                R.id.favoriMenuLdm -> {
                    // Removing sets the flag to the opposite of the removal result, so a failed
                    // removal keeps the stop shown as a favorite; adding takes the result of
                    // addStop.
                    isFavorite = if (isFavorite) {
                        val deleted = favoriteViewModel.removeStop(f)
                        // The push preference goes only after a successful removal, and only for
                        // types that support them and are not ports.
                        if (supportsNotifications() && !isPort() && deleted) {
                            pushNotificationViewModel.removePushPreference(f, "NOTIF_STOP_KEY")
                        }
                        !deleted
                    } else {
                        favoriteViewModel.addStop(f)
                    }
                    // After either change, the notification item follows the new favorite state
                    // for stop types that support notifications and are not ports.
                    if (supportsNotifications() && !isPort()) {
                        menu?.findItem(R.id.notificationMenu)?.isVisible = isFavorite
                    }
                    updateFavoriteIcon(isFavorite)
                    return true
                }
                R.id.mapMenuLdm -> {
                    // No action for the map menu item
                    return true
                }
                R.id.notificationMenu -> {
                    showNotifScheduleDialog()
                    return true
                }
                else -> super.onOptionsItemSelected(item)
            }

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * For timetable stops, saves the adapter's lines and times in the view model and clears its
     * enabled flag, so observeStopData can restore them later.
     */
    override fun onPause() {
        super.onPause()

        if (supportsNotifications()) {
            ldmDetailsViewModel.enabled = false
            ldmDetailsViewModel.lines = recyclerViewAdapter.getTimes()
            ldmDetailsViewModel.stopTimes = recyclerViewAdapter.getLines()
        }
    }

    /**
     * Reads the arguments first, because the toolbar, the requests, the observers and the adapter
     * filter all use the values read here.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (activity as MainActivity?)?.setSupportActionBar(getBinding()?.toolbar)

        // A missing argument bundle gives id and version 0, while a bundle without the key gives
        // 1.
        funcId = arguments?.getLong("EXTRA_FUNCID", 1) ?: 0
        version = arguments?.getInt("EXTRA_VERSION", 1) ?: 0
        favorite = arguments?.getSerializable("FAVORITE_EXTRA") as Favorite?
        stopType = arguments?.getString("EXTRA_STOP_TYPE", String.empty())
            ?: String.empty()
        lineId = arguments?.getInt("EXTRA_LINE_ID")
        setupToolbar()
        loadLdmDetails()
        observeViewModels()
        setupAccessibility()
        setupRecyclerView()

        // The schedule button is hidden when line schedules are unavailable or the initial stop
        // type is a sharing or pooling stop.
        if (!connectivityViewModel.isLineScheduleAvailable() || isBikeOrCarSharing()) {
            getBinding()?.lineScheduleButton?.visibility = View.GONE
        }
    }

}
