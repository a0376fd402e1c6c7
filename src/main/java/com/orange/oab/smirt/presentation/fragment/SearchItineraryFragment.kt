/*
 * Drives an itinerary search screen: it reads start and arrival points from a child
 * StartArrivalFragment, builds a TripRequest and shows the returned itineraries in a list, with
 * carpool, offline and empty-result states. Control flows through LiveData. onViewCreated calls
 * loadItineraries, the preference value's observer stores the passenger count and calls
 * performSearch, and the search result's observer fills the adapter and toggles layouts. The
 * backFragment flag is saved across recreation and marks that a search was already issued, so
 * returning to the screen does not search again. The search and filter view models are shared with
 * the activity, so results, dates and start/arrival values outlive this fragment.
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
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.Itinerary
import app.model.SearchItinerary
import app.model.TripRequest
import app.ui.binding.ItinerarySearchBinding
import app.util.LocationHelper
import app.util.ValidationErrors
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.SearchItineraryStatus
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.UserPreference
import com.orange.oab.smirt.presentation.activity.BaseActivity
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.ItineraryAdapter
import com.orange.oab.smirt.presentation.viewmodel.LoadingViewModel
import com.orange.oab.smirt.presentation.viewmodel.SearchItineraryViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel
import fr.passpass.application.android.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class SearchItineraryFragment : AbsBaseFragment() {

    // region # Properties

    private val loadingViewModel: LoadingViewModel by viewModel()
    /**
     * Shared with the hosting activity, so search results and the preference value survive this
     * fragment being replaced and recreated.
     */
    private val searchItineraryViewModel: SearchItineraryViewModel by sharedViewModel()
    private val filterViewModel: TravelSearchViewModel by sharedViewModel()

    /**
     * Null outside the view's lifetime: it is set in onCreateView and cleared in onDestroyView, so
     * every view access goes through ?.
     */
    private var binding: ItinerarySearchBinding? = null

    /**
     * Assigned in setupRecyclerView, which onViewCreated runs before observeViewModels, so the
     * observers find it initialised.
     */
    private lateinit var recyclerViewAdapter: ItineraryAdapter

    private var departureDate: Date? = null
    /**
     * Holds the last value delivered by preferenceValue; it is validated by getProfileIdError and
     * sent as the request's passengerCount.
     */
    private var selectedTime: Int? = null
    /**
     * Read once in checkTouchExploration; when true, the adapter is told, and the end of loading
     * rebinds the list and announces the result count.
     */
    private var touchExplorationEnabled = false
    /**
     * Supplies the start and arrival items for every search, detail screen and onPause hand-off;
     * it is looked up again in updateLocation.
     */
    private lateinit var startArrivalFragment: StartArrivalFragment
    private var selectedItinerary: SearchItinerary? = null
    private var userPreference: UserPreference? = null

    /**
     * Set true after performSearch issues a request and false when the filter button is pressed.
     * While true, onViewCreated skips the initial load, new preference values start no search, and
     * onResume re-shows the carpool button.
     */
    private var backFragment = false

    /**
     * Copied from filterViewModel.maxSearch at each search and sent as the request's returnTrip.
     */
    private var useDefaultSort = true

    // endregion

    // region # Private methods

    private fun loadItineraries() {

        // With preferences ready, the search starts later from the preferenceValue observer.
        // Otherwise loadData runs, and the loadingComplete observer (onDownloadFailed) decides
        // what follows.
        if (loadingViewModel.isPreferenceReady()) {
            searchItineraryViewModel.refreshPreferenceValue()
        }
        else
            loadingViewModel.loadData(connectivityViewModel.hasNetwork)
    }

    @Suppress("DEPRECATION")
    private fun checkTouchExploration() {

        val activity = activity as MainActivity?
        touchExplorationEnabled = (activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled
    }

    /**
     * Shown only while filterViewModel.isConnected. It runs again whenever loading finishes and on
     * resume, so visibility follows the current connection state, and performSearch hides it at
     * the start of each search.
     */
    private fun setupCarpoolingButton() {
        if (filterViewModel.isConnected) {
            binding?.proposalButton?.visibility = View.VISIBLE
        }
        else {
            binding?.proposalButton?.visibility = View.GONE
        }
        binding?.proposalButton?.setOnClickListener { view ->
            onCarpoolingClicked(view)
        }
    }

    private fun onCarpoolingClicked(view: View) {

        // Opens the page only when connectivityViewModel.hasNetwork is true.
        if (!connectivityViewModel.hasNetwork) {return}
        val url = "https://www.carpool.example/"

        // Opens the carpool page in a WebViewFragment under the same "MAP_TAG" used for every
        // screen this fragment opens; nothing happens if the activity is gone.
        val activity = activity as MainActivity?
        if (activity != null) {
            val title = getString(R.string.title_filter_covoiturage)
            activity.replaceFragment(WebViewFragment.newInstance(url, title), "MAP_TAG")
        }
    }

    private fun setupRecyclerView() {

        if (context != null)
        {
            // Clicking an itinerary opens its detail with the current start and arrival items.
            // Clicking an information link opens that URL in a WebViewFragment titled with the
            // carpool string.
            recyclerViewAdapter = ItineraryAdapter(context!!, object: ItineraryAdapter.ItineraryListener {
                override fun onItineraryClicked(itinerary: Itinerary) {

                    val activity = activity as MainActivity?
                    if (activity != null) {
                        activity.replaceFragment(
                            ItineraryDetailFragment.create(itinerary,
                                startArrivalFragment.startItem,
                                startArrivalFragment.arrivalItem
                            ), "MAP_TAG"
                        )
                    }
                }
                override fun onInformationClicked(url: String) {
                    if (url != null) {

                        val activity = activity as MainActivity?
                        if (activity != null) {
                            val title = getString(R.string.title_filter_covoiturage)
                            activity.replaceFragment(WebViewFragment.newInstance(url, title), "MAP_TAG")
                        }
                    }
                }
            })
            binding?.itineraryRecycler?.let { it1 ->
                with(it1) {
                    setHasFixedSize(true)
                    val layoutManager = LinearLayoutManager(this@SearchItineraryFragment.context).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                    adapter = recyclerViewAdapter
                    this.layoutManager = layoutManager
                }
            }
        }
        binding?.itineraryRecycler?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
    }

    private fun findStartArrivalFragment() {
        // The cast expects the layout to host a StartArrivalFragment under this id. Every change
        // the child reports starts a new search at once.
        startArrivalFragment = childFragmentManager.findFragmentById(R.id.startArrivalFragment) as StartArrivalFragment
        startArrivalFragment.onChangeListener = object : StartArrivalFragment.OnChangeListener {
            override fun onChanged() {
                performSearch()
            }
        }
    }

    private fun setupFilterButton() {
        binding?.searchItineraryButton?.setOnClickListener { view ->
            onFilterClicked(view)
        }
    }

    private fun onFilterClicked(view: View) {
        // Clearing the flag lets the next preference value start a search again, since
        // onResultCountChanged searches only while backFragment is false.
        backFragment = false

        if (filterViewModel.hasNetwork) {
            loadItineraries()
        }
        else {
            // When offline, no search runs; only the activity's offline layout is shown.
            val offlineLayout = (activity as BaseActivity?)?.requireBinding()?.offlineLayout
            // In this branch hasNetwork is false, so the offline layout is always made visible.
            offlineLayout?.visibility = if (filterViewModel.hasNetwork) View.GONE else View.VISIBLE
        }
    }

    private fun setupToolbar() {

        if (context != null)
            // Tints the navigation icon white; this is skipped when there is no context.
            binding?.toolbar?.navigationIcon?.setTint(ContextCompat.getColor(context!!, R.color.white))

        binding?.toolbar?.setNavigationOnClickListener { v ->
            onNavigationClicked(v)
        }
        val activity = activity as MainActivity?

        if (activity != null)
            // Hides the default up arrow; the toolbar's own navigation icon handles back through
            // onNavigationClicked.
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun onNavigationClicked(view: View?) {
        val activity = activity as MainActivity?
        if (activity != null) {
            activity.onBackPressed()
        }
    }

    @SuppressLint("ResourceType")
    private fun observeViewModels() {

        // Every observer is bound to viewLifecycleOwner, so it stops with the view. The adapter
        // must already exist, because onItinerariesChanged and onLoadingChanged use it directly.
        searchItineraryViewModel.searchItineraryData.observe(viewLifecycleOwner) { itinerary ->
            onItinerariesChanged(itinerary)
        }

        searchItineraryViewModel.extendedRunning.observe(viewLifecycleOwner) { noExistingCarPoolingItinerary ->
            onNoCarPoolingChanged(noExistingCarPoolingItinerary)
        }

        searchItineraryViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            onErrorMessageChanged(message)
        }

        searchItineraryViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }

        loadingViewModel.loadingComplete.observe(viewLifecycleOwner) { completed ->
            onDownloadFailed(completed)
        }

        searchItineraryViewModel.preferenceValue.observe(viewLifecycleOwner) { value ->
            onResultCountChanged(value)
        }

        // The retry value itself is ignored; see onPreferenceChanged.
        filterViewModel.retryEvent.observe(viewLifecycleOwner) { retry ->
            onPreferenceChanged(retry)
        }

        searchItineraryViewModel.noCarPoolingResults.observe(viewLifecycleOwner) { hasNoResults ->
            onNoCarPoolingDataChanged(hasNoResults)
        }
    }

    private fun onItinerariesChanged(itinerary: SearchItinerary) {
        selectedItinerary = itinerary
        val itineraries = searchItineraryViewModel.splitItineraries(itinerary)
        // The previous list is replaced by the split result, and both visibilities are then set
        // from the adapter's count; for example, 0 items shows noResultText and hides the list.
        recyclerViewAdapter.setItineraries(itineraries, touchExplorationEnabled)

        binding?.noResultText?.visibility =
            if (recyclerViewAdapter.itemCount == 0) View.VISIBLE else View.GONE
        binding?.itineraryRecycler?.visibility =
            if (recyclerViewAdapter.itemCount == 0) View.GONE else View.VISIBLE

        userPreference = searchItineraryViewModel.userPreference

        // The extended research layout shows when every itinerary has a car trip
        // while car is not among the user's transport mode filters
        val noExistingCarPoolingItinerary = userPreference?.transportModeFilters?.any {
            it.filterType == TravelPrefFilterType.VOITURE
        }

        // all() is true on an empty list, so with zero itineraries and an ACHIEVED status the
        // layout shows too. With a null preference the predicate never matches, so only an empty
        // list passes.
        var proposalCardInList = recyclerViewAdapter.getItineraries().all { itineraryItem ->
            itineraryItem.extraTrips.any {
                it.filterType == TravelPrefFilterType.VOITURE && noExistingCarPoolingItinerary == false
            }
        }

        // The layout is only ever shown here; performSearch hides it before each new search.
        if (proposalCardInList && itinerary.status == SearchItineraryStatus.ACHIEVED)
            binding?.extendedResearchLayout?.visibility = View.VISIBLE
    }

    private fun onNoCarPoolingChanged(noExistingCarPoolingItinerary: Boolean?) {
        // A null value counts as false.
        if (noExistingCarPoolingItinerary == true) {
            binding?.extendedResearchLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * message is a string resource id, shown as a short Snackbar on the coordinator layout.
     */
    private fun onErrorMessageChanged(message: Int) {

        binding?.coordinatorLayout?.let { view ->
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        }

        // Only the travel error also reveals the empty-result text, and only when the list holds
        // no items.
        if (message == R.string.error_traveling) {
            if (recyclerViewAdapter.itemCount == 0) {
                binding?.noResultText?.visibility = View.VISIBLE
            }
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (!isLoading)
            setupCarpoolingButton()

        // With a screen reader on, the list is rebound and its description becomes the results
        // string with the item count appended directly, e.g. the string followed by "3" for three
        // items.
        if (!isLoading && touchExplorationEnabled) {
            recyclerViewAdapter.notifyDataSetChanged()
            binding?.itineraryRecycler?.contentDescription = (
                        getString(R.string.content_description_displaying_itinerary_results) +
                        recyclerViewAdapter.itemCount.toString())
        }

        // Once loading ends while connected, the last received search result is handed back to the
        // view model. Before any result arrives, selectedItinerary is null and nothing is sent.
        if (!isLoading && filterViewModel.isConnected) {
            selectedItinerary?.let { searchItineraryViewModel.handleSearchResult(it) }
        }

    }

    private fun onDownloadFailed(downloadFailed: Boolean) {

        // The observed value is not read; whether to search depends only on isPreferenceReady.
        // The search runs from the preference value's observer, which sets the profile first.
        if (loadingViewModel.isPreferenceReady())
        {
            searchItineraryViewModel.refreshPreferenceValue()
        }
        else {

            binding?.coordinatorLayout?.let { view ->
                Snackbar.make(view, R.string.msg_pref_download_failed, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun onResultCountChanged(value: Int?) {
        // The value is stored even when no search follows, so a later performSearch, from a
        // start/arrival change or a retry, uses it.
        selectedTime = value

        if (!backFragment)
            performSearch()
    }

    /**
     * This behaves as updateLocation(connectivityViewModel.isFiltersVisible); the incoming value
     * is not used.
     */
    private fun onPreferenceChanged(value: Boolean) {

        if (connectivityViewModel.isFiltersVisible)
            updateLocation(true)
        else
            updateLocation(false)
    }

    private fun onNoCarPoolingDataChanged(hasNoResults: Boolean) {
        if (filterViewModel.isConnected)
            if (hasNoResults)
                // The text is only shown here, and nothing happens when not connected.
                // performSearch hides it again at the start of each search.
                binding?.noCodrivingResultsText?.visibility = View.VISIBLE
    }

    private fun performSearch() {

        // Both views are hidden before validation, so a rejected search also leaves them hidden.
        binding?.proposalButton?.visibility = View.GONE
        binding?.noCodrivingResultsText?.visibility = View.GONE


        // A validation error goes to errorMessage, whose observer shows it as a Snackbar, and the
        // search stops without touching the list or backFragment.
        var startArrivalError = ValidationErrors.getStartArrivalError(startArrivalFragment.startItem, startArrivalFragment.arrivalItem)
        if (startArrivalError!= null) {
            searchItineraryViewModel.errorMessage.value = startArrivalError
            return
        }

        var profileIdError = ValidationErrors.getProfileIdError(selectedTime)

        if (profileIdError != null) {
            searchItineraryViewModel.errorMessage.value = profileIdError
            return
        }

        // Clears old results so they are not shown while the new search runs.
        recyclerViewAdapter.setItineraries(emptyList(), touchExplorationEnabled)
        binding?.extendedResearchLayout?.visibility = View.GONE

        departureDate = filterViewModel.selectedDate
        useDefaultSort = filterViewModel.maxSearch


        // The !! reads depend on the validation above having passed. The departure date falls back
        // to now when none is selected or it lies in the past; for example, yesterday's date
        // becomes the current time.
        val tripRequest = TripRequest(
            origin = LatLng(startArrivalFragment.startItem!!.latitude, startArrivalFragment.startItem!!.longitude),
            originName = startArrivalFragment.startItem!!.label,
            originDetail = startArrivalFragment.startItem!!.searchId,
            destinationName = startArrivalFragment.arrivalItem!!.label,
            destinationDetail = startArrivalFragment.arrivalItem!!.searchId,
            destination = LatLng(startArrivalFragment.arrivalItem!!.latitude, startArrivalFragment.arrivalItem!!.longitude),
            departureDate = departureDate?.takeUnless { it.before(Date()) } ?: Date(),
            passengerCount = selectedTime!!,
            returnTrip = useDefaultSort
        )

        searchItineraryViewModel.searchFullItinerary(tripRequest)

        backFragment = true
    }

    private fun updateLocation(shouldFindLocation: Boolean) {
        // Re-read from the child fragment manager before use.
        startArrivalFragment = childFragmentManager.findFragmentById(R.id.startArrivalFragment) as StartArrivalFragment

        if (context != null) {
            val checkSelfPermission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {

                // The start is replaced by a "my position" item only when all of these hold:
                // fine-location permission, an enabled provider, a known last location and
                // shouldFindLocation true. Otherwise the current start stays.
                if (LocationHelper.isLocationProviderEnabled(context!!) && LocationHelper.lastLocation != null && shouldFindLocation) {
                    val location = LocationHelper.lastLocation

                    location?.let {
                        val startLocation = StartArrivalItem.createMyPositionItem(context!!)

                        startLocation.latitude = it.latitude
                        startLocation.longitude = it.longitude
                        startArrivalFragment.startItem = startLocation

                        // Clearing the flag means the next retry keeps the chosen start instead of
                        // replacing it with the position again.
                        connectivityViewModel.isFiltersVisible = false
                    }
                }
            }
        }
        // Whatever the location outcome, the list is cleared and a search is attempted.
        recyclerViewAdapter.setItineraries(emptyList(), touchExplorationEnabled)

        performSearch()
    }

    // endregion

    // region # AbsBaseFragment Methods

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.itinerary_search, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        binding = ItinerarySearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the preferences item opens PreferenceFragment; every item still returns the
        // superclass result.
        if (item.itemId == R.id.preferencesMenu) {
            val activity = activity as MainActivity?
            if (activity != null) {
                activity.replaceFragment(PreferenceFragment.newInstance(), "MAP_TAG")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Re-shows the carpool button only when results are present and a search was already
        // issued.
        if (recyclerViewAdapter.itemCount != 0) {
            if (backFragment) {
                setupCarpoolingButton()
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onViewCreated, so a recreated fragment does not repeat the initial search.
        outState.putBoolean("BACK_FRAG_KEY", backFragment)
    }

    override fun onPause() {
        super.onPause()
        // Stores the current start and arrival in the shared filter view model, so they remain
        // available after leaving this screen.
        filterViewModel.setStartAndArrival(startArrivalFragment.startItem, startArrivalFragment.arrivalItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.setSupportActionBar(binding?.toolbar)

        // The saved flag is restored before the initial-load check at the end of this method.
        if (savedInstanceState != null) {
            backFragment = savedInstanceState.getBoolean("BACK_FRAG_KEY")
        }

        updateMainActivityState(2, 0)

        findStartArrivalFragment()

        // These items come from newInstance. A "my position" item gets the last known location, or
        // 0.0 for both coordinates when none is known.
        var startItem: StartArrivalItem? = arguments?.getSerializable("EXTRA_START") as StartArrivalItem?
        if (startItem != null) {
            if (startItem.searchId == "MY_POSITION_SEARCH_ID") {
                startItem.latitude = LocationHelper.lastLocation?.latitude ?: 0.0
                startItem.longitude = LocationHelper.lastLocation?.longitude ?: 0.0
            }
        }
        // Assigned even when null, which leaves the child with no start.
        startArrivalFragment.startItem = startItem

        var arrivalItem: StartArrivalItem? = arguments?.getSerializable("EXTRA_ARRIVAL") as StartArrivalItem?
        if (arrivalItem != null) {
            if (arrivalItem.searchId == "MY_POSITION_SEARCH_ID") {
                arrivalItem.latitude = LocationHelper.lastLocation?.latitude ?: 0.0
                arrivalItem.longitude = LocationHelper.lastLocation?.longitude ?: 0.0
            }
        }
        startArrivalFragment.arrivalItem = arrivalItem

        // Order matters here. The child fragment is found before the items are assigned, and the
        // adapter is built before the observers that use it are registered.
        setupToolbar()
        checkTouchExploration()
        setupFilterButton()
        setupRecyclerView()
        observeViewModels()

        // A fresh screen starts the load; a restored one with a search already issued waits for
        // user input.
        if (!backFragment)
            loadItineraries()
    }

    // endregion

    // region # Companion Object

    companion object {
        /**
         * Either item may be null; both are stored as serializable arguments under the keys read
         * in onViewCreated.
         */
        fun newInstance(startItem: StartArrivalItem?, arrivalItem: StartArrivalItem?): SearchItineraryFragment {
            val fragment = SearchItineraryFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_START", startItem)
            args.putSerializable("EXTRA_ARRIVAL", arrivalItem)
            fragment.arguments = args
            return fragment
        }
    }

    // endregion
}
