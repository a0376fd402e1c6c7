/*
 * Runs a two-field start/arrival search form. Each keystroke in either field restarts that field's
 * Timer; when it fires on a background thread, text of three or more trimmed characters goes to
 * ItineraryAutoCompleteViewModel.autoCompleteFor, and shorter text clears the suggestion list.
 * Results observed from that view model fill the RecyclerView adapter, with a "my position" item
 * prepended when fine location is granted and location services are on. The view model's startItem
 * and arrivalItem LiveData redraw the fields when they emit. The flags textChanged, changeField
 * and changeArrivalField let text that the code sets skip one search run, and the skip*FocusClear
 * flags keep the suggestions when a swap moves focus. The search button checks both fields, then
 * hands them to TravelSearchViewModel and navigates to the itinerary search.
 */
package com.orange.oab.smirt.presentation.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.AutoCompleteField
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.presentation.activity.BaseActivity
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.StartArrivalAdapter
import com.orange.oab.smirt.presentation.viewmodel.ItineraryAutoCompleteViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel
import app.ui.binding.FragmentItineraryAutoCompleteBinding
import app.ui.binding.StartArrivalBinding
import extensions.empty
import fr.passpass.application.android.R
import app.util.LocationHelper
import app.util.UiHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import java.util.Timer
import java.util.TimerTask

class ItineraryAutoCompleteFragment : AbsBaseFragment() {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and outlive this fragment; that is how isAutoSearch, startItem, arrivalItem and
     * autoCompleteField carry over when the fragment is shown again.
     */
    private val itineraryViewModel: ItineraryAutoCompleteViewModel by sharedViewModel()

    private val travelSearchViewModel: TravelSearchViewModel by sharedViewModel()

    /**
     * Resolved lazily with the current activity as its parameter, so it must first be used while
     * the fragment is attached.
     */
    private val _viewHelper: UiHelper by inject { parametersOf(activity) }

    /**
     * A row tap sends the item to the view model for whichever field is currently selected, then
     * calls the adapter's own clear(). The !! requires selectedField to be set by a focus change
     * or by the initial field choice in bindAutoCompleteFields.
     */
    private val adapter: StartArrivalAdapter = object : StartArrivalAdapter() {
        override fun onItemClick(item: StartArrivalItem) {
            itineraryViewModel.autoCompleteItemSelected(item, selectedField!!)
            clear()

        }
    }

    companion object {

        /**
         * Stores the three values as Serializables under fixed keys, which onViewCreated reads
         * back when the screen is not in auto-search mode; a null autoCompleteField leaves focus
         * unchosen.
         */
        fun newInstance(
            startValue: StartArrivalItem?,
            arrivalValue: StartArrivalItem?,
            autoCompleteField: AutoCompleteField? = null
        ) = ItineraryAutoCompleteFragment().apply {
            arguments = Bundle().apply {
                putSerializable("EXTRA_PARAM_START_VALUE", startValue)
                putSerializable("EXTRA_PARAM_ARRIVAL_VALUE", arrivalValue)
                putSerializable("EXTRA_PARAM_SELECTED_FIELD", autoCompleteField)
            }
        }

        /**
         * Lives in the companion object, so both field watchers and every instance share one
         * value. Each onTextChanged sets it to 0 or 600 ms just before the matching
         * afterTextChanged schedules its timer with it.
         */
        private var debounceDelay: Long = 600

    }

    /**
     * Non-null only between onCreateView and onDestroyView; every later access goes through ?. so
     * timer callbacks that fire after the view is gone do nothing to the UI.
     */
    private var binding: FragmentItineraryAutoCompleteBinding? = null
    private var formBinding: StartArrivalBinding? = null
    private var startItem: StartArrivalItem? = null
    private var arrivalItem: StartArrivalItem? = null
    private var selectedField: AutoCompleteField? = null
    /**
     * Set before the code writes text into a field, so the next debounced run of either watcher
     * skips the search once and resets the flag; it is shared by both fields.
     */
    private var textChanged = false
    /**
     * Set by the swap for the start field (changeArrivalField for arrival) so the watcher run
     * caused by the swapped text does not search.
     */
    private var changeField = false
    private var changeArrivalField = false
    private var searchTimer: Timer? = null
    /**
     * Holds the pieces of the "my position" label from splitChars; a field whose text is one of
     * them is treated as showing that label.
     */
    private var listLabel: List<String> = mutableListOf()
    /**
     * Set by the swap before it moves focus, so the receiving field's focus listener keeps the
     * suggestions instead of clearing them; either listener resets both.
     */
    private var skipFocusClear = false
    private var skipArrivalFocusClear = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Needed so the fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true)

        binding = FragmentItineraryAutoCompleteBinding.inflate(inflater, container, false)
        formBinding = binding!!.startArrivalLayout

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops searchTimer when the fragment itself is destroyed, which can happen well after
        // onDestroyView.
        cancelSearchTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so both bindings are dropped here to avoid holding
        // views that are no longer shown.
        formBinding = null
        binding = null

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.itinerary_auto_complete, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        when (item.itemId) {
            // Before leaving for preferences, the current start and arrival are copied into the
            // shared TravelSearchViewModel so they can be restored later.
            R.id.preferencesMenu -> {
                (activity as MainActivity?)?.replaceFragment(PreferenceFragment.newInstance(), "MAP_TAG")
                travelSearchViewModel.setStartAndArrival(startItem, arrivalItem)
                return true
            }

        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.setSupportActionBar(binding?.toolbar)

        updateConnectivityView()
        updateMainActivityState(2, 0)

        // On normal entry the items and the field to focus come from the fragment arguments. In
        // auto-search mode they come from the shared view models, with the last used field from
        // itineraryViewModel.
        if (!travelSearchViewModel.isAutoSearch) {
            val autoCompleteField: AutoCompleteField? = arguments?.getSerializable("EXTRA_PARAM_SELECTED_FIELD") as AutoCompleteField?
            startItem = arguments?.getSerializable("EXTRA_PARAM_START_VALUE") as StartArrivalItem?
            arrivalItem = arguments?.getSerializable("EXTRA_PARAM_ARRIVAL_VALUE") as StartArrivalItem?
            bindAutoCompleteFields(autoCompleteField)
        } else {
            startItem = travelSearchViewModel.startItem
            arrivalItem = travelSearchViewModel.arrivalItem
            bindAutoCompleteFields(itineraryViewModel.autoCompleteField)
        }
        setupToolbar()
        setupRecyclerView()
        bindClickListeners()
        observeViewModel()

        // The label pieces are needed by the text watchers, which are already attached but run
        // only after the user types or a debounce fires.
        val listChars = getString(R.string.label_my_current_position)
        listLabel = itineraryViewModel.splitChars(listChars)
    }

    /** Start clear icon click. */
    private fun bindMyPositionStartClicked(binding: StartArrivalBinding, view: View) {
        startItem = null
        binding.startEditText.setText(String.empty())
        binding.startEditText.requestFocus()
    }

    /** Arrival clear icon click. */
    private fun bindMyPositionArrivalClicked(binding: StartArrivalBinding, view: View) {
        arrivalItem = null
        binding.arrivalEditText.setText(String.empty())
        binding.arrivalEditText.requestFocus()
    }

    /**
     * Bind Edit field.
     */
    private fun bindAutoCompleteFields(autoCompleteField: AutoCompleteField?) {

        // Does nothing when formBinding is null, so it has to run after onCreateView.
        formBinding?.let { localBinding ->

            // displays clear button
            localBinding.clearStartImageView.visibility = View.VISIBLE
            localBinding.clearArrivalImageView.visibility = View.VISIBLE

            // for start
            localBinding.clearStartImageView.setOnClickListener { bindMyPositionStartClicked(localBinding, it) }
            // for arrival
            localBinding.clearArrivalImageView.setOnClickListener { bindMyPositionArrivalClicked(localBinding, it) }

            context?.let {
                // When only the arrival is known, fine location is granted and a location provider
                // is enabled, the start defaults to the user's position, unless the arrival
                // already is that position.
                if (arrivalItem != null && startItem == null && ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (LocationHelper.isLocationProviderEnabled(it)) {
                        if (arrivalItem!!.searchId != "MY_POSITION_SEARCH_ID") {
                            startItem = StartArrivalItem.createMyPositionItem(it)
                            if (arrivalItem != null && arrivalItem!!.searchId == "MY_POSITION_SEARCH_ID") {
                                arrivalItem = null
                            }
                        }
                    }
                }
            }

            // When a field was requested, the existing arrival is passed back to the view model as
            // the arrival selection.
            if (arrivalItem != null && autoCompleteField != null) {
                itineraryViewModel.autoCompleteItemSelected(arrivalItem!!, AutoCompleteField.ARRIVAL)
            }

            // setup Start field
            updateStartField()
            // setup Arrival field
            updateArrivalField()

            // With no requested field, nothing takes focus and selectedField keeps its previous
            // value.
            when (autoCompleteField) {
                AutoCompleteField.START -> {
                    localBinding.startEditText.requestFocus()
                    selectedField = AutoCompleteField.START
                    itineraryViewModel.autoCompleteField = selectedField
                }
                AutoCompleteField.ARRIVAL -> {
                    localBinding.arrivalEditText.requestFocus()
                    selectedField = AutoCompleteField.ARRIVAL
                    itineraryViewModel.autoCompleteField = selectedField
                }
                else -> {

                }
            }

            localBinding.startEditText.addTextChangedListener(object : TextWatcher {

                // Each watcher owns its own timer, so typing in one field never cancels the other
                // field's pending search.
                private var timer: Timer? = null

                override fun afterTextChanged(s: Editable?) {
                    // In auto-search mode the first text change, caused by filling the fields on
                    // return, only resets the flag and runs no search.
                    if (!travelSearchViewModel.isAutoSearch) {

                        // Cancelling the previous timer debounces typing: with "Lyo" typed
                        // quickly, only one run happens, 600 ms after the last key.
                        timer?.cancel()
                        timer = Timer()

                        timer?.schedule(object : TimerTask() {
                            override fun run() {
                                // A run caused by text the code set sees one of the flags, skips
                                // the search and resets both flags instead.
                                if (!textChanged && !changeField) {
                                    // Length counts trimmed text, so "  ab " (2) clears the
                                    // suggestions while "abc" (3) searches.
                                    if (s.toString().trim().length >= 3) {

                                        // start was my position and the text is its label: clear the field
                                        if (startItem?.itemType == StartArrivalItemType.MY_POSITION && listLabel.contains(s.toString())) {
                                            // Marks the coming clear as code-made, so the watcher
                                            // run it triggers skips the search.
                                            textChanged = true
                                            // The timer thread cannot touch views, so the text is
                                            // cleared on the UI thread.
                                            activity?.runOnUiThread { formBinding?.startEditText?.setText(String.empty()) }
                                            postClearSuggestions()
                                            startItem = null
                                        }

                                        itineraryViewModel.autoCompleteFor(s.toString())
                                    } else {
                                        postClearSuggestions()
                                        // Only a fully empty field drops startItem; one or two
                                        // leftover characters keep it, and the search button's
                                        // text check then reports the mismatch.
                                        if (s.toString().isEmpty()) {
                                            startItem = null
                                        }
                                    }
                                } else {
                                    textChanged = false
                                    changeField = false
                                }
                            }
                        }, debounceDelay)
                    } else {
                        travelSearchViewModel.isAutoSearch = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Runs before afterTextChanged for the same edit, so the delay set here is the one
                // the next timer uses. The label gets no delay; other text returns to black, since
                // showMyPositionField colours the label blue.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no debounce when the text is the "my position" label
                    if (startItem?.itemType == StartArrivalItemType.MY_POSITION && listLabel.contains(s.toString())) {
                        debounceDelay = 0
                    } else {
                        formBinding?.startEditText.let {
                            (it as? TextView)?.setTextColor(resources.getColor(R.color.black, null))
                        }
                        debounceDelay = 600
                    }
                }
            })

            // Mirrors the start watcher for the arrival field, using changeArrivalField and
            // arrivalItem.
            localBinding.arrivalEditText.addTextChangedListener(object : TextWatcher {
                private var timer: Timer? = null

                override fun afterTextChanged(s: Editable?) {

                    if (!travelSearchViewModel.isAutoSearch) {

                        timer?.cancel()
                        timer = Timer()
                        timer?.schedule(object : TimerTask() {
                            override fun run() {
                                // The skip check, the three-character rule and the label handling
                                // match the start watcher.
                                if (!textChanged && !changeArrivalField) {
                                    if (s.toString().trim().length >= 3) {

                                        // arrival was my position and the text is its label: clear the field
                                        if (arrivalItem?.itemType == StartArrivalItemType.MY_POSITION && listLabel.contains(s.toString())) {
                                            textChanged = true
                                            activity?.runOnUiThread { formBinding?.arrivalEditText?.setText(String.empty()) }
                                            postClearSuggestions()
                                            arrivalItem = null
                                        }

                                        itineraryViewModel.autoCompleteFor(s.toString())
                                    } else {
                                        postClearSuggestions()
                                        if (s.toString().isEmpty()) {
                                            arrivalItem = null
                                        }
                                    }
                                } else {
                                    textChanged = false
                                    changeArrivalField = false
                                }
                            }
                        }, debounceDelay)
                    } else {
                        travelSearchViewModel.isAutoSearch = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no debounce when the text is the "my position" label
                    if (arrivalItem?.itemType == StartArrivalItemType.MY_POSITION && listLabel.contains(s.toString())) {
                        debounceDelay = 0
                    } else {
                        formBinding?.arrivalEditText.let {
                            (it as? TextView)?.setTextColor(resources.getColor(R.color.black, null))
                        }
                        debounceDelay = 600
                    }
                }
            })

            // Focus decides which field suggestions and item taps apply to, both locally and in
            // the view model. The list is cleared unless a swap asked to keep it; either way both
            // skip flags end up false.
            localBinding.startEditText.onFocusChangeListener = View.OnFocusChangeListener { _, focus ->
                if (focus) {
                    selectedField = AutoCompleteField.START
                    itineraryViewModel.autoCompleteField = this.selectedField

                    if (!skipFocusClear) {
                        clearSuggestions()
                    } else {
                        skipFocusClear = false
                        skipArrivalFocusClear = false
                    }
                }
            }

            // Arrival counterpart of the start focus listener, using skipArrivalFocusClear.
            localBinding.arrivalEditText.onFocusChangeListener = View.OnFocusChangeListener { _, focus ->
                if (focus) {
                    selectedField = AutoCompleteField.ARRIVAL
                    itineraryViewModel.autoCompleteField = this.selectedField

                    if (!skipArrivalFocusClear) {
                        clearSuggestions()
                    } else {
                        skipArrivalFocusClear = false
                        skipFocusClear = false
                    }
                }
            }
        }
    }

    /** Initialize toolbar. */
    private fun setupToolbar() {

        context?.let {
            // Tints the back arrow white; skipped when the fragment has no context.
            binding?.toolbar?.navigationIcon?.setTint(ContextCompat.getColor(it, R.color.white))
        }

        // The toolbar's back arrow behaves like the system back button.
        binding?.toolbar?.setNavigationOnClickListener {
            (activity as MainActivity?)?.onBackPressed()
        }

        (activity as MainActivity?)?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** Initialize recycler view. */
    private fun setupRecyclerView() {
        binding?.resultsRecyclerView?.let {
            it.setHasFixedSize(true)
            // An explicit vertical LinearLayoutManager; setHasFixedSize applies to the list's own
            // size, not the number of items.
            val linearLayoutManager = LinearLayoutManager(it.context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            it.adapter = adapter
            // The accessibility description ends with the item count at setup time, usually 0;
            // setLoading refreshes it.
            it.contentDescription = getString(R.string.content_description_displaying_auto_complete_results) + adapter.itemCount
            it.layoutManager = linearLayoutManager
        }
    }

    /** Observe view model. */
    private fun observeViewModel() {
        // Observed with viewLifecycleOwner so updates stop once the view is destroyed.
        itineraryViewModel.autoCompleteResults.observe(viewLifecycleOwner) { autoCompleteItemList ->
            val newList = autoCompleteItemList.toMutableList()
            // Load position if location permission is granted and the location service is enabled
            context?.let {
                // The "my position" item is put at index 0 only when fine location is granted and
                // the location service is on; otherwise the list is shown as received.
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && LocationHelper.isLocationServiceEnabled(it)) {
                    it.let { context ->
                        newList.add(0, StartArrivalItem.createMyPositionItem(context = context))
                    }
                }
            }
            adapter.setItems(newList)
        }

        itineraryViewModel.errorResId.observe(viewLifecycleOwner) { errorResId ->
            // show error message
            binding?.coordinatorLayout?.let {
                // The emitted value is cast to Int and used as a string resource id.
                Snackbar
                    .make(it, errorResId as Int, Snackbar.LENGTH_SHORT)
                    .show()
            }
        }

        itineraryViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            setLoading(isLoading)
        }

        // An item chosen through the adapter reaches the fields here, and updateStartField redraws
        // the start field for it.
        itineraryViewModel.startItem.observe(viewLifecycleOwner) { item ->
            startItem = item
            updateStartField()
        }

        itineraryViewModel.arrivalItem.observe(viewLifecycleOwner) { item ->
            arrivalItem = item
            updateArrivalField()
        }
    }

    /** Shows / hides loading animation. */
    fun setLoading(isLoading: Boolean) {
        binding?.let {
            it.resultsRecyclerView.visibility = if (isLoading) View.GONE else View.VISIBLE
            if (!isLoading) {
                it.resultsRecyclerView.contentDescription = getString(R.string.content_description_displaying_auto_complete_results) + adapter.itemCount
            }
            it.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /** Displays the "my position" label in the given field. */
    private fun showMyPositionField(view: View, editText: EditText?) {

        val labelMyPosition = getString(R.string.label_my_current_position)

        view.visibility = View.GONE
        editText?.visibility = View.VISIBLE
        textChanged = true
        editText?.setText(labelMyPosition)
        editText?.setTextColor(resources.getColor(R.color.blue, null))
        formBinding?.let { binding ->
            if (view == binding.myPositionStartLayout) {
                binding.clearStartImageView.visibility = View.VISIBLE
            } else if (view == binding.myPositionArrivalLayout) {
                binding.clearArrivalImageView.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Three outcomes: a my-position item shows the position layout; any other item writes its
     * label with the cursor at the end; null empties the field and shows the edit field again.
     */
    private fun updateArrivalField() {

        arrivalItem?.let { item ->
            if (item.itemType == StartArrivalItemType.MY_POSITION) {
                setArrivalMyPosition(isVisible = true)
                return
            }
            setArrivalMyPosition(isVisible = false)
            setArrivalText(item.label)

            formBinding?.let { binding ->
                binding.arrivalEditText.apply {
                    // Puts the cursor after the label so further typing appends to it.
                    this.setSelection(text.length)
                }
            }

            return
        }

        formBinding?.let { binding ->
            binding.arrivalEditText.setText(String.empty())
        }

        setArrivalMyPosition(isVisible = false)

    }

    /**
     * The edit field and clear icon are shown exactly when the position layout is hidden, and the
     * other way round.
     */
    private fun setArrivalMyPosition(isVisible: Boolean) {
        formBinding?.let { binding ->
            binding.clearArrivalImageView.visibility = if (isVisible) View.GONE else View.VISIBLE
            binding.arrivalEditText.visibility = if (isVisible) View.GONE else View.VISIBLE
            binding.myPositionArrivalLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setArrivalText(text: String?) {
        // Set before writing the text, so the debounced run triggered by it skips the search.
        textChanged = true

        formBinding?.let { binding ->
            binding.arrivalEditText.setText(text)
        }
        // The text is also passed to _viewHelper.setEditTextText for the same field.
        _viewHelper.setEditTextText(formBinding?.arrivalEditText, text)

    }

    /**
     * Start counterpart of updateArrivalField, with the same three outcomes.
     */
    private fun updateStartField() {
        startItem?.let { item ->

            if (item.itemType == StartArrivalItemType.MY_POSITION) {
                setStartMyPosition(isVisible = true)
                return
            }

            setStartMyPosition(isVisible = false)
            setStartText(item.label)

            formBinding?.let { binding ->
                binding.startEditText.apply {
                    this.setSelection(text.length)
                }
            }

            return
        }

        formBinding?.let { binding ->
            binding.startEditText.setText(String.empty())
        }

        setStartMyPosition(isVisible = false)
    }

    /**
     * Start counterpart of setArrivalMyPosition.
     */
    private fun setStartMyPosition(isVisible: Boolean) {
        formBinding?.let { binding ->
            binding.clearStartImageView.visibility = if (isVisible) View.GONE else View.VISIBLE
            binding.startEditText.visibility = if (isVisible) View.GONE else View.VISIBLE
            binding.myPositionStartLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Start counterpart of setArrivalText; textChanged stops the resulting run from searching.
     */
    private fun setStartText(text: String?) {
        textChanged = true

        formBinding?.let { binding ->
            binding.startEditText.setText(text)
        }
        _viewHelper.setEditTextText(formBinding?.startEditText, text)

    }

    /** Cancels search timer. */
    private fun cancelSearchTimer() {
        // Cancels the timer, then purges it of cancelled tasks.
        searchTimer?.cancel()
        searchTimer?.purge()
    }

    /** Clears suggestions (UI thread). */
    private fun postClearSuggestions() {
        // The text watchers call this from Timer threads, so the adapter is changed on the UI
        // thread; nothing happens if the activity is null or not a MainActivity.
        val launchUiUpdatesTask = activity as MainActivity?
        launchUiUpdatesTask?.runOnUiThread {
            clearSuggestionsNow()
        }
    }

    /** Cancels auto complete & clears suggestions. */
    private fun clearSuggestionsNow() {
        // Asks the view model to cancel its pending autocomplete before emptying the list.
        itineraryViewModel.cancelAutoComplete()
        this.adapter.setItems(emptyList())
    }

    /** Clears suggestions. */
    private fun clearSuggestions() {
        // Only empties the list; the focus listeners call it directly because they already run on
        // the UI thread.
        this.adapter.setItems(emptyList())
    }


    /** Bind click listeners. */
    private fun bindClickListeners() {
        // These one-argument overloads show the "my position" label, unlike the two-argument ones
        // used by the clear icons.
        formBinding?.myPositionStartLayout?.setOnClickListener { view -> bindMyPositionStartClicked(view) }

        formBinding?.myPositionArrivalLayout?.setOnClickListener { view -> bindMyPositionArrivalClicked(view) }

        formBinding?.invertButton?.setOnClickListener { view -> bindSwapClicked(view) }

        formBinding?.clearMyPositionStartButton?.setOnClickListener { view -> bindStartFieldCleared(view) }

        formBinding?.clearMyPositionArrivalButton?.setOnClickListener { view -> bindArrivalFieldCleared(view) }

        binding?.searchItineraryButton?.setOnClickListener { view -> bindSearchConfirmed(view) }
    }

    /** Edit field my position start click. */
    private fun bindMyPositionStartClicked(view: View) {
        formBinding?.let { binding ->
            showMyPositionField(binding.myPositionStartLayout, binding.startEditText)
        }
    }

    /** Edit field my position arrival click. */
    private fun bindMyPositionArrivalClicked(view: View) {
        formBinding?.let { binding ->
            showMyPositionField(binding.myPositionArrivalLayout, binding.arrivalEditText)
        }
    }

    /** Swap button click. */
    private fun bindSwapClicked(view: View) {

        // Passes the fragment's root view, not the clicked button.
        _viewHelper.refreshAccessibility(this.view)

        // The items are swapped first; the fields are then redrawn from the swapped values.
        val tempStartItem = this.arrivalItem
        this.arrivalItem = this.startItem
        this.startItem = tempStartItem

        // fill start field
        tempStartItem?.let { item ->
            changeField = true

            // A new start of "my position" shows the position layout instead of text, and restores
            // the arrival edit field unless the arrival is also "my position"; return@let skips
            // the text fill.
            if (item.itemType == StartArrivalItemType.MY_POSITION) {
                setStartMyPosition(isVisible = true)
                if (arrivalItem?.itemType != StartArrivalItemType.MY_POSITION) {
                    setArrivalMyPosition(isVisible = false)
                }
                return@let
            }

            formBinding?.startEditText?.setText(item.label)

            _viewHelper.setEditTextText(
                formBinding?.startEditText,
                item.label
            )
        } ?: run {
            // With no new start, the field is emptied with no skip flag, so its debounced run
            // clears the suggestions and leaves startItem null.
            formBinding?.startEditText?.setText(String.empty())
        }

        // fill arrival field
        arrivalItem?.let { item ->
            changeArrivalField = true

            // Same handling for the new arrival. Example: start "Gare A" and arrival "my position"
            // become start "my position" (layout) and arrival text "Gare A".
            if (item.itemType == StartArrivalItemType.MY_POSITION) {
                setArrivalMyPosition(isVisible = true)
                if (startItem?.itemType != StartArrivalItemType.MY_POSITION) {
                    setStartMyPosition(isVisible = false)
                }
                return@let
            }

            formBinding?.arrivalEditText?.setText(item.label)
            _viewHelper.setEditTextText(
                formBinding?.arrivalEditText,
                item.label
            )
        } ?: run {
            formBinding?.arrivalEditText?.setText(String.empty())
        }

        // Focus moves to the opposite field with its skip flag set, so the suggestions stay and
        // the cursor lands at the end of its text. With no selected field, focus is left as is.
        if (selectedField == AutoCompleteField.START) {
            skipArrivalFocusClear = true
            formBinding?.let {
                it.arrivalEditText.requestFocus()
                it.arrivalEditText.setSelection(it.arrivalEditText.text.length)
            }
        } else if (selectedField == AutoCompleteField.ARRIVAL) {
            skipFocusClear = true
            formBinding?.let {
                it.startEditText.requestFocus()
                it.startEditText.setSelection(it.startEditText.text.length)
            }
        }
    }

    /** Start field clear button click. */
    private fun bindStartFieldCleared(view: View) {
        // Removes the start item, empties its text and brings back the edit field in place of the
        // position layout.
        startItem = null
        formBinding?.startEditText?.setText(String.empty())
        setStartMyPosition(false)
        formBinding?.startEditText?.requestFocus()
    }

    /** Arrival field clear button click. */
    private fun bindArrivalFieldCleared(view: View) {
        // Arrival counterpart of bindStartFieldCleared.
        arrivalItem = null
        formBinding?.arrivalEditText?.setText(String.empty())
        setArrivalMyPosition(false)
        formBinding?.arrivalEditText?.requestFocus()
    }

    /** Search itinerary button click. */
    private fun bindSearchConfirmed(view: View) {
        // Offline, the offline banner is shown again. Online, my position items are dropped when
        // fine location is not granted or the location service is off, so the checks below report
        // that field as empty.
        if (!travelSearchViewModel.hasNetwork) {
            (activity as BaseActivity?)?.requireBinding()?.offlineLayout?.let {
                it.visibility = if (travelSearchViewModel.hasNetwork) View.GONE else View.VISIBLE
            }
        } else {
            context?.let {
                // Either a denied permission or a disabled location service is enough to drop the
                // my-position items here.
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || LocationHelper.isLocationServiceEnabled(it).not()) {
                    if (startItem?.itemType == StartArrivalItemType.MY_POSITION) {
                        startItem = null
                    }
                    if (arrivalItem?.itemType == StartArrivalItemType.MY_POSITION) {
                        arrivalItem = null
                    }
                }
            }
        }

        // hide soft keyboard
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
            .let { service ->
                (service as InputMethodManager?)?.also {
                    // Uses the fragment's root view window token; with no view the token is null.
                    val v = this.view
                    it.hideSoftInputFromWindow(v?.windowToken, 0)
                }
            }

        // unless start is my position, its text must match the selected item, or be empty when none is selected
        if (startItem?.itemType != StartArrivalItemType.MY_POSITION &&
            ((startItem != null && formBinding?.startEditText?.text.toString() != startItem?.label) ||
                (startItem == null && !formBinding?.startEditText?.text.isNullOrEmpty()))
        ) {
            // Example: startItem labelled "Gare A" while the field reads "Gare" fails here; so
            // does typed text with no item selected.
            binding?.coordinatorLayout?.let {
                Snackbar
                    .make(it, R.string.error_start_incorrect, Snackbar.LENGTH_SHORT)
                    .show()
            }

            return
        }

        // unless arrival is my position, its text must match the selected item, or be empty when none is selected
        if (arrivalItem?.itemType != StartArrivalItemType.MY_POSITION &&
            ((arrivalItem != null && formBinding?.arrivalEditText?.text.toString() != arrivalItem?.label) ||
                (arrivalItem == null && !formBinding?.arrivalEditText?.text.isNullOrEmpty()))
        ) {
            // Same rule as the start check, applied to the arrival field.
            binding?.coordinatorLayout?.let {
                Snackbar
                    .make(it, R.string.error_arrival_incorrect, Snackbar.LENGTH_SHORT)
                    .show()
            }

            return
        }

        // check if start & arrival fields are not empty and different
        if (startItem != null && arrivalItem != null && startItem?.searchId == arrivalItem?.searchId) {
            binding?.coordinatorLayout?.let {
                Snackbar
                    .make(it, R.string.error_start_arrival_different, Snackbar.LENGTH_SHORT)
                    .show()
            }

            return
        }

        // check if start field is not empty
        if (startItem == null) {
            // An empty start is reported before an empty arrival, so with both missing only the
            // start error shows.
            binding?.coordinatorLayout?.let {
                Snackbar
                    .make(it, R.string.error_start_void, Snackbar.LENGTH_SHORT)
                    .show()
            }
            return
        }

        // check if arrival field is not empty
        val arrival = arrivalItem
        if (arrival == null) {
            binding?.coordinatorLayout?.let {
                Snackbar
                    .make(it, R.string.error_arrival_void, Snackbar.LENGTH_SHORT)
                    .show()
            }
        } else {
            // Only the arrival is saved as a recent address. Both items are then pushed to the
            // shared view model before navigating to the itinerary search with them.
            itineraryViewModel.saveRecentAddress(arrival)
            travelSearchViewModel.setStartAndArrival(startItem, arrivalItem)
            (activity as MainActivity?)?.navigateTo(SearchItineraryFragment.newInstance(startItem, arrivalItem), "MAP_TAG")
        }
    }
}
