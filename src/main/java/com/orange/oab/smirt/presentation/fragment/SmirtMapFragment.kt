/*
 * Shows a Google map of transit stops and points of interest, with a horizontal filter strip and
 * an itinerary bottom sheet, and opens detail or timetable screens through MainActivity when a
 * marker is chosen. onViewCreated runs the setup steps, and getMapAsync later hands the map to
 * onMapReady, which stores it in map; until then, every map call is skipped by a null check.
 * Camera gestures, filter clicks and location fixes lead to refreshMarkersFor, which asks
 * MapViewModel for nearby places; the result comes back through LiveData to onMarkersChanged,
 * which redraws the markers. Location updates are registered in onResume and removed in onPause,
 * and the last fix is kept in LocationHelper.lastLocation for the location button and the next map
 * setup.
 */
package com.orange.oab.smirt.presentation.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.MapConfig
import extensions.empty
import logger.Logger
import app.model.MapFilter
import app.model.Place
import app.ui.binding.FragmentMapSmirtBinding
import app.util.BitmapUtils
import app.util.LocationHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.MapFilterType
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.MapFilterAdapter
import com.orange.oab.smirt.presentation.adapter.MapInfoWindowAdapter
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.MapViewModel
import fr.passpass.application.android.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference
import java.util.Calendar

class SmirtMapFragment : AbsBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through safe calls
     * and does nothing while no view exists.
     */
    private var binding: FragmentMapSmirtBinding? = null

    /**
     * Koin's sharedViewModel scopes this view model to the activity, so its map state is shared
     * with other fragments of the same activity; favoriteViewModel below is scoped to this
     * fragment only.
     */
    private val mapViewModel: MapViewModel by sharedViewModel()
    private val favoriteViewModel: FavoriteViewModel by viewModel()

    /**
     * Obtained in onViewCreated and null when no activity is attached, in which case no updates
     * are ever requested.
     */
    private var locationManager2: LocationManager? = null
    /**
     * Non-null exactly while updates are registered: startLocationUpdates treats null as "not
     * registered" so repeated onResume calls do not register twice, and stopLocationUpdates resets
     * it to null.
     */
    private var locationListener3: FragmentLocationListener? = null
    private var map: GoogleMap? = null
    /**
     * Set by onCameraMoveStarted and read by onCameraIdle, so only user gestures trigger a reverse
     * geocode and a marker reload; code-driven moveCamera and animateCamera calls load markers
     * themselves.
     */
    private var userMovingCamera = false
    /**
     * Assigned in setupBottomSheet, reached from onViewCreated through openItineraryIfRequested;
     * onChevronClick and the sheet callback rely on that having run first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Lives as long as the fragment instance; setupFilters clears and refills its list each time
     * the view is created.
     */
    private var filterAdapter: MapFilterAdapter = object : MapFilterAdapter() {
        override fun onFilterClick(filter: MapFilter) {
            toggleFilter(filter)
            // Order matters: the toggle runs first so getSelectedFilters already reflects the
            // click, the selection is then stored in the shared view model, and markers are
            // reloaded around the current camera target.
            mapViewModel.setMapFilters(getSelectedFilters())
            refreshMarkersFor()
        }
    }

    companion object {
        private const val EXTRA_OPEN_ITINERARY = "EXTRA_OPEN_ITINERARY"
        private const val MAP_TAG = "MAP_TAG"
        /**
         * Held in the companion, so it is one view for all instances in the process; onCreateView
         * detaches it from any old parent before replacing it, and onDestroyView sets it back to
         * null.
         */
        private var cachedView: View? = null

        /**
         * Récupère une nouvelle instance du fragment avec finalité de déplier
         * la partie Itinéraire si openItinerary est à true.
         */
        fun newInstance(openItinerary: Boolean): SmirtMapFragment {
            // For example, newInstance(true) stores true under EXTRA_OPEN_ITINERARY, and
            // openItineraryIfRequested then half-expands the sheet; a fragment built without
            // arguments reads the default false and leaves the sheet alone.
            val smirtMapFragment = SmirtMapFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_OPEN_ITINERARY, openItinerary)
            smirtMapFragment.arguments = args
            return smirtMapFragment
        }
    }

    /**
     * Inner class so the callbacks can reach the fragment's map and view models; mReference is
     * lateinit, so setFragment must be called before the listener is registered, otherwise the
     * first callback throws UninitializedPropertyAccessException.
     */
    private inner class FragmentLocationListener : LocationListener {
        private lateinit var mReference: WeakReference<Fragment>

        override fun onLocationChanged(location: Location) {
            // Work proceeds only while the weak reference still resolves; the actions themselves
            // run on the enclosing fragment.
            if (mReference.get() != null) {
                val fragment = this@SmirtMapFragment
                // Stored before the isAdded check, so the location button and onMapReady can use
                // the fix even if it arrives while the fragment is not added.
                LocationHelper.lastLocation = location
                if (fragment.isAdded) {
                    val itineraryFragment =
                        fragment.childFragmentManager.findFragmentById(R.id.itineraryFragment) as ItineraryFragment?
                    itineraryFragment?.let {
                        val startArrivalFragment =
                            it.childFragmentManager.findFragmentById(R.id.startArrivalFragment) as StartArrivalFragment?
                        startArrivalFragment?.let {
                            // Centers at most once: shouldCenterOnLocation is cleared right after
                            // the first move, and centering is skipped when an arrival is already
                            // chosen, so later fixes do not pull the camera away from the user or
                            // the destination.
                            if (fragment.connectivityViewModel.shouldCenterOnLocation && startArrivalFragment.arrivalItem == null) {
                                fragment.map?.moveCamera(
                                    CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
                                )
                                fragment.refreshMarkersFor(LatLng(location.latitude, location.longitude))
                                fragment.connectivityViewModel.shouldCenterOnLocation = false
                            }
                            // Every fix is forwarded to the itinerary while its start/arrival
                            // child exists, whether or not the camera was moved.
                            itineraryFragment.onLatLngSelected(LatLng(location.latitude, location.longitude))
                        }
                    }
                }
            }
        }

        override fun onProviderDisabled(provider: String) {
            // Acts only when LocationHelper reports no usable provider, so disabling one of
            // network or GPS while the other stays on changes nothing here.
            mReference.get()?.context?.let { contextNotNull ->
                if (!LocationHelper.isLocationProviderEnabled(contextNotNull)) {
                    if (map != null &&
                        mapViewModel.bottomSheetVisible.value == true
                    ) {
                        mapViewModel.setBottomSheetVisible(false)
                        mapViewModel.setBottomSheetExpanded(false)
                    }
                    // When the progress indicator is up, the wait for a fix is abandoned: the
                    // spinner stops and the camera falls back to MapConfig.defaultPosition at zoom
                    // 15, with markers loaded and the address geocoded for that point.
                    if (map != null &&
                        mapViewModel.progressVisible.value == true
                    ) {
                        mapViewModel.apply {
                            setProgressVisible(false)
                            setBottomSheetAnimating(false)
                        }

                        map?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                MapConfig.defaultPosition,
                                15f
                            )
                        )
                        refreshMarkersFor(MapConfig.defaultPosition)
                        saveCameraPosition(MapConfig.defaultPosition)
                    }
                    // Clearing the last fix makes the location button show the "no location yet"
                    // snackbar instead of centering on a stale position.
                    LocationHelper.lastLocation = null
                }
            }
        }

        override fun onProviderEnabled(provider: String) {
            if (mReference.get() != null) {
                // Brings the bottom sheet back only when the map exists and the sheet is not
                // already expanded.
                if (map != null &&
                    mapViewModel.bottomSheetExpanded.value == false
                ) {
                    mapViewModel.setBottomSheetVisible(true)
                }
            }
        }

        override fun onStatusChanged(p0: String?, p1: Int, p2: Bundle?) {
        }

        /**
         * Must be called before the listener is registered, since every callback reads mReference.
         */
        fun setFragment(fragment: Fragment) {
            mReference = WeakReference(fragment)
        }
    }


    /**
     * The toolbar's own navigation icon handles back, tinted pink, while the activity action bar's
     * up arrow is turned off so only one back control shows.
     */
    private fun setupToolbar() {
        context?.let {
            binding?.toolbar?.navigationIcon?.setTint(it.getColor(R.color.pink))
        }
        binding?.toolbar?.setNavigationOnClickListener(this::onNavigationClick)
        (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun onNavigationClick(view: View) {
        (activity as MainActivity?)?.onBackPressed()
    }

    /**
     * Permet de rafraîchir les markers avec une position centrale explicite si besoin.
     * @param target la nouvelle position centrale (null reprend celle de la carte).
     *
     * Remarque : Si le zoom est inférieur ou égal à 10.5f, les markers sont effacés de la carte.
     */
    private fun refreshMarkersFor(target: LatLng? = null) {
        // A null map means onMapReady has not run yet, and nothing is loaded.
        val googleMap = map ?: return
        // For example, at zoom 15 markers are requested around the center, while at zoom 10 or at
        // exactly 10.5 the map is cleared instead, so no markers appear when zoomed far out.
        if (googleMap.cameraPosition.zoom > 10.5f) {
            val filters = filterAdapter.getSelectedFilters()
            // An explicit target is used when the camera is still animating toward it, because
            // cameraPosition.target would still report the old center.
            val center = target ?: googleMap.cameraPosition.target

            mapViewModel.loadNearestMapMarkers(
                filters,
                center
            )
        } else {
            // GoogleMap.clear removes everything drawn on the map, not only the markers added
            // here.
            googleMap.clear()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach with the view and onViewCreated
     * can register them again without duplicates.
     */
    private fun observeViewModels(){
        mapViewModel.mapMarkers.observe(viewLifecycleOwner, this::onMarkersChanged)
        mapViewModel.mapCenter.observe(viewLifecycleOwner, this::onCameraTargetChanged)
        mapViewModel.errorMessage.observe(viewLifecycleOwner, this::onMessageChanged)
        connectivityViewModel.errorState.observe(viewLifecycleOwner, this::onErrorChanged)
        mapViewModel.bottomSheetUpdating.observe(viewLifecycleOwner, this::onResultChanged)
        mapViewModel.markerPosition.observe(viewLifecycleOwner, this::onCenterChanged)
        mapViewModel.selectedFavorite.observe(viewLifecycleOwner, this::onFavoriteChanged)
        connectivityViewModel.refreshState.observe(viewLifecycleOwner, this::onRefreshChanged)
    }

    /**
     * A connectivity error only triggers the map view model's message, which then arrives through
     * errorMessage and onMessageChanged as a snackbar.
     */
    private fun onErrorChanged(error: Boolean){
        if(error){
            mapViewModel.showErrorMessage()
        }
    }

    /**
     * When the bottom-sheet update reports true, markers are reloaded around the current camera
     * center.
     */
    private fun onResultChanged(res: Boolean){
        if(res){
             refreshMarkersFor()
        }
    }

    /**
     * Animates to zoom 15 and loads markers for the destination right away, since this camera move
     * is not a gesture and onCameraIdle will not reload.
     */
    private fun onCenterChanged(latLng: LatLng){
        map?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                15f
            )
        )
        refreshMarkersFor(latLng)
    }

    /**
     * A favorite without a direction opens the stop details; one with a direction opens the
     * timetable from the current time.
     */
    private fun onFavoriteChanged(fav: Favorite?){
        fav?.apply {
            if (direction.isEmpty()) {
                (activity as MainActivity?)?.replaceFragment(
                    LdmDetailsFragment.newInstance(
                        stop.stopId.toLong(),
                        stop.versionId,
                        stop.latitude,
                        stop.longitude,
                        stopPlaceType,
                        line.lineId,
                        this
                    ), MAP_TAG
                )
                // Resetting to null keeps LiveData from delivering the same favorite again when
                // the view is recreated, which would reopen the screen.
                mapViewModel.selectedFavorite.value = null
            } else {
                val calendar = Calendar.getInstance()
                (activity as MainActivity?)?.replaceFragment(
                    TimeTableFragment.newInstance(
                        network,
                        direction,
                        line,
                        stop,
                        calendar,
                        stop.latitude,
                        stop.longitude
                    ), MAP_TAG
                )
                // Same reset as above, for the timetable path.
                mapViewModel.selectedFavorite.value = null
            }
        }
    }

    private fun onRefreshChanged(res: Boolean){
        // Passes the connectivity refresh state straight to the map view model as its updates
        // flag.
        mapViewModel.setUpdatesEnabled(res)
    }

    private fun onMarkersChanged(markerList: List<Place>){
        // The whole map is cleared before drawing, so the list fully replaces earlier markers,
        // including ones outside the new result.
        map?.clear()

        markerList.forEach {
            when (it) {
                is Place.PointOfInterest -> addServiceMarker(it)
                is Place.StopPlace2 -> addStopMarker(it)
            }
        }

        // The "no nearby place" text shows only for an empty list, for example when the filters
        // match nothing near the center.
        binding?.noLdmProximityTextView?.isVisible = markerList.isEmpty()
    }

    private fun onCameraTargetChanged(target: LatLng){
        // moveCamera jumps without animation; the target is passed on explicitly because the map
        // may not report the new center yet.
        map?.moveCamera(CameraUpdateFactory.newLatLng(target))
        refreshMarkersFor(target)
    }

    private fun onMessageChanged(message: Int?){
        binding?.coordinatorLayout?.let {
            // Uses the coordinator layout as the snackbar anchor and does nothing while no view is
            // bound.
            Snackbar.make(it, message as Int, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens stop details for a marker rather than for a line, so Int.empty() is passed in the line
     * id slot.
     */
    private fun openStopDetails(
        stopPlaceId: Long,
        stopPlaceVersion: Int,
        latitude: Double,
        longitude: Double,
        stopPlaceType: String,
        favorite: Favorite
    ) {
        (activity as MainActivity?)?.replaceFragment(
            LdmDetailsFragment.newInstance(
                stopPlaceId,
                stopPlaceVersion,
                latitude,
                longitude,
                stopPlaceType,
                Int.empty(),
                favorite
            ), MAP_TAG
        )
    }

    /**
     * Enregistrement de la position de la carte dans le ViewModel.
     * @param target la position courante de la carte, soit celle passée soit celle récupérée.
     */
    private fun saveCameraPosition(target: LatLng? = null) {
        // The address lookup and its result are handled by the view model; without a map nothing
        // is geocoded.
        val googleMap = map ?: return
        val position = target ?: googleMap.cameraPosition.target
        mapViewModel.reverseGeocodeAddress(position)
    }


    private fun openItineraryIfRequested() {
        // setupBottomSheet must run before the state is set, because bottomSheetBehavior is
        // assigned there.
        setupBottomSheet()
        if (arguments?.getBoolean(EXTRA_OPEN_ITINERARY, false) == true) {
            // Requests the half-expanded state through the view model's updateBottomSheet rather
            // than setting it directly.
            mapViewModel.updateBottomSheet {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
    }

    private fun stopLocationUpdates() {
        // One listener instance is registered with both providers, so a single removeUpdates call
        // unregisters it from network and GPS together.
        locationListener3?.apply {
            locationManager2?.removeUpdates(this)
            // Reset to null so the next startLocationUpdates registers again.
            this@SmirtMapFragment.locationListener3 = null
        }
    }

    /**
     * Picks the icon from the stop type, with ferry and harbour sharing one icon and unknown or
     * null types getting the generic marker; the Place is stored as the tag so onMarkerSelected
     * can rebuild the details.
     */
    private fun addStopMarker(stopPlace: Place.StopPlace2) {
        context?.also {
            map?.addMarker(
                MarkerOptions().icon(
                    BitmapUtils.drawableToBitmap(
                        it,
                        when (stopPlace.stopPlaceType) {
                            "MetroStation" -> R.drawable.ic_metro_category_marker
                            "TramStation" -> R.drawable.ic_tram_category_marker
                            "BusStation" -> R.drawable.ic_bus_category_marker
                            "RailStation" -> R.drawable.ic_train_category_marker
                            "FerryPort" -> R.drawable.ic_navette_maritime_category_marker
                            "HarbourPort" -> R.drawable.ic_navette_maritime_category_marker
                            "CarPark" -> R.drawable.ic_parking_category_marker
                            "CarPoolingArea" -> R.drawable.ic_covoiturage_category_marker
                            "BikePark" -> R.drawable.ic_cycle_category_marker
                            "CarSharingStation" -> R.drawable.ic_auto_partage_category_marker
                            "BikeSharingStation" -> R.drawable.ic_velo_partage_category_marker
                            else -> R.drawable.ic_smirt_category_marker
                        }
                    )
                ).position(stopPlace.coordinates).title(stopPlace.name)
            )?.apply { tag = stopPlace }
        }
    }

    /**
     * Only the first classification code picks the icon: ["BDRE", "DEPO"] gives the terminal icon,
     * and a null or empty list gives the generic marker.
     */
    private fun addServiceMarker(poi: Place.PointOfInterest) {
        context?.also {
            map?.addMarker(
                MarkerOptions().icon(
                    BitmapUtils.drawableToBitmap(
                        it,
                        when (poi.classification?.firstOrNull()) {
                            "DEPO" -> R.drawable.ic_lia_lieu_category_marker
                            "BDRE" -> R.drawable.ic_lia_borne_category_marker
                            "AGEN" -> R.drawable.ic_lia_lieu_category_marker
                            "LIEV" -> R.drawable.ic_lia_lieu_category_marker
                            "DIST" -> R.drawable.ic_lia_lieu_category_marker
                            else -> R.drawable.ic_smirt_category_marker
                        }
                    )
                ).position(poi.coordinates).title(poi.name)
            )?.apply { tag = poi }
        }
    }

    /**
     * Dispatches on the Place stored as the marker tag; markers whose tag is neither kind do
     * nothing.
     */
    private fun onMarkerSelected(marker: Marker?) {
        marker?.also {
            when (val markerTag = it.tag) {
                is Place.PointOfInterest -> {
                    (activity as MainActivity?)?.replaceFragment(
                        PoiDetailsFragment.newInstance(
                            markerTag.id,
                            markerTag.version,
                            it.position.latitude,
                            it.position.longitude
                        ), MAP_TAG
                    )
                }

                is Place.StopPlace2 -> {
                    // Only the listed stop types open a screen; CarPark, BikePark, unknown types
                    // and a null type return without navigating, even though they get their own
                    // icons.
                    val stopPlaceType = markerTag.stopPlaceType ?: return
                    when (stopPlaceType) {
                        "MetroStation",
                        "TramStation",
                        "BusStation",
                        "RailStation",
                        "FerryPort",
                        "HarbourPort",
                        "CarPoolingArea",
                        "CarSharingStation",
                        "BikeSharingStation" -> {
                        }

                        else -> return
                    }

                    // A stop favorite is built from the marker so the favorites view model can
                    // look up an equivalent saved entry.
                    val category = FavoriteType.STOP

                    val stop = markerTag.run {
                        StopPlace(
                            stopId = id.toInt(),
                            versionId = version,
                            name = name,
                            longitude = it.position.longitude,
                            latitude = it.position.latitude
                        )
                    }


                    val favorite = Favorite(
                        type = category,
                        place = stop,
                        label = markerTag.name,
                        stopPlaceType = stopPlaceType
                    )
                    // A saved favorite opens the timetable only if its direction, line name and
                    // network name are all non-empty; in every other case the stop details open
                    // with the built favorite.
                    var equivalentFavorite = favoriteViewModel.getEquivalentPoint(favorite)

                    if (equivalentFavorite != null &&
                        (equivalentFavorite as Favorite).direction.isNotEmpty() &&
                        equivalentFavorite.line.name.isNotEmpty() &&
                        equivalentFavorite.line.networkName.isNotEmpty()
                    ) {
                        val calendar = Calendar.getInstance()
                        (activity as MainActivity?)?.replaceFragment(
                            TimeTableFragment.newInstance(
                                equivalentFavorite.network,
                                equivalentFavorite.direction,
                                equivalentFavorite.line,
                                equivalentFavorite.stop,
                                calendar,
                                equivalentFavorite.stop.latitude,
                                equivalentFavorite.stop.longitude
                            ), MAP_TAG
                        )
                    } else {
                        openStopDetails(
                            markerTag.id,
                            markerTag.version,
                            it.position.latitude,
                            it.position.longitude,
                            stopPlaceType,
                            favorite
                        )
                    }
                }
            }
        }
    }


    /**
     * Both buttons are disabled while a slide animation runs, so a second click cannot start an
     * overlapping animation.
     */
    private fun setControlsClickable(clickable: Boolean) {
        binding?.bottomSheetFilters?.apply {
            openFiltersBtn.isClickable = clickable
            closeFilterBtn.isClickable = clickable
        }
    }



    private fun setupBottomSheet() {
        // The !! requires a bound view, which holds because this runs from onViewCreated after
        // onCreateView has set the binding.
        bottomSheetBehavior = BottomSheetBehavior.from(binding?.bottomSheetContent?.containerLayout!!)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                binding?.also {
                    val chevron = it.bottomSheetContent.chevronImageView
                    // Every state other than collapsed counts as open, so half-expanded, expanded
                    // and dragging all rotate the chevron to 180 and mark the itinerary as opened.
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        chevron.rotation = 0f
                        chevron.contentDescription =
                            getString(R.string.content_description_chevron_fermeture_itineraire)
                        connectivityViewModel.setItineraryOpened(false)
                    } else {
                        chevron.rotation = 180f
                        chevron.contentDescription =
                            getString(R.string.content_description_chevron_ouverture_itineraire)
                        connectivityViewModel.setItineraryOpened(true)
                    }
                }
            }

            override fun onSlide(p0: View, p1: Float) {
            }
        })

        // The whole top strip of the sheet acts as the toggle, not only the chevron image.
        binding?.bottomSheetContent?.topLayoutBottomSheet?.setOnClickListener(this::onChevronClick)
    }

    private fun onChevronClick(view: View){
        // Toggles between collapsed and half-expanded; from any other state, such as fully
        // expanded, a click collapses the sheet.
        bottomSheetBehavior.state =
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setupFilterButtons() {
        binding?.bottomSheetFilters?.openFiltersBtn?.setOnClickListener(this::showFilterPanel)
        binding?.bottomSheetFilters?.closeFilterBtn?.setOnClickListener(this::hideFilterPanel)
    }

    private fun showFilterPanel(view: View){
        context?.also {
            binding?.bottomSheetFilters?.apply {

                // The closed-state row is hidden and its alpha reset to 0, so the fade-in in
                // hideFilterPanel starts from fully transparent.
                openFiltersLayout.alpha = 0f
                openFiltersLayout.visibility = View.GONE

                //animation du fond du panneau
                val animation =
                    AnimationUtils.loadAnimation(it, R.anim.slide_right_to_left)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) =
                        setControlsClickable(false)

                    override fun onAnimationEnd(p0: Animation?) =
                        setControlsClickable(true)

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                })
                // The content is made visible before its animation starts, so the slide is drawn.
                filtersContentLayout.visibility = View.VISIBLE
                filtersContentLayout.startAnimation(animation)
            }
        }
    }

    private fun hideFilterPanel(view: View){
        context?.also {

            //animation du fond du panneau
            val animation = AnimationUtils.loadAnimation(it, R.anim.slide_left_to_right)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) =
                    setControlsClickable(false)

                // At the end of the slide-out, the content is hidden and the closed-state row
                // fades back in over 500 ms; controls are re-enabled only when a binding still
                // exists.
                override fun onAnimationEnd(p0: Animation?) {
                    binding?.bottomSheetFilters?.also {
                        it.filtersContentLayout.visibility = View.GONE
                        it.openFiltersLayout.visibility = View.VISIBLE
                        it.openFiltersLayout.animate().alpha(1f).also {
                            it.duration = 500
                        }
                        setControlsClickable(true)
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })
            binding?.bottomSheetFilters?.filtersContentLayout?.startAnimation(animation)
        }
    }

    private fun setupFilters() {

        // getString here needs an attached fragment, which holds during onViewCreated.
        val filterPoints = MapFilter(
            R.string.title_filter_point_de_vente,
            getString(R.string.content_description_point_de_vente),
            R.drawable.ic_point_de_vente,
            MapFilterType.POINTS_DE_VENTE
        )
        context?.also {
            // The list is cleared first, so recreating the view does not duplicate the six
            // filters.
            filterAdapter.getFilters().clear()
            filterAdapter.getFilters().addAll(
                listOf(
                    MapFilter(
                        R.string.title_filter_train,
                        getString(R.string.content_description_train),
                        R.drawable.ic_train,
                        MapFilterType.TER
                    ),
                    MapFilter(
                        R.string.title_filter_bus,
                        getString(R.string.content_description_bus_tram),
                        R.drawable.ic_bus_tram,
                        MapFilterType.BUS_TRAM
                    ),
                    MapFilter(
                        R.string.title_filter_metro,
                        getString(R.string.content_description_metro),
                        R.drawable.ic_metro,
                        MapFilterType.METRO
                    ),
                    MapFilter(
                        R.string.title_filter_voiture,
                        getString(R.string.content_description_voiture),
                        R.drawable.ic_voiture,
                        MapFilterType.VOITURE
                    ),
                    MapFilter(
                        R.string.title_filter_velo,
                        getString(R.string.content_description_velo),
                        R.drawable.ic_velo,
                        MapFilterType.VELO
                    ),
                    filterPoints
                )
            )


            // With no filters saved in the view model, as on a first show, points of sale are
            // selected by default; it toggles only if not already selected, since toggling would
            // otherwise turn it off.
            if (mapViewModel.getMapFilters() == null) {
                if (!filterAdapter.getSelectedFilters().contains(filterPoints.filterType))
                    filterAdapter.toggleFilter(filterPoints)
            } else
                filterAdapter.setSelectedFilters(filterAdapter.getAllFilters())

            if (filterAdapter.getAllFilters() != mapViewModel.getMapFilters())
                mapViewModel.getMapFilters()?.also(filterAdapter.getAllFilters()::addAll)

            binding?.bottomSheetFilters?.filtersRecyclerView?.apply {
                setHasFixedSize(true)
                val flm = LinearLayoutManager(it).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter = filterAdapter
                // The description ends with the item count, so six filters append "6" to the
                // opening text.
                contentDescription =
                    getString(R.string.content_description_opening_filter) + "${filterAdapter.itemCount}"
                layoutManager = flm
            }
        }
    }

    private fun setupLocationButton() {
        binding?.localisationImageButton?.setOnClickListener(this::onLocationButtonClick)
    }

    /**
     * Four outcomes: no fine-location permission opens the app settings dialog, location service
     * off opens the location settings dialog, no fix yet shows a snackbar, and otherwise the map
     * centers on the last fix.
     */
    private fun onLocationButtonClick(view: View){
        context?.let {
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showAppSettingsDialog(
                    R.string.msg_no_authorization
                )
            } else {
                val locationHelper = LocationHelper
                if (!locationHelper.isLocationServiceEnabled(it)) {
                    showLocationSettingsDialog(R.string.msg_no_localisation)
                } else {
                    if (locationHelper.lastLocation != null) {
                        locationHelper.lastLocation?.let{ location ->
                            map?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
                            // The same fix is passed explicitly to marker loading and geocoding,
                            // because the camera target may not have updated yet.
                            refreshMarkersFor(LatLng(location.latitude, location.longitude))
                            mapViewModel.setBottomSheetVisible(true)
                            saveCameraPosition(LatLng(location.latitude, location.longitude))
                        }
                    } else {
                        binding?.coordinatorLayout?.let {
                            Snackbar.make(it, R.string.msg_no_loca_yet, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun startLocationUpdates() {
        // The null check keeps onResume from registering a second listener while one is active.
        if (locationListener3 == null) {
            context?.also {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Without permission the listener stays null, so the next onResume tries
                    // again.
                    locationListener3 = FragmentLocationListener().apply {
                        this.setFragment(this@SmirtMapFragment)
                        // The same listener is registered with every enabled provider, with a
                        // minimum time of 0 and a minimum distance of 0, so every fix from either
                        // provider is delivered.
                        if (locationManager2?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
                            locationManager2?.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                0L,
                                0F,
                                this
                            )
                        }
                        if (locationManager2?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                            locationManager2?.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                0L,
                                0F,
                                this
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setupMap() {
        context?.let { contextNotNull ->
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.mapFragment)
            // The map arrives asynchronously; until the callback runs, map stays null and
            // map-dependent methods do nothing.
            if (mapFragment is SupportMapFragment) {
                mapFragment.getMapAsync { googleMap -> onMapReady(contextNotNull, googleMap) }
            }
        }
    }

    private fun onMapReady(context: Context, googleMap: GoogleMap){
        map = googleMap

        // With touch exploration on, no custom info window is used and a marker click opens
        // details directly.
        val isTalkBackActive =
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

        if (!isTalkBackActive) {
            googleMap.setInfoWindowAdapter(
                MapInfoWindowAdapter(
                    context
                )
            )
        }
        googleMap.uiSettings.apply {
            isMapToolbarEnabled = false
            isCompassEnabled = true
            isZoomControlsEnabled = false
        }
        // The my-location layer is turned on only when fine location is granted.
        googleMap.isMyLocationEnabled =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        val locationHelper = LocationHelper
        // For example, with a known fix and an arrival item that is a place, the camera goes to
        // the arrival; with an arrival of type MY_POSITION or no arrival, it goes to the user's
        // fix.
        if (locationHelper.lastLocation != null &&
            locationHelper.isLocationProviderEnabled(context)
        ) {
            val startPlace = locationHelper.lastLocation!!.let { LatLng(it.latitude, it.longitude) }
            // Centrage sur l'élément d'arrivée, sauf s'il désigne la position de l'utilisateur
            val cameraLatLng =
                if (connectivityViewModel.arrivalItem?.itemType != StartArrivalItemType.MY_POSITION) {
                    connectivityViewModel.arrivalItem?.let { LatLng(it.latitude, it.longitude) } ?: startPlace
                } else {
                    startPlace
                }

            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    cameraLatLng,
                    15f
                )
            )
        } else {
            // Without a usable fix, the arrival item is used if present, otherwise
            // MapConfig.defaultPosition, always at zoom 15.
            val cameraLatLng = connectivityViewModel.arrivalItem?.let {
                LatLng(it.latitude, it.longitude)
            } ?: MapConfig.defaultPosition

            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    cameraLatLng,
                    15f
                )
            )
        }

        if (isTalkBackActive) {
            googleMap.setOnMarkerClickListener(this::onMarkerTouchExplore)
        } else {
            googleMap.setOnMarkerClickListener(this::onMarkerTap)
            googleMap.setOnInfoWindowClickListener(this::onInfoWindowClick)
        }
        // These listeners work as a pair: the move-start reason is recorded, and the idle callback
        // reloads only after gestures.
        googleMap.setOnCameraMoveStartedListener(this::onCameraMoveStarted)
        googleMap.setOnCameraIdleListener(this::onCameraIdle)
        setupLocationButton()
    }

    private fun onMarkerTouchExplore(marker: Marker): Boolean{
        onMarkerSelected(marker)
        saveCameraPosition(marker.position)
        // Returning false lets the map run its default marker click behavior, centering on the
        // marker and opening its info window.
        return false
    }

    private fun onMarkerTap(marker: Marker): Boolean{
        // Opens the info window; details open only when the window itself is clicked.
        marker.showInfoWindow()
        saveCameraPosition(marker.position)
        return false
    }

    private fun onInfoWindowClick(marker: Marker){
        onMarkerSelected(marker)
    }

    private fun onCameraMoveStarted(reason: Int){
        // Any reason other than REASON_GESTURE, such as an API or developer animation, sets the
        // flag to false.
        userMovingCamera = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
    }

    private fun onCameraIdle(){
        // After a gesture, the address is geocoded and markers are reloaded for the new center.
        if(userMovingCamera) {
            saveCameraPosition()
            refreshMarkersFor()
        }
    }

    /**
     * Réutilise la vue en cache après l'avoir détachée de son ancien parent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A view can have only one parent, so the cached root is detached from its old container
        // first; a fresh binding is then inflated and becomes the new cache.
        try {
            cachedView?.let {
                if (it.parent is ViewGroup)
                    (it.parent as ViewGroup).removeView(it)
            }
            binding = FragmentMapSmirtBinding.inflate(inflater, container, false).also {
                cachedView = it.root
            }
        } catch (ie: InflateException) {
            // If inflation fails, the error is logged and the previous cached view, which may be
            // null, is returned.
            Logger.error(ie)
        }

        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding and the cached root are both released with the view.
        binding = null
        cachedView = null
    }

    override fun onResume() {
        super.onResume()

        // Registers location updates each time the fragment comes to the foreground; onPause
        // removes them.
        startLocationUpdates()

        // Itinerary items kept by the connectivity view model are passed to the map view model,
        // with locationPermitted true only when a start exists and cameraMoving true only when an
        // arrival exists.
        if (connectivityViewModel.startItem != null || connectivityViewModel.arrivalItem != null) {
            mapViewModel.setLocationPermitted(connectivityViewModel.startItem != null)
            mapViewModel.setCameraMoving(connectivityViewModel.arrivalItem != null)
            mapViewModel.setStartAndArrivalItems(
                connectivityViewModel.startItem,
                connectivityViewModel.arrivalItem
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // Updates stop in onPause, matching the registration in onResume.
        stopLocationUpdates()

        // When neither flag is set, the child itinerary's current start and arrival are saved back
        // into the connectivity view model, so onResume can restore them.
        if (!mapViewModel.isCameraMoving &&
            !mapViewModel.isLocationPermitted
        ) {
            var itineraryFragment =
                childFragmentManager.findFragmentById(R.id.itineraryFragment) as ItineraryFragment?
            itineraryFragment?.let {
                val startArrivalFragment =
                    it.childFragmentManager.findFragmentById(R.id.startArrivalFragment) as StartArrivalFragment?
                startArrivalFragment?.also {
                    connectivityViewModel.setStartAndArrival(
                        it.startItem,
                        it.arrivalItem
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null instead of throwing when the service is missing or there is no
        // activity.
        locationManager2 = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager?

        updateMainActivityState(2, 0)
        // Order matters: openItineraryIfRequested assigns bottomSheetBehavior, and setupFilters
        // fills the adapter, before observers start; setupMap only requests the map, which arrives
        // later.
        setupFilterButtons()
        setupMap()
        openItineraryIfRequested()
        setupToolbar()
        setupFilters()

        // Registered last, so that values LiveData delivers at once find the filters and bottom
        // sheet already set up.
        observeViewModels()
    }
}
