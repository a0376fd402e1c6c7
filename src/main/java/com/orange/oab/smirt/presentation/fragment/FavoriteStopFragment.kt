/*
 * Lets the user pick a stop through a debounced autocomplete field, optionally narrow it to a line
 * and a direction with two spinners, and save that choice as a stop favorite, while listing the
 * stop favorites already saved. Typing restarts a Timer whose SearchTask asks
 * StopScheduleViewModel for suggestions, and the LiveData observers then carry the flow forward:
 * results fill the dropdown, a picked suggestion loads stop details, the stop loads its lines, and
 * a chosen line loads its directions. The selected stop, line and direction live in mutable fields
 * that the add button and the saved-flag observer both read. The showProgress flag is shared
 * between the suggestion click handler, the loading observer and SearchTask.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.FavoriteListAdapter
import com.orange.oab.smirt.presentation.adapter.ItemListAdapter
import com.orange.oab.smirt.presentation.adapter.StopPlaceArrayAdapter
import com.orange.oab.smirt.presentation.view.NotifScheduleDialog
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import com.orange.oab.smirt.presentation.viewmodel.StopScheduleViewModel
import app.model.SpinnerInformation
import app.ui.binding.StopFavoriteBinding
import app.util.UiHelper
import fr.passpass.application.android.R
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FavoriteStopFragment : Fragment() {

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the activity: the favorites list
     * and the equivalentPointsSaved flag are shared with any other screen of that activity using
     * the same view model.
     */
    private val favoriteViewModel by sharedViewModel<FavoriteViewModel>()

    /**
     * Scoped to this fragment, unlike favoriteViewModel; it stores and removes push preferences
     * under NOTIF_STOP_KEY.
     */
    private val pushNotificationViewModel by viewModel<PushNotificationViewModel>()

    private var selectedSuggestion: StopPlaceAutoComplete? = null

    /**
     * Set only by the stopPlace observer and cleared by SearchTask when the field text is blank;
     * the add button refuses to save while it is null.
     */
    private var selectedStop: StopPlace? = null

    /**
     * Null when the line spinner shows its placeholder entry (line id -2), so a favorite saved
     * then has no line.
     */
    private var selectedLine: Line? = null

    /**
     * Null when the direction spinner's placeholder, whose value is the msg_spinner_no_network
     * text, is selected.
     */
    private var selectedDirection: String? = null

    /**
     * Latest autocomplete list; the item click handler indexes it by the clicked position, since
     * the same list is what fills stopAdapter.
     */
    private var stopPlaces: List<StopPlaceAutoComplete>? = null

    private val stopScheduleViewModel by viewModel<StopScheduleViewModel>()

    /**
     * Replaced on every text change; the previous Timer is cancelled first, so at most one pending
     * search exists.
     */
    private var searchTimer: Timer? = null

    /**
     * Set to false just before a picked suggestion is written into the field, so the search that
     * this write schedules only moves the cursor, and the loading observer shows no progress bar.
     * SearchTask sets it back to true.
     */
    private var showProgress = true
    private var binding: StopFavoriteBinding? = null

    /**
     * Fills the given TextView with the formatted count; nothing happens when the view or the
     * context is null.
     */
    private fun updateStopCount(favoriteStopCountTextView: TextView?, size: Int, msg: Int) {
        favoriteStopCountTextView?.let { tv ->
            tv.text = context?.getString(msg, size)
        }
    }

    /**
     * Resolved lazily by Koin with the hosting activity as parameter, so the activity is read on
     * first use, not at construction.
     */
    private val viewHelper: UiHelper by inject {
        parametersOf(activity)
    }

    private val lineAdapter: ItemListAdapter<Line> = ItemListAdapter()
    private val directionAdapter: ItemListAdapter<String> = ItemListAdapter()
    /**
     * Its context comes from Koin's get() while the fragment object is built, not from the
     * fragment's own context.
     */
    private val stopAdapter = StopPlaceArrayAdapter(context = get())
    private val stopAdapterCopy = StopPlaceArrayAdapter(context = get())

    private val favoriteAdapter: FavoriteListAdapter =
        object : FavoriteListAdapter() {

            override fun onFavoriteEditClick(favoriteItem: Favorite) {
            }

            // Deleting a favorite removes it, and also its push preference under NOTIF_STOP_KEY.
            override fun onFavoriteDeleteClick(favoriteItem: Favorite) {
                favoriteViewModel.removeStop(favoriteItem)
                pushNotificationViewModel.removePushPreference(favoriteItem, NOTIF_STOP_KEY)
            }

            override fun onFavoriteAlertClick(favoriteItem: Favorite) {
                // Opens the schedule dialog for this favorite under the same NOTIF_STOP_KEY that
                // delete uses to remove its preference.
                NotifScheduleDialog.newInstance(favoriteItem, NOTIF_STOP_KEY).show(parentFragmentManager, DIALOG_TAG)
            }

        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, which only supplies layout parameters; the
        // fragment manager adds the root itself.
        binding = StopFavoriteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending SearchTask; a task that still runs after onDestroyView finds a null
        // binding and reaches views only through safe calls.
        cancelSearchTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so detaching it lets the
        // destroyed RecyclerView unregister from it.
        binding?.stopFavoriteRecyclerView?.adapter = null
        binding = null
    }

    /**
     * Adapters and listeners are wired before observers attach, so the first LiveData values land
     * in configured spinners; updateStops runs last to feed the stopFavorites observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSpinners()
        setupStopAutoComplete()
        setupFavoritesList()
        setupAddFavoriteButton()
        observeViewModels()
        favoriteViewModel.updateStops()
    }

    private fun cancelSearchTimer() {
        // A cancelled Timer cannot schedule again, which is why afterTextChanged creates a new one
        // after each cancel.
        searchTimer?.apply {
            cancel()
            purge()
        }
    }

    /**
     * Clears the direction items on every call, including when enabling, and greys the spinner
     * when disabled; the color resource is read as a drawable.
     */
    private fun setDirectionEnabled(enabled: Boolean) {
        directionAdapter.clear()
        binding?.let { binding ->
            context?.let { ctx ->
                val color = ContextCompat.getDrawable(ctx, if (enabled) R.color.transparent else R.color.grey)
                binding.directionFavoriteSpinner.background = color
            } // context
            binding.directionFavoriteSpinner.isEnabled = enabled
        } // binding
    }

    /**
     * Disabling the line spinner also disables and clears the direction spinner, but enabling it
     * leaves the direction spinner untouched.
     */
    private fun setLineEnabled(enabled: Boolean) {
        lineAdapter.clear()
        binding?.let { binding ->
            context?.let { ctx ->
                val color = ContextCompat.getDrawable(ctx, if (enabled) R.color.transparent else R.color.grey)
                binding.lineFavoriteSpinner.background = color
            } // context
            binding.lineFavoriteSpinner.isEnabled = enabled
            if (!enabled) {
                setDirectionEnabled(enabled)
            } // !enabled
        } // binding
    }

    /**
     * Only the stop is required; line and direction are saved as whatever is selected, possibly
     * null. Success is reported through the equivalentPointsSaved observer, not here.
     */
    private fun setupAddFavoriteButton() {
        binding?.addStopFavoriteButton?.setOnClickListener {
            if (selectedStop != null) {
                favoriteViewModel.addStop(
                    Favorite(
                        type = FavoriteType.STOP,
                        item = null,
                        place = selectedStop,
                        line = selectedLine,
                        direction = selectedDirection,
                    ),
                )
            } else {
                context?.apply {
                    val message = getString(R.string.msg_toast_required_stop_fields)
                    viewHelper.makeSnackbarFromText(message)
                } // context
            } // else
        } // setOnClickListener
    }

    private fun setupStopAutoComplete() {
        binding?.let {
            it.stopAutoCompleteTextView?.let { autoComplete ->
                autoComplete.setAdapter(stopAdapter)
            }
        }
        binding?.let { binding ->
            binding.stopAutoCompleteTextView?.let { autoComplete ->
                autoComplete.addTextChangedListener(object : TextWatcher {
                    // Runs on every edit, including setText from a suggestion click and
                    // clearStopInput. It resets the line and direction spinners, hides the
                    // dropdown and restarts the 600 ms debounce. Typing g, a, r quickly leaves
                    // only the task scheduled after r alive.
                    override fun afterTextChanged(s: Editable?) {
                        setLineEnabled(enabled = false)
                        stopScheduleViewModel.setScheduleVisible(true)
                        cancelSearchTimer()
                        searchTimer = Timer()
                        searchTimer?.schedule(
                            SearchTask(
                                this@FavoriteStopFragment,
                                s,
                            ),
                            DELAY,
                        )
                    } // afterTextChanged

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // NOP
                    } // beforeTextChanged

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // NOP
                    } // onTextChanged
                })
            } // stopAutoCompleteTextView
        } // binding
        binding?.let { binding ->
            binding.stopAutoCompleteTextView?.let { autoComplete ->
                autoComplete.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        viewHelper.hideKeyboard(this@FavoriteStopFragment.view)
                        showProgress = false
                        this@FavoriteStopFragment.binding?.stopAutoCompleteTextView?.setText((view as TextView).text)
                        stopPlaces?.let { stopList ->
                            setLineEnabled(enabled = true)
                            selectedSuggestion = stopList[position]
                            // Loads full stop details by search id; the result arrives through the
                            // stopPlace observer, which sets selectedStop.
                            stopScheduleViewModel.loadStopPlaceDetails(stopList[position].searchId)
                        } // stopPlaces
                    }
            } // stopAutoCompleteTextView
        } // binding
    }

    /**
     * Emptying the field fires afterTextChanged; when showProgress is true, the resulting
     * SearchTask sees blank text and clears selectedStop.
     */
    fun clearStopInput() {
        binding?.stopAutoCompleteTextView?.setText(null as String?)
    }

    private fun setupFavoritesList() {
        context?.let { favoriteContext ->
            binding?.let { binding ->
                binding.stopFavoriteRecyclerView?.let { rv ->
                    rv.setHasFixedSize(true)
                    val favoriteLayoutManager = LinearLayoutManager(favoriteContext)
                    favoriteLayoutManager.orientation = RecyclerView.VERTICAL
                    // The label ends with the item count at setup time; the stopFavorites observer
                    // rebuilds it whenever the list changes.
                    val displayedFavsLabel =
                        getString(R.string.content_description_displaying_favorite_ldm) + favoriteAdapter.itemCount
                    rv.contentDescription = displayedFavsLabel
                    rv.adapter = favoriteAdapter
                    rv.layoutManager = favoriteLayoutManager
                } // stopFavoriteRecyclerView
            } // binding
        } // context
    }

    private fun setupSpinners() {
        // Returns before any wiring when there is no view binding; after this check the binding is
        // read with !!.
        binding ?: return
        binding!!.lineFavoriteSpinner.adapter = lineAdapter
        binding!!.lineFavoriteSpinner.contentDescription = getString(R.string.content_description_schedule_line_spinner)
        binding!!.directionFavoriteSpinner.adapter = directionAdapter
        binding!!.directionFavoriteSpinner.contentDescription =
            getString(R.string.content_description_schedule_direction_spinner)
        binding!!.lineFavoriteSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The placeholder built in the lineList observer has id -2; choosing it drops the
                // line and disables the directions, while any real line asks the view model for
                // its directions, delivered through lineIds.
                lineAdapter.getItem(position)?.let { lineItem ->
                    directionAdapter.clear()
                    if (lineItem.value.lineId != -2) {
                        selectedLine = lineItem.value
                        stopScheduleViewModel.selectLine(lineItem.value.lineId)
                    } // -2
                    else {
                        selectedLine = null
                        setDirectionEnabled(false)
                    } // else
                } // lineItem
            } // onItemSelected

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // NOP
            } // onNothingSelected
        }
        binding!!.directionFavoriteSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The placeholder's value is the msg_spinner_no_network text, so matching that
                // text maps the selection back to no direction.
                val directionItem = directionAdapter.getItem(position) as SpinnerInformation<String>
                selectedDirection =
                    if (directionItem.value == getString(R.string.msg_spinner_no_network)) null else directionItem.value
            } // onItemSelected

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // NOP
            } // onNothingSelected
        }
    } // setupSpinners

    private fun observeViewModels() {
        stopScheduleViewModel.let { viewModel ->
            viewModel.lineList.observe(viewLifecycleOwner) { lineList ->
                // Placeholder entry with id -2 stands for "no line selected"
                val lineItems = mutableListOf(
                    SpinnerInformation(
                        getString(R.string.msg_spinner_no_network),
                        getString(R.string.content_description_spinner_no_line),
                        Line(
                            -2,
                            -2,
                            "-2",
                            getString(R.string.msg_spinner_no_network),
                        ),
                    ),
                )
                // Lines sort case-insensitively by name after the placeholder, so names b and A
                // give placeholder, A, b; each label joins the line name and its network name.
                lineList.sortedWith(LineNameComparator()).forEach { line ->
                    val lineMessage =
                        getString(
                            R.string.msg_concat_two_msg_for_line,
                            getString(R.string.msg_line_external_id, line.name),
                            line.networkName,
                        )
                    lineItems.add(
                        SpinnerInformation(
                            lineMessage,
                            lineMessage,
                            line,
                        ),
                    )
                } // forEach
                // With no lines the spinner is disabled instead of showing the placeholder alone.
                if (lineList.isNotEmpty()) {
                    lineAdapter.setItems(lineItems, true)
                } // isNotEmpty
                else {
                    setLineEnabled(enabled = false)
                } // else
            } // lineList
            viewModel.lineIds.observe(viewLifecycleOwner) { directionList ->
                val directionItems = mutableListOf(
                    SpinnerInformation(
                        getString(R.string.msg_spinner_no_network),
                        getString(R.string.content_description_spinner_no_line),
                        getString(R.string.msg_spinner_no_network),
                    ),
                )
                // Directions use plain String ordering, which is case-sensitive, unlike the line
                // comparator.
                directionList.sorted().forEach { direction ->
                    directionItems.add(
                        SpinnerInformation(
                            direction,
                            direction,
                            direction,
                        ),
                    )
                } // forEach
                if (directionList.isNotEmpty()) {
                    setDirectionEnabled(true)
                    directionAdapter.setItems(directionItems, true)
                    // Puts the spinner on position 0, the placeholder, after the new items are
                    // set.
                    binding?.directionFavoriteSpinner?.setSelectionSilently(0, false)
                } // isNotEmpty
                else {
                    setDirectionEnabled(false)
                } // else
            } // directionList
            // Replaces the dropdown contents with the new list and then sets scheduleVisible to
            // false, which makes the scheduleVisible observer open the dropdown.
            viewModel.autoCompleteResults.observe(viewLifecycleOwner) { stopPlaceList ->
                stopPlaces = stopPlaceList
                stopAdapter.clear()
                stopAdapter.addAll(stopPlaceList)
                stopAdapter.setItems(stopPlaceList)
                viewModel.setScheduleVisible(false)
            } // stopPlaceList
            // The lambda parameter shadows the selectedSuggestion field; it is the loaded
            // StopPlace, stored as selectedStop and used to request its lines by stop id and
            // version id.
            viewModel.stopPlace.observe(viewLifecycleOwner) { selectedSuggestion ->
                selectedStop = selectedSuggestion
                viewModel.loadLineList(selectedSuggestion.stopId, selectedSuggestion.versionId)
            } // selectedSuggestion
            // True dismisses the dropdown and false shows it, so afterTextChanged closes it and
            // fresh results open it.
            viewModel.scheduleVisible.observe(viewLifecycleOwner) { close ->
                binding?.let { binding ->
                    binding.stopAutoCompleteTextView?.let { autoComplete ->
                        if (close) {
                            autoComplete.dismissDropDown()
                        } // close
                        else {
                            autoComplete.showDropDown()
                        } // else
                    } // autoComplete
                } // binding
            } // close
            // The bar appears only while loading with showProgress true; any other update hides it
            // and the keyboard, including loading updates that arrive after a suggestion click.
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading && showProgress) {
                    binding?.stopProgressBar?.let { progressBar ->
                        progressBar.visibility = View.VISIBLE
                    } // binding.stopProgressBar
                } // isLoading
                else {
                    binding?.stopProgressBar?.let { progressBar ->
                        progressBar.visibility = View.GONE
                    } // binding.stopProgressBar
                    viewHelper.hideKeyboard(view)
                } // else
            } // isLoading
        } // stopScheduleViewModel
        favoriteViewModel.let { viewModel ->
            viewModel.stopFavorites.observe(viewLifecycleOwner) { stops ->
                favoriteAdapter.setFavorites(stops)
                // The count view is looked up in the activity, not in this fragment's binding, so
                // it is skipped when the activity or that view is missing.
                updateStopCount(
                    activity?.findViewById(R.id.favoriteStopCount),
                    stops.size,
                    R.string.msg_stops_size,
                )
                binding?.stopFavoriteRecyclerView?.let { rv ->
                    val displayedFavsLabel =
                        getString(R.string.content_description_displaying_favorite_ldm) + favoriteAdapter.itemCount
                    rv.contentDescription = displayedFavsLabel
                } // stopFavoriteRecyclerView
            } // stops
        } // favoriteViewModel
        stopScheduleViewModel.let { viewModel ->
            viewModel.errorMessage.observe(viewLifecycleOwner) {
                // The value is a string resource id; the !! throws if the activity layout has no
                // coordinatorLayout.
                it?.let { messageRes ->
                    (activity as MainActivity?)?.let { mainActivity ->
                        Snackbar.make(
                            mainActivity.findViewById<View>(R.id.coordinatorLayout)!!,
                            messageRes,
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    } // mainActivity
                } // messageRes
            } // it
        } // viewModel
        favoriteViewModel.let { viewModel ->
            viewModel.equivalentPointsSaved.observe(viewLifecycleOwner) {
                // The observer only acts on true with a stop selected here: the view model is
                // shared, so a stop added from the timetable or stop page also sets it. Resetting
                // the value to false at the end keeps a redelivered value, such as after the view
                // is recreated, from adding the push preference and snackbar twice.
                if (it && selectedStop != null) {
                    // The favorite is rebuilt from the selection fields as they are when the flag
                    // arrives, not from the object passed to addStop.
                    pushNotificationViewModel.addPushPreference(
                        Favorite(
                            type = FavoriteType.STOP,
                            item = null,
                            place = selectedStop,
                            line = selectedLine,
                            direction = selectedDirection,
                        ),
                        NOTIF_STOP_KEY,
                    )
                    selectedStop?.let { stopSnack ->
                        val message = getString(R.string.msg_address_saved, stopSnack.name)
                        viewHelper.makeSnackbarFromText(message)
                    } // stopSnack
                    // Clearing the field schedules a search that resets selectedStop and disables
                    // the line spinner.
                    clearStopInput()
                    viewModel.equivalentPointsSaved.value = false
                } // true
            } // it
        } // favoriteViewModel
    } // observeViewModels

    /**
     * Compares names lowercased with the default locale; lines with equal names keep no defined
     * secondary order.
     */
    private class LineNameComparator : java.util.Comparator<Line> {

        override fun compare(line1: Line, line2: Line): Int {
            return line1.name.lowercase(Locale.getDefault())
                .compareTo(line2.name.lowercase(Locale.getDefault()))
        }
    }

    /**
     * Runs on the Timer's background thread and holds a strong reference to the fragment until it
     * runs or is cancelled.
     */
    private class SearchTask(
        private val fragment: FavoriteStopFragment,
        private val editable: Editable?,
    ) : TimerTask() {

        override fun run() {
            if (fragment.showProgress) {
                if (editable.toString().isBlank()) {
                    fragment.selectedStop = null
                } // isBlank
                // Searches only from three characters: ab schedules nothing, abc calls
                // autoCompleteStop. The blank check above is separate, so clearing the field
                // resets the stop without searching.
                if (editable.toString().length >= 3) {
                    fragment.stopScheduleViewModel.autoCompleteStop(editable.toString())
                } // search
            } // showProgress
            else {
                // Cursor work needs the UI thread. Restoring showProgress here means the next real
                // edit searches again.
                fragment.activity?.runOnUiThread {
                    fragment.binding?.stopAutoCompleteTextView?.let { autoComplete ->
                        autoComplete.setSelection(autoComplete.text.length)
                    } // stopAutoCompleteTextView
                    fragment.showProgress = true
                } // runOnUiThread
            } // else
        }
    }

    // COMPANION

    companion object {

        /**
         * Debounce delay in milliseconds between the last edit and the search.
         */
        private const val DELAY: Long = 600

        /**
         * Key under which stop favorites store and remove push preferences, and which the schedule
         * dialog receives.
         */
        private const val NOTIF_STOP_KEY = "NOTIF_STOP_KEY"

        /**
         * Fragment manager tag for the notification schedule dialog.
         */
        private const val DIALOG_TAG = "DIALOG_TAG"

    }
}
