/*
 * Shows the departure timetable for one stop, line and direction, counts down to the next
 * departures, and lets the user save that combination as a favorite with a push preference.
 * newInstance sets the route fields. onViewCreated derives the start and end calendars, wires the
 * views, subscribes to the view models and then asks for two lists: the day's times up to the end
 * calendar, and the next four departures from now. Observers fill the adapter and the countdown
 * views as data arrives. The options menu builds a Favorite from the same fields and toggles its
 * saved state. Once the view is inflated, view code reads the binding through bindingOrNull, which
 * is null after onDestroyView, so callbacks that arrive late do nothing.
 */
package com.orange.oab.smirt.presentation.fragment

import android.Manifest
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
import com.google.android.material.appbar.AppBarLayout
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.TimeTableAdapter
import com.orange.oab.smirt.presentation.view.NotifScheduleDialog
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import com.orange.oab.smirt.presentation.viewmodel.TimeTableViewModel
import app.ui.binding.TableTimeBinding
import app.model.TimeStop
import app.util.FadeAnimator
import app.util.UiHelper
import app.util.DurationFormatter
import app.util.LocationHelper
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.Date

class TimeTableFragment : AbsBaseFragment() {

    /**
     * Route fields assigned only by newInstance; calendar is the requested date and time, and it
     * is also the cut-off before which timetable entries are filtered out.
     */
    private var network: Network?=null
    private var line: Line?=null
    private var stop: StopPlace?=null
    private var directionName: String?=null
    private var calendar: Calendar? = null

    /**
     * Moment from which the adapter highlights entries: the first departure after calendar, or
     * calendar itself when none is later; onMoreTimesClick reuses its hour and minute.
     */
    private var currentCalendar: Calendar? = null
    /**
     * Set to the current time in onViewCreated; the next-departures request and countdown start
     * from it.
     */
    private var startCalendar: Calendar? = null
    /**
     * The calendar's date at 03:00:00, used as the time bound of the full timetable request; it
     * stays null when calendar is null, so that request is skipped.
     */
    private var endCalendar: Calendar? = null

    /**
     * Full, unfiltered list from the latest emission, kept so "more times" can show the entries
     * the observer filtered out.
     */
    private var timeStopList : List<TimeStop>? = null
    private val adapter = TimeTableAdapter()

    private val timeTableViewModel: TimeTableViewModel by sharedViewModel()
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    private val pushNotificationViewModel: PushNotificationViewModel by viewModel()

    private var menu: Menu? = null
    /**
     * Mirrors whether favorite is stored; set in onCreateOptionsMenu and updated by the favorite
     * menu item.
     */
    private var favoriteSaved = false
    /**
     * Built in onCreateOptionsMenu, so menu clicks are handled here only after the menu exists.
     */
    private var favorite: Favorite?=null

    private val viewHelper: UiHelper by inject { parametersOf(activity) }
    private val durationFormatter: DurationFormatter by inject()

    private var binding: TableTimeBinding?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to container; the returned root is attached by the fragment
        // framework.
        binding = TableTimeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes every later bindingOrNull call return null, so observers and
        // listeners firing after the view is gone skip their view work.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no favorite yet, nothing here runs and the call falls through to the final super
        // call.
        favorite?.let { fav ->
            when (item.itemId) {
                R.id.item_favorite -> {
                    // The new state comes from the view model result. Adding: the state becomes
                    // whether addStop succeeded, and the push preference is added only on success;
                    // the snackbar is shown either way. Removing: the state becomes !removed, so a
                    // failed removal leaves it true and the icon unchanged.
                    favoriteSaved = if (!favoriteSaved) {
                        val added = favoriteViewModel.addStop(fav)
                        if (added) {
                            pushNotificationViewModel.addPushPreference(fav, "NOTIF_STOP_KEY")
                        }
                        val message = getString(R.string.msg_address_saved, fav.stop.name)
                        viewHelper.makeSnackbarFromText(message)
                        added
                    } else {
                        val removed = favoriteViewModel.removeStop(fav)
                        if (removed) {
                            pushNotificationViewModel.removePushPreference(fav, "NOTIF_STOP_KEY")
                        }
                        !removed
                    }
                    // The notification item is offered only while the stop is saved.
                    menu?.findItem(R.id.item_notif)?.isVisible = favoriteSaved
                    updateFavoriteIcon(favoriteSaved)
                    return true
                }
                R.id.item_notif -> {
                    // The dialog receives the same favorite and key used for the push preference;
                    // this branch has no return of its own, so control reaches the super call
                    // below.
                    NotifScheduleDialog.newInstance(fav, "NOTIF_STOP_KEY").show(childFragmentManager, "DIALOG_TAG")
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters: both calendars are assigned before loadTimeStops reads them, and the
     * observers are registered before the requests are made.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        (activity as? MainActivity)?.setSupportActionBar(bindingOrNull()?.toolbar)
        updateMainActivityState(0, 2)

        // Current hour selected is set to 3 am
        calendar?.let { gc ->
            endCalendar = Calendar.getInstance().apply {
                // Only hour, minute and second are set, so the date and milliseconds of calendar
                // are kept: 14:25:10.500 on a given day becomes 03:00:00.500 on that same day.
                time = gc.time
                set(Calendar.HOUR_OF_DAY, 3)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
        }
        // Uses the current time, not calendar, so the countdown starts from now even when calendar
        // is another day.
        startCalendar = Calendar.getInstance()

        setupToolbar()
        setupRecyclerView()
        setupAccessibility()
        setupClickListeners()
        observeViewModels()
        loadTimeStops()
        startLocationTracking()
    }

    /**
     * Shows the travel time text and reveals the walking layout; does nothing once the view is
     * destroyed.
     */
    override fun showDuration(duration: String) {
        bindingOrNull()?.apply {
            ldmTravelTimeTextView.text = duration
            walkingLayout.visibility = View.VISIBLE
        }
    }

    private fun setupAccessibility() {
        val context = getContext() ?: return
        // Touch exploration is an accessibility feature for users who are either blind or low-vision.
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Items are made focusable only when touch exploration is on.
        adapter.setFocusable(accessibilityManager.isTouchExplorationEnabled)
        // Allow overriding Talkback accessibility focus order.
        bindingOrNull()?.goButton?.setAccessibilityTraversalBefore(R.id.timeStopRecyclerView)
    }

    private fun setupRecyclerView() {
        val context = getContext() ?: return
        bindingOrNull()?.timeStopRecyclerView?.apply {
            // The list's own size does not depend on its adapter content, which lets RecyclerView
            // skip relayout of itself on item changes.
            setHasFixedSize(true)
            // use a linear layout manager
            val linearLayoutManager = LinearLayoutManager(context)
            setAdapter(this@TimeTableFragment.adapter)
            setLayoutManager(linearLayoutManager)
        }
        // Disable nested scrolling on the recycler view
        bindingOrNull()?.timeStopRecyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
    }

    private fun setupClickListeners() {
        // Click on the go button to compute an itinerary from the stop to the entered address.
        bindingOrNull()?.goButton?.setOnClickListener { onScheduleClick(it) }
        bindingOrNull()?.moreTimesButton?.setOnClickListener { onMoreTimesClick(it) }
    }

    /**
     * Builds the itinerary end point from the stop and returns without navigating when stop is
     * null. The current-position branch needs all three: permission granted, a cached
     * LocationHelper.lastLocation and an enabled provider. Otherwise the auto-complete screen
     * opens with a null first endpoint for the user to fill in. The current position is passed as
     * the first argument to SearchItineraryFragment.newInstance.
     */
    private fun onScheduleClick(view: View) {
        val context = getContext() ?: return
        // The stop from which the user wants to compute an itinerary
        val startDest = stop?.run {
            StartArrivalItem(
                searchId,
                itemType,
                latitude,
                longitude,
                name
            )
        } ?: return
        // The current location of the user.
        val endDest: StartArrivalItem
        // true when the permission ACCESS_FINE_LOCATION is granted
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // true when app can find user location.
        val isLocationEnabled = permission && LocationHelper.lastLocation != null && LocationHelper.isLocationProviderEnabled(context)
        // When location tracking enabled, [endDest] is current location.
        if (isLocationEnabled) {
            val itemLocation = StartArrivalItem.createMyPositionItem(context)
            endDest = itemLocation
            // Calls a new search itinerary fragment to perform a search from current location to the stop address.
            (activity as MainActivity?)?.navigateTo(SearchItineraryFragment.newInstance(endDest, startDest), "SCHEDULE_TAG")
        }
        // Otherwise the user enters the other end of the itinerary.
        else (activity as MainActivity?)?.navigateTo(ItineraryAutoCompleteFragment.newInstance(null, startDest), "SCHEDULE_TAG")
    }

    /**
     * Shows the placeholder in place of the button, then replaces the adapter content with the
     * unfiltered list, keeping the highlight at currentCalendar's hour and minute. The list update
     * is skipped when no list has arrived yet or currentCalendar is unset.
     */
    private fun onMoreTimesClick(view: View) {
        val binding = bindingOrNull()
        binding?.moreTimesPlaceholder?.let { placeholder ->
            placeholder.visibility = View.VISIBLE
        }
        binding?.moreTimesButton?.visibility = View.GONE
        // Update the adapter with all the times list for the current line, stop and direction.
        timeStopList?.let { list ->
            currentCalendar?.let { calendar ->
                adapter.updateTimes(list, timeTableViewModel.getDepartureHours(list), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            }
        }
    }

    private fun observeViewModels() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        timeTableViewModel.timeStopList.observe(viewLifecycleOwner) { list ->
            timeStopList = list
            // Hide/show views based on the non/emptiness of the timeStopList.
            bindingOrNull()?.apply {
                noResultTextView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                nextStopLayout.visibility = if (!list.isEmpty()) View.VISIBLE else View.GONE
            }
            // Find the first time stop available according to the start calendar
            var nextTimeStop: Date? = null
            // With calendar null, nextTimeStop stays null.
            var time = calendar?.time
            if (time != null)
                nextTimeStop = timeTableViewModel.findNextStopTime(list, time)
            // Store the date from which items are displayed
            currentCalendar = Calendar.getInstance().apply {
                this.time = nextTimeStop ?: calendar?.time
            }
            // Keeps only entries strictly after calendar: with calendar at 08:00 and times 07:50,
            // 08:00 and 08:10, only 08:10 is kept.
            val timeList = ArrayList<TimeStop>().apply {
                list.forEach { timeStop ->
                    if (timeStop.timeStop.after(calendar?.time)) {
                        add(timeStop)
                    }
                }
            }
            // Update the recycler view adapter
            currentCalendar?.run {
                // The adapter gets the filtered list, its departure hours and the highlight hour
                // and minute from currentCalendar.
                adapter.updateTimes(
                    timeList,
                    timeTableViewModel.getDepartureHours(timeList),
                    get(Calendar.HOUR_OF_DAY),
                    get(Calendar.MINUTE)
                )
            }
            timeStopList?.let {
                bindingOrNull()?.let { binding ->
                    if(!list.isNullOrEmpty() && timeList.size < it.size) {
                        binding.moreTimesButton.visibility = View.VISIBLE
                        binding.moreTimesPlaceholder.visibility = View.INVISIBLE
                    }
                }
            }
        }

        // This list drives only the four countdown views.
        timeTableViewModel.nextTimeStopList.observe(viewLifecycleOwner) { list ->
            updateNextTimes(list)
        }

        timeTableViewModel.timeStopLoading.observe(viewLifecycleOwner) { isLoading ->
            bindingOrNull()?.let { binding ->
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        // The LiveData value is a string resource id, passed to viewHelper as is.
        favoriteViewModel.errorMessage.observe(viewLifecycleOwner) { msgId ->
            viewHelper.showMessage(msgId)
        }

        // When the view model reports that a connection is required, viewHelper.showFragment is
        // called with the invalid-token message; it is skipped if the fragment is detached.
        favoriteViewModel.connectionRequired.observe(viewLifecycleOwner) { isRequired ->
            if (isRequired) {
                activity?.run {
                    viewHelper.showFragment(this, R.string.error_invalid_token)
                }
            }
        }

        timeTableViewModel.error.observe(viewLifecycleOwner) { msgId ->
            viewHelper.showMessage(msgId)
        }
    }

    private fun setupToolbar() {
        // The collapsing layout's own title is off because the title text views below are used
        // instead.
        bindingOrNull()?.collapsingLayout?.isTitleEnabled = false
        val context = getContext() ?: return
        bindingOrNull()?.let { binding ->
            binding.toolbar?.navigationIcon?.setTint(ContextCompat.getColor(context, R.color.white))
        }
        bindingOrNull()?.let { binding ->
            binding.toolbar?.setNavigationOnClickListener { onNavigationClicked(it) }
        }
        val actionBar = (activity as MainActivity?)?.supportActionBar
        // Up is handled by the toolbar's navigation listener set above.
        actionBar?.setDisplayHomeAsUpEnabled(false)
        val lineTitle = line?.name
        // Both titles are built once here; the offset listener captures stopTitle, so it shows
        // this value for the life of the view.
        val itemLineTitle = context.getString(R.string.msg_concat_two_msg_line_title, lineTitle, directionName)
        val stopTitle = context.getString(R.string.msg_stop, stop?.name)
        // Set title and subtitle from collapsing toolbar layout
        bindingOrNull()?.appBarLayout?.apply {
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(stopTitle, appBarLayout, verticalOffset)
            })
        }
        bindingOrNull()?.apply {
            stopTitleTextView.text = stopTitle
            lineTitleTextView.text = itemLineTitle
            // The toolbar starts with the network name, the value the expanded branch of
            // onAppBarOffsetChanged expects.
            toolbarTitleTextView.text = line?.networkName
        }
    }

    private fun onNavigationClicked(view: View) {
       (activity as MainActivity?)?.onBackPressed()
    }

    /**
     * Fades the header by scroll position and swaps the toolbar title between network name and
     * stop title.
     */
    private fun onAppBarOffsetChanged(stopTitle: String, appBarLayout: AppBarLayout, verticalOffset: Int) {
        bindingOrNull()?.let { binding ->
            // Offset at which the layout is completely collapsed
            val deltaHeightToolbar = binding.collapsingContentLayout.measuredHeight - binding.toolbar.height
            // appBarLayout.y is a Float that goes negative as the bar scrolls up, so the ratio
            // runs from 0 to −1. With range 244 and y −122, the ratio is −0.5 and alpha is 0.5; at
            // y 0 alpha is 1.
            val totalScrollRangeWithOffset = binding.appBarLayout.y / binding.appBarLayout.totalScrollRange
            val alpha = 1 - (-1) * totalScrollRangeWithOffset
            binding.collapsingContentLayout.alpha = alpha
            binding.marginLayout.alpha = alpha
            // The title is restyled only when it changes: restyling lays the bar out again, which
            // calls this listener again.
            val title = binding.toolbarTitleTextView.text.toString()
            // - Completely COLLAPSED, update toolbar title and style.
            if (deltaHeightToolbar == -verticalOffset) {
                if (title != stopTitle) FadeAnimator.fadeInWithText(binding.toolbarTitleTextView, stopTitle)
            }
            // - EXPANDED
            else if (title != line?.networkName.orEmpty()) {
                FadeAnimator.fadeOutWithText(binding.toolbarTitleTextView, line?.networkName)
            }
        }
    }

    /**
     * Chains up to four lookups: the first searches from startCalendar, and each following one
     * searches from the previous result. Every duration is measured from the current time read at
     * the start of the call. At the first null lookup the method returns, and the remaining views
     * keep their previous state. With departures at 10:05 and 10:20, only the first two views are
     * filled.
     */
    private fun updateNextTimes(list: List<TimeStop>) {
        val binding = bindingOrNull() ?: return
        val time = Calendar.getInstance().time
        startCalendar?.time?.let { date ->
            val firstTimeStop = timeTableViewModel.findNextStopTime(list, date) ?: return
            // The block is shown only once at least one next departure is found.
            binding.nextStopLayout.visibility = View.VISIBLE
            // Date for an adapter contains starting time.
            binding.firstNextTimeRemainingTextView.text = durationFormatter.getMinutesToNextStop(time, firstTimeStop)
            binding.firstNextTimeRemainingTextView.contentDescription = durationFormatter.getMinutesToNextStop(time, firstTimeStop, true)
            binding.firstNextTimeRemainingTextView.visibility = View.VISIBLE
            val secondTimeStop = timeTableViewModel.findNextStopTime(list, firstTimeStop) ?: return
            // Date for an adapter contains starting time.
            binding.secondNextTimeRemainingTextView.text = durationFormatter.getMinutesToNextStop(time, secondTimeStop)
            binding.secondNextTimeRemainingTextView.contentDescription = durationFormatter.getMinutesToNextStop(time, secondTimeStop, true)
            binding.secondNextTimeRemainingTextView.visibility = View.VISIBLE
            val thirdTimeStop = timeTableViewModel.findNextStopTime(list, secondTimeStop) ?: return
            // Date for an adapter contains starting time.
            binding.thirdNextTimeRemainingTextView.text = durationFormatter.getMinutesToNextStop(time, thirdTimeStop)
            binding.thirdNextTimeRemainingTextView.contentDescription = durationFormatter.getMinutesToNextStop(time, thirdTimeStop, true)
            binding.thirdNextTimeRemainingTextView.visibility = View.VISIBLE
            val fourthTimeStop = timeTableViewModel.findNextStopTime(list, thirdTimeStop) ?: return
            // Date for an adapter contains starting time.
            binding.fourthNextTimeRemainingTextView.text = durationFormatter.getMinutesToNextStop(time, fourthTimeStop)
            binding.fourthNextTimeRemainingTextView.contentDescription = durationFormatter.getMinutesToNextStop(time, fourthTimeStop, true)
            binding.fourthNextTimeRemainingTextView.visibility = View.VISIBLE
        }
    }

    private fun bindingOrNull(): TableTimeBinding?{
        return binding
    }

    private fun loadTimeStops(){
        // Any missing line, stop or direction means neither request is made; the ids are converted
        // to Long for the view model.
        val lineId = line?.lineId?.toLong() ?: return
        val stopId = stop?.stopId?.toLong() ?: return
        val dirName = directionName ?: return
        endCalendar?.let { endTime ->
            timeTableViewModel.getTimeStopList(lineId, stopId, dirName, endTime)
        }
        startCalendar?.let { startTime ->
            timeTableViewModel.getNextTimeStopList(lineId, stopId, dirName, startTime, 4)
        }
    }

    companion object {

        /**
         * Sets the route fields directly on the new instance; they are read later in onViewCreated
         * and onCreateOptionsMenu.
         */
        fun newInstance(network: Network? = null, directionName: String, line: Line, stop: StopPlace, calendar: Calendar, lat: Double, lng: Double): TimeTableFragment{
            val f = TimeTableFragment()
            f.network=network
            f.directionName = directionName
            f.line=line
            f.stop=stop
            f.calendar=calendar
            f.latitude=lat
            f.longitude=lng
            return f
        }
    }

    private fun updateFavoriteIcon(favoriteSaved: Boolean) {
        // Picks one of two drawable resource ids by saved state; the icon change is skipped when
        // menu or context is null.
        val iconResId = if(favoriteSaved) 2131230916 else 2131230920
        menu?.findItem(R.id.item_favorite)?.icon = context?.let { ContextCompat.getDrawable(it, iconResId) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so the menu handlers can reach the favorite and notification items later.
        this.menu = menu
        inflater.inflate(R.menu.menu_stop, menu)
        // Builds the favorite matching this stop, line and direction.
        favorite = Favorite(FavoriteType.STOP, network, stop,line, directionName)
        // Checks whether the favorite is already saved.
        favoriteSaved = favoriteViewModel.isStopInFavorites(favorite!!)
        // Shows the notification item and updates the icon according to the save state.
        menu.findItem(R.id.item_notif).isVisible = favoriteSaved
        updateFavoriteIcon(favoriteSaved)
    }
}
