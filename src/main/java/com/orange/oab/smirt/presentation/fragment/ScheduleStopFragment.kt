/*
 * Lets the user pick a stop, a line, a direction, a date and a time, then opens a timetable for
 * that choice. Typing in the stop field starts a 600 ms debounced search. Picking a suggestion
 * loads the stop's details, then its lines, then the chosen line's directions, each step arriving
 * through view model observers. A fragment-scoped view model does the loading, and a shared view
 * model keeps the selections across pauses. onPause writes the selections out with
 * syncSearchParams, and populateSpinners and onResume read them back. Several flags that live on
 * the shared view model decide whether a text change or a spinner selection is a real user action.
 */
package com.orange.oab.smirt.presentation.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.orange.oab.smirt.domain.model.LdmDetails
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.ItemListAdapter
import com.orange.oab.smirt.presentation.adapter.StopPlaceArrayAdapter
import com.orange.oab.smirt.presentation.viewmodel.StopScheduleViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel
import app.ui.binding.StopScheduleBinding
import extensions.empty
import fr.passpass.application.android.R
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import app.model.SpinnerInformation
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import app.util.TimeFormatter
import app.util.UiHelper

class ScheduleStopFragment : Fragment() {

    /**
     * Holds the suggestion the user picked from the dropdown.
     */
    private var selectedStopAutoComplete: StopPlaceAutoComplete? = null
    /**
     * Holds the latest autocomplete results, in the same order as the dropdown, so a clicked
     * position can index into it.
     */
    private var stopAutoCompleteList: List<StopPlaceAutoComplete>? = null
    /**
     * Holds the pending debounce timer; a new Timer replaces it on each text change.
     */
    private var searchTimer: Timer? = null
    /**
     * Set by setStopFromLdm. The next debounce tick consumes it once, so the stop name filled in
     * by code does not trigger a search.
     */
    private var hasInitialStop = false
    private var selectedStopPlace: StopPlace? = null
    /**
     * Is null outside the onCreateView–onDestroyView window, which is why every access goes
     * through ?. or let.
     */
    private var binding: StopScheduleBinding? = null
    /**
     * Starts at the current instant. Its hour and minute are later overwritten from the spinners.
     */
    private var chosenDate = Calendar.getInstance()
    /**
     * Is false while the stop text is being set by code. The next debounce tick moves the cursor
     * to the end and sets it back to true instead of searching.
     */
    private var searchEnabled = true

    /**
     * Both calls are needed: cancel stops the timer's thread from running future tasks, and purge
     * drops the cancelled tasks from its queue.
     */
    private fun cancelSearchTimer() {
        searchTimer?.cancel()
        searchTimer?.purge()
    }

    /**
     * Always empties the direction list. When disabled, the spinner is greyed out, the search
     * button is hidden and textSearchView is shown in its place.
     */
    private fun setDirectionSpinnerEnabled(enabled: Boolean) {
        directionAdapter.clear()
        val b = binding
        b?.let {
            context?.let { c ->
                val withBackground = if (enabled) {
                    R.color.transparent
                } else {
                    R.color.grey
                }
                it.directionSelectionSpinner.background = ContextCompat.getDrawable(c, withBackground)
            }
            it.textSearchView.visibility = if (enabled) View.GONE else View.VISIBLE
            it.searchScheduleButton.visibility = if (enabled) View.VISIBLE else View.GONE
            it.directionSelectionSpinner.isEnabled = enabled
        }
    }

    /**
     * Always empties the line list. Disabling it also disables the direction spinner, since a
     * direction only makes sense for a chosen line.
     */
    private fun setLineSpinnerEnabled(enabled: Boolean) {
        lineAdapter.clear()
        val b = binding
        b?.let {
            context?.let { c ->
                val withBackground = if (enabled) {
                    R.color.transparent
                } else {
                    R.color.grey
                }
                it.lineSelectionSpinner.background = ContextCompat.getDrawable(c, withBackground)
            }
            it.lineSelectionSpinner.isEnabled = enabled
        }
        if (!enabled) {
            setDirectionSpinnerEnabled(false)
        }
    }

    /**
     * Writes the spinner hour and minute into chosenDate and returns it, but never returns a time
     * in the past. For example, if the chosen time is 08:05 today and it is now 09:30, the
     * spinners are moved to positions 9 and 30, and "now" is returned. This works because spinner
     * position i holds value i.
     */
    private fun getChosenDateTime(): Calendar {
        val today = Calendar.getInstance()
        binding?.let {
            chosenDate.set(Calendar.HOUR_OF_DAY, (it.hourSpinner.selectedItem as SpinnerInformation<Int>).value)
            chosenDate.set(Calendar.MINUTE, (it.minuteSpinner.selectedItem as SpinnerInformation<Int>).value)

            // Si l'heure choisie est avant l'heure actuelle, mettre à jour le spinner
            if (chosenDate.before(today)) {
                it.hourSpinner.setSelectionSilently(today.get(Calendar.HOUR_OF_DAY), false)
                it.minuteSpinner.setSelectionSilently(today.get(Calendar.MINUTE), false)
                return today
            }
        }
        return chosenDate
    }

    private val stopScheduleViewModel by sharedViewModel<StopScheduleViewModel>()
    private val scheduleViewModel by sharedViewModel<TravelSearchViewModel>()

    private val dateFormatter by inject<TimeFormatter>()
    private val viewHelper by inject<UiHelper> { parametersOf(activity) }

    /**
     * The adapters are built when the fragment is constructed, so they keep their items after the
     * view is destroyed. populateSpinners then reattaches them to the new views.
     */
    private val stopAdapter = StopPlaceArrayAdapter(get())
    private val lineAdapter = ItemListAdapter<Line>()
    private val directionAdapter = ItemListAdapter<String>()
    private val hourAdapter = ItemListAdapter<Int>()
    private val minuteAdapter = ItemListAdapter<Int>()

    /**
     * Restores the line and direction lists from the shared view model, then attaches all four
     * adapters. The hour and minute adapters must already be filled by buildTimeSpinnerItems,
     * because the final setSelection calls use their positions.
     */
    private fun populateSpinners() {
        scheduleViewModel.departureLines?.let {
            lineAdapter.setItems(it, true)
        }

        scheduleViewModel.originNames?.let {
            directionAdapter.setItems(it, true)
        }

        binding?.let {
            it.lineSelectionSpinner.adapter = lineAdapter
            it.lineSelectionSpinner.contentDescription = getString(R.string.content_description_schedule_line_spinner)
            it.directionSelectionSpinner.adapter = directionAdapter
            it.directionSelectionSpinner.contentDescription = getString(R.string.content_description_schedule_direction_spinner)

            it.hourSpinner.adapter = hourAdapter
            it.minuteSpinner.adapter = minuteAdapter
        }

        // A saved date replaces chosenDate only if it is later than it, so a date already in the
        // past falls back to the current instant.
        scheduleViewModel.returnDate?.takeIf { it.after(chosenDate) }?.let {
            chosenDate = it
        }

        // The names are used as they stand: seatsTo carries the saved minute and seatsFrom the
        // saved hour, matching what syncSearchParams stores.
        scheduleViewModel.seatsTo?.let {
            chosenDate.set(Calendar.MINUTE, it.value)
        }

        scheduleViewModel.seatsFrom?.let {
            chosenDate.set(Calendar.HOUR_OF_DAY, it.value)
        }

        binding?.let {
            it.hourSpinner.setSelection(chosenDate.get(Calendar.HOUR_OF_DAY))
            it.minuteSpinner.setSelection(chosenDate.get(Calendar.MINUTE))
        }
    }

    /**
     * Shows chosenDate as "dd-MM-yyyy" and opens a date picker on click. The picked day is written
     * into chosenDate while its hour and minute are kept.
     */
    private fun bindDateField() {
        context?.let { c ->
            val horusMinutes = "dd-MM-yyyy"
            binding?.datePickerTextView?.text = dateFormatter.formatDate(chosenDate.time, horusMinutes)

            binding?.datePickerTextView?.setOnClickListener {
                @Suppress("DEPRECATION")
                val datePickerDialog = DatePickerDialog(
                    c,
                    R.style.PreferencePickerDialogStyle,
                    { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                        chosenDate.set(year, month, dayOfMonth)
                        binding?.datePickerTextView?.text = dateFormatter.formatDate(chosenDate.time, horusMinutes)
                    },
                    chosenDate.get(Calendar.YEAR),
                    chosenDate.get(Calendar.MONTH),
                    chosenDate.get(Calendar.DAY_OF_MONTH)
                )

                // The picker range runs from now to three months ahead. For example, opened on 15
                // January, the last selectable day is 15 April.
                datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis

                val threeMonthsFuture = Calendar.getInstance().apply {
                    add(Calendar.MONTH, 3) // This adds 3 months to the current date
                }

                // This sets the maximum selectable date to 3 months from the current date
                datePickerDialog.datePicker.maxDate = threeMonthsFuture.timeInMillis

                datePickerDialog.show()
            }
        }
    }

    /**
     * Wires up the stop field: the debounced search, the handling of a picked suggestion, and the
     * prefill of a stop given from outside or restored from the shared view model.
     */
    private fun setupStopAutoComplete() {
        binding?.stopAutoCompleteTextView?.setAdapter(stopAdapter)
        binding?.stopAutoCompleteTextView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // While isWheelchairRequired is true, text changes are ignored. syncSearchParams
                // sets it, so text restored after a pause keeps the line selection.
                if (!scheduleViewModel.isWheelchairRequired) {
                    // Any edit makes the current stop invalid, so the line and direction spinners
                    // are cleared and disabled until a new suggestion is picked.
                    setLineSpinnerEnabled(false)
                    stopScheduleViewModel.setScheduleVisible(true)
                    // Each keystroke cancels the previous timer, so a search starts only once the
                    // text has been unchanged for 600 ms.
                    cancelSearchTimer()
                    // debounce the stop search while the user is typing
                    searchTimer = Timer()
                    searchTimer?.schedule(object : TimerTask() {
                        // Runs on the Timer's own thread, not the main thread. That is why the
                        // cursor and flag update in the else branch is posted with runOnUiThread.
                        override fun run() {
                            if (hasInitialStop) {
                                hasInitialStop = false
                            } else if (searchEnabled) {
                                // Searches only from three characters up: "Ga" sends nothing,
                                // "Gar" sends a query.
                                if ((editable.toString().length >= 3)) {
                                    stopScheduleViewModel.autoCompleteStop(editable.toString())
                                }
                            } else {
                                activity?.runOnUiThread {
                                    binding?.stopAutoCompleteTextView?.let {
                                        it.setSelection(it.text.length)
                                    }
                                    searchEnabled = true
                                }
                            }
                        }
                    }, 600)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // A picked suggestion sets searchEnabled to false before setText, so the text change it
        // causes ends in the cursor branch instead of a new search. The same position then indexes
        // stopAutoCompleteList to load the stop's details.
        binding?.stopAutoCompleteTextView?.setOnItemClickListener { _, itemView, position, _ ->
            viewHelper.hideKeyboard(view)
            searchEnabled = false
            binding?.stopAutoCompleteTextView?.setText((itemView as TextView).text)
            stopAutoCompleteList?.let {
                setLineSpinnerEnabled(true)
                this.selectedStopAutoComplete = it[position]
                // The result comes back through the stopPlace observer, which then requests that
                // stop's lines.
                stopScheduleViewModel.loadStopPlaceDetails(it[position].searchId)
            }
        }

        // Focus landing on the autocomplete field clears isWheelchairRequired, so typing there
        // searches again after a restore.
        binding?.stopAutoCompleteTextView?.setOnFocusChangeListener { _, _ ->
            val activity = activity as MainActivity? ?: return@setOnFocusChangeListener
            val view: View = activity.currentFocus ?: return@setOnFocusChangeListener
            if (view is AutoCompleteTextView) {
                scheduleViewModel.isWheelchairRequired = false
            }
        }

        // Prefills a stop given by setStopFromLdm only once, because isReturnTrip is set right
        // away. The line spinner is enabled after setText because setText synchronously runs
        // afterTextChanged, which would otherwise leave it disabled.
        if (hasInitialStop && !scheduleViewModel.isReturnTrip) {
            scheduleViewModel.isReturnTrip = true

            selectedStopPlace?.let {
                binding?.stopAutoCompleteTextView?.setText(it.name)
                stopScheduleViewModel.loadLineList(it.stopId, it.versionId)
                setLineSpinnerEnabled(true)
                searchEnabled = true
            }
        } else if (!scheduleViewModel.isWheelchairRequired) {
            setLineSpinnerEnabled(false)
        }

        // Restores the stop saved by syncSearchParams. The false argument to setText suppresses
        // the dropdown filtering.
        scheduleViewModel.stopPlace?.let {
            binding?.stopAutoCompleteTextView?.setText(it.name, false)
            selectedStopPlace = it
        }
    }

    /**
     * Checks all of these before opening the timetable: a line is selected, a direction is
     * selected, both spinners have views, the stop text is not empty, a stop place is known, and
     * the direction is not the placeholder entry.
     */
    private fun setupSearchButton() {
        binding?.searchScheduleButton?.setOnClickListener {
            val line = lineAdapter.getSelectedItem()?.value ?: return@setOnClickListener
            val direction = directionAdapter.getSelectedItem()?.value ?: return@setOnClickListener
            val b = binding ?: return@setOnClickListener

            if (b.lineSelectionSpinner.childCount == 0 ||
                b.directionSelectionSpinner.childCount == 0 ||
                b.stopAutoCompleteTextView.text.length <= 0 ||
                selectedStopPlace == null ||
                direction == getString(R.string.msg_spinner_no_network)
            ) {
                stopScheduleViewModel.showError(R.string.msg_search_button_error)
                return@setOnClickListener
            }

            // go to time table
            (activity as MainActivity?)?.replaceFragment(
                TimeTableFragment.newInstance(
                    null,
                    direction,
                    line,
                    selectedStopPlace!!,
                    getChosenDateTime(),
                    selectedStopPlace!!.latitude,
                    selectedStopPlace!!.longitude
                ),
                "SCHEDULE_TAG"
            )
        }
    }

    /**
     * Builds 24 hour items and 60 minute items. In each list, position i has value i, which the
     * rest of the class relies on when selecting by hour or minute. Single-digit values are
     * formatted through msg_time_for_spinner.
     */
    private fun buildTimeSpinnerItems() {
        val hoursList = ArrayList<SpinnerInformation<Int>>()
        for (i in 0..23) {
            val hourString = if (i < 10) {
                getString(
                    R.string.msg_time_for_spinner,
                    getString(R.string.msg_hour_for_spinner, i)
                )
            } else {
                getString(R.string.msg_hour_for_spinner, i)
            }
            hoursList.add(
                SpinnerInformation(
                    title = hourString,
                    message = getString(R.string.content_description_label_hour, i),
                    value = i
                )
            )
        }

        val minutesList = ArrayList<SpinnerInformation<Int>>()
        for (i in 0..59) {
            val minuteString = if (i < 10) {
                getString(
                    R.string.msg_time_for_spinner,
                    i.toString()
                )
            } else {
                i.toString()
            }
            minutesList.add(
                SpinnerInformation(
                    title = minuteString,
                    message = getString(R.string.content_description_min, i),
                    value = i
                )
            )
        }

        hourAdapter.setItems(hoursList, true)
        minuteAdapter.setItems(minutesList, true)
    }

    /**
     * Items must be built before populateSpinners, and the listener is attached after it, so
     * restoring the selections does not go through the listener's reset path.
     */
    private fun setupLineSpinner() {
        buildTimeSpinnerItems()

        populateSpinners()

        binding?.lineSelectionSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Stores the picked line in the shared view model. A real line asks for its
            // directions, while the lineId -2 placeholder disables the direction spinner.
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                val line = lineAdapter.getItem(position) as SpinnerInformation<Line>

                scheduleViewModel.departureLine = line

                // isBikeRequired is set by syncSearchParams. It lets the first selection after a
                // restore keep the restored directions, and it is then cleared so later picks
                // behave normally.
                if (!scheduleViewModel.isBikeRequired) {
                    directionAdapter.clear()
                    line.value.let {
                        if (it.lineId != -2) {
                            // loads the direction names available for the selected line
                            stopScheduleViewModel.selectLine(line.value.lineId)
                        } else {
                            // disable direction entry if no line available
                            setDirectionSpinnerEnabled(false)
                        }
                    }
                } else {
                    scheduleViewModel.isBikeRequired = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun observeViewModel() {
        // Puts a placeholder with lineId -2 first, then the lines sorted by name without regard to
        // case, so "a12" comes before "B3". If the result is empty, an error is shown and the line
        // spinner is disabled.
        stopScheduleViewModel.lineList.observe(viewLifecycleOwner) {
            val lineList = mutableListOf(
                SpinnerInformation(
                    title = getString(R.string.msg_spinner_no_network),
                    message = getString(R.string.content_description_spinner_no_line),
                    value = Line(
                        -2,
                        -2,
                        "-2",
                        getString(R.string.msg_spinner_no_network)
                    )
                )
            )

            it.sortedWith(compareBy { line -> line.name.lowercase() }).forEach {
                val line = getString(
                    R.string.msg_concat_two_msg_for_line,
                    getString(R.string.msg_line_external_id, it.name),
                    it.networkName
                )

                lineList.add(
                    SpinnerInformation(
                        title = line,
                        message = line,
                        value = it
                    )
                )
            }

            if (it.isNotEmpty()) {
                lineAdapter.setItems(lineList, true)
            } else {
                stopScheduleViewModel.showError(R.string.error_lines)
                setLineSpinnerEnabled(false)
            }
        }

        // Receives the direction names for the selected line. A placeholder goes at position 0 and
        // is selected, so the user must choose a real direction before the search passes its
        // checks.
        stopScheduleViewModel.lineIds.observe(viewLifecycleOwner) {
            val directionList = mutableListOf(
                SpinnerInformation(
                    title = getString(R.string.msg_spinner_no_network),
                    message = getString(R.string.content_description_spinner_no_line),
                    value = getString(R.string.msg_spinner_no_network)
                )
            )

            it.toList().forEach { direction ->
                directionList.add(SpinnerInformation(direction, direction, direction))
            }

            if (it.isNotEmpty()) {
                setDirectionSpinnerEnabled(true)
                directionAdapter.setItems(directionList, true)
                binding?.directionSelectionSpinner?.setSelectionSilently(0, false)
            } else {
                // no direction found
                stopScheduleViewModel.showError(R.string.error_direction)
                setDirectionSpinnerEnabled(false)
            }
        }

        // Results are ignored while isWheelchairRequired is set. The list is kept so that clicked
        // positions match the adapter contents.
        stopScheduleViewModel.autoCompleteResults.observe(viewLifecycleOwner) {
            if (!scheduleViewModel.isWheelchairRequired) {
                stopAutoCompleteList = it
                stopAdapter.clear()
                stopAdapter.addAll(it)
                stopAdapter.setItems(it)
                stopScheduleViewModel.setScheduleVisible(false)
            }
        }

        // Each loaded stop detail becomes the selected stop and immediately starts the request for
        // its lines.
        stopScheduleViewModel.stopPlace.observe(viewLifecycleOwner) {
            selectedStopPlace = it
            stopScheduleViewModel.loadLineList(it.stopId, it.versionId)
        }

        // A false value opens the suggestion dropdown, and a true value closes it.
        stopScheduleViewModel.scheduleVisible.observe(viewLifecycleOwner) {
            binding?.stopAutoCompleteTextView?.let { view ->
                if (it) {
                    view.dismissDropDown()
                } else {
                    view.showDropDown()
                }
            }
        }

        stopScheduleViewModel.loading.observe(viewLifecycleOwner) {
            binding?.let { b ->
                if (it && searchEnabled) {
                    b.progressBar.visibility = View.VISIBLE
                } else {
                    b.progressBar.visibility = View.GONE
                }
            }
        }

        stopScheduleViewModel.errorMessage.observe(viewLifecycleOwner) {
            viewHelper.showMessage(it)
        }
    }

    /**
     * Copies the current selections into the shared view model so populateSpinners,
     * setupStopAutoComplete and onResume can restore them. The stop, line and direction are kept
     * only if their spinners are enabled, and are cleared otherwise. The chosen time is clamped to
     * now.
     */
    private fun syncSearchParams() {
        // before leaving, sync the parameters with the shared view model
        val b = binding ?: return

        if (selectedStopPlace != null && b.lineSelectionSpinner.isEnabled) {
            scheduleViewModel.stopPlace = selectedStopPlace
        } else {
            scheduleViewModel.stopPlace = null
        }

        if (b.lineSelectionSpinner.isEnabled) {
            scheduleViewModel.departureLine = lineAdapter.getSelectedItem()
            scheduleViewModel.departureLines = lineAdapter.getItems()
            // These two flags make the restore pass skip the text watcher, the autocomplete
            // results and the first line-selection reset.
            scheduleViewModel.isBikeRequired = true
            scheduleViewModel.isWheelchairRequired = true
        } else {
            scheduleViewModel.departureLine = null
            scheduleViewModel.departureLines = null
        }

        if (b.directionSelectionSpinner.isEnabled) {
            scheduleViewModel.originName = directionAdapter.getSelectedItem()
            scheduleViewModel.originNames = directionAdapter.getItems()
            scheduleViewModel.trainOnly = true
        } else {
            scheduleViewModel.originName = null
            scheduleViewModel.originNames = null
        }

        scheduleViewModel.seatsFrom = hourAdapter.getSelectedItem()
        scheduleViewModel.seatsTo = minuteAdapter.getSelectedItem()

        scheduleViewModel.returnDate = getChosenDateTime()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StopScheduleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Prefills the stop from the given details before the view exists. It builds a StopPlace with
     * an empty first field and the mobility point type. The two flags make the following text
     * changes skip the search.
     */
    fun setStopFromLdm(ldmDetails: LdmDetails) {
        selectedStopPlace = StopPlace(
            String.empty(),
            StartArrivalItemType.MOBILITY_POINT,
            ldmDetails.funcId.toInt(),
            ldmDetails.version,
            ldmDetails.name,
            TravelPrefFilterType.NO_PREF,
            ldmDetails.longitude,
            ldmDetails.latitude
        )

        hasInitialStop = true
        searchEnabled = false
    }

    override fun onStop() {
        super.onStop()
        // A pending debounce task must not fire a search once the fragment is no longer visible.
        cancelSearchTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Re-enables the line spinner and reselects the saved line by its index. The direction spinner
     * is enabled and reselected only if the saved line is not the -2 placeholder.
     */
    override fun onResume() {
        super.onResume()

        context?.let {
            scheduleViewModel.departureLine?.let { line ->
                binding?.let { b ->
                    b.lineSelectionSpinner.background =
                        ContextCompat.getDrawable(it, R.color.transparent)
                    b.lineSelectionSpinner.isEnabled = true
                    val index = lineAdapter.indexOfItem(line)
                    b.lineSelectionSpinner.setSelectionSilently(index, false)
                }
            }

            scheduleViewModel.originName?.let { direction ->
                val hasLine = scheduleViewModel.departureLine?.value?.lineId != -2
                context?.let { c ->
                    val withBackground = if (hasLine) {
                        R.color.transparent
                    } else {
                        R.color.grey
                    }
                    binding?.directionSelectionSpinner?.background =
                        ContextCompat.getDrawable(c, withBackground)
                }
                binding?.let { b ->
                    b.textSearchView.visibility = if (hasLine) View.GONE else View.VISIBLE
                    b.searchScheduleButton.visibility = if (hasLine) View.VISIBLE else View.GONE
                    b.directionSelectionSpinner.isEnabled = hasLine
                    if (hasLine) {
                        val index = directionAdapter.indexOfItem(direction)
                        b.directionSelectionSpinner.setSelectionSilently(index, false)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Syncing on every pause means the selections survive both navigating to the timetable and
        // coming back.
        syncSearchParams()
    }

    /**
     * The setup order matters. Spinners are filled before the stop field, since its prefill may
     * enable them. Observers are registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLineSpinner()
        bindDateField()
        setupStopAutoComplete()
        setupSearchButton()
        observeViewModel()
        // A stop given from outside also resets the time spinners to the current hour and minute.
        // bindDateField runs again, which re-renders the date and replaces the click listener.
        if (hasInitialStop && isVisible) {
            selectedStopPlace?.let {
                binding?.stopAutoCompleteTextView?.setText(it.name)
                stopScheduleViewModel.loadLineList(it.stopId, it.versionId)
                setLineSpinnerEnabled(true)
                searchEnabled = true
            }

            val today = Calendar.getInstance()

            binding?.hourSpinner?.setSelection(today.get(Calendar.HOUR_OF_DAY))
            binding?.minuteSpinner?.setSelection(today.get(Calendar.MINUTE))

            bindDateField()
        }
    }

    companion object {
        fun newInstance(): ScheduleStopFragment {
            return ScheduleStopFragment()
        }
    }
}
