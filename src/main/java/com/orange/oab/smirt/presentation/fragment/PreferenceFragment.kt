/*
 * Lets the user edit travel preferences and posts them for saving: a grid of transport-mode
 * filters, spinners for trip preference, start and end transport mode, maximum durations, speed
 * and traveler profile, two ownership checkboxes and a departure or arrival date. onViewCreated
 * wires the views in a fixed order, then either reloads stored preferences or waits for
 * LoadingViewModel to finish loading before it reloads them. LiveData observers fill the spinner
 * adapters, restore a saved UserPreference into the widgets, and carry a save from postProfile
 * through the profile id to savePreferences and back navigation. Choosing a profile pushes its
 * modes and settings into the widgets. Editing a spinner, checkbox or filter afterwards switches
 * the profile spinner to a custom profile built from the previous selection.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.PreferenceDurationType
import com.orange.oab.smirt.domain.model.PreferenceSpeedType
import com.orange.oab.smirt.domain.model.ProfilType
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.domain.model.TripPreferenceType
import com.orange.oab.smirt.domain.model.UserPreference
import com.orange.oab.smirt.domain.model.TransportModeFilter
import com.orange.oab.smirt.domain.model.TravelPrefFilterDetail
import com.orange.oab.smirt.domain.model.TravelerProfile
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.ItemListAdapter
import com.orange.oab.smirt.presentation.adapter.TravelPrefFilterAdapter
import com.orange.oab.smirt.presentation.view.CustomSpinner
import com.orange.oab.smirt.presentation.view.PreferenceDateTimeDialog
import com.orange.oab.smirt.presentation.viewmodel.LoadingViewModel
import com.orange.oab.smirt.presentation.viewmodel.PreferenceViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel
import app.ui.binding.PreferencesBinding
import app.model.SpinnerInformation
import app.model.TravelUsage as TransportModeFile
import app.model.TripPreferences as TripPreference
import extensions.empty
import fr.passpass.application.android.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PreferenceFragment : AbsBaseFragment() {

    /**
     * Last UserPreference, either loaded from the view model or built by saveUserPreference, and
     * null until one arrives. Its transfer limits are carried into the next save. The
     * profileIdLiveData observer writes into it before calling savePreferences.
     */
    private var userPreference: UserPreference? = null

    /**
     * Profile whose settings back the next save. The profile spinner listener sets it, and the
     * updateStatusLiveData observer replaces it with customProfile. saveUserPreference posts
     * nothing while it is null.
     */
    private var selectedProfile: TripPreference? = null
    /**
     * Entry appended to the profile list under the custom label. onViewCreated first builds it
     * with only a label. It is rebuilt from selectedProfile's settings each time
     * updateStatusLiveData emits true.
     */
    private var customProfile: TripPreference? = null

    /**
     * The adapters are fragment fields rather than part of the binding, so they keep their items
     * when the view is recreated; bindAdapters reattaches them to the spinners of each new view.
     */
    private val tripPreferenceAdapter: ItemListAdapter<TripPreferenceType> = ItemListAdapter()
    /**
     * setModalityItems gives this adapter and secondModalityAdapter the same list, so a given mode
     * sits at the same position in both.
     */
    private val modalityAdapter: ItemListAdapter<TransportModeFilter> = ItemListAdapter()
    /**
     * Each duration adapter gets its own list from createDurationItems, so position 1 means ten
     * minutes in both.
     */
    private val durationAdapter: ItemListAdapter<PreferenceDurationType> = ItemListAdapter()
    private val secondModalityAdapter: ItemListAdapter<TransportModeFilter> = ItemListAdapter()
    private val secondDurationAdapter: ItemListAdapter<PreferenceDurationType> = ItemListAdapter()
    private val speedAdapter: ItemListAdapter<PreferenceSpeedType> = ItemListAdapter()
    private val profileAdapter: ItemListAdapter<ProfilType> = ItemListAdapter()

    /**
     * Pattern for the visible date text: a time of 14:05 renders as "14h05", after the day, month
     * and year and a dash. dateFormat uses the same pattern without the dash and only feeds the
     * content description.
     */
    private val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy - HH'h'mm", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH'h'mm", Locale.getDefault())
    /**
     * Order and filter type of each mode from modalitiesLiveData; buildSelectedFilters turns
     * selected grid types into these entries for the save.
     */
    private val modalities: MutableList<TransportModeFilter> = mutableListOf()
    /**
     * Profiles from profileDetailsLiveData with customProfile appended last. The profile spinner
     * listener looks up the chosen name here by label.
     */
    private val profiles: MutableList<TripPreference> = mutableListOf()
    /**
     * Unconverted modality records from modalitiesLiveData. The profile listener reads their order
     * to map outbound options to filter types, and the whole list is passed to postProfile.
     */
    private val rawModalities: MutableList<TransportModeFile> = mutableListOf()

    /**
     * viewModel() scopes these two view models to this fragment. sharedViewModel() returns the
     * TravelSearchViewModel scoped to the activity, which carries search flags and the carpool
     * preference out of this screen.
     */
    private val preferenceViewModel: PreferenceViewModel by viewModel()
    private val loadingViewModel: LoadingViewModel by viewModel()
    private val sharedViewModel: TravelSearchViewModel by sharedViewModel()
    /**
     * Null between onDestroyView and the next onCreateView, so every view access goes through a
     * safe call and does nothing while no view exists.
     */
    private val binding get() = _binding
    private var _binding: PreferencesBinding? = null
    /**
     * Last position each spinner listener has seen since the previous resetPositions. A value of
     * -1 means there is no baseline yet, so the next selection on that spinner is not treated as
     * an edit.
     */
    private var speedPosition = -1
    private var tripPreferencePosition = -1
    private var startModalityPosition = -1
    private var endModalityPosition = -1
    private var startDurationPosition = -1
    private var endDurationPosition = -1

    // Last two selected profile names, most recent first
    private var profileHistory = mutableListOf<String>()
    /**
     * Requests a switch to the custom profile unless getSelectedProfileName already returns the
     * custom label. Callers pass the listener's selected flag, so the request is made only when
     * that flag is true. The updateStatusLiveData observer performs the switch.
     */
    private fun markCustomIfEdited(modality: Boolean) {
        if (getSelectedProfileName() == getString(R.string.msg_spinner_profil_custom)) {
            return
        }
        if (modality) {
            preferenceViewModel.updateStatusLiveData.value = true
        }
    }

    /**
     * Reads profileHistory, which pushProfileHistory keeps newest first. With one name it returns
     * that name, and with two it returns the older one. After choosing A then B the list is [B, A]
     * and the result is A. An empty list gives null, which never equals the custom label.
     */
    private fun getSelectedProfileName(): String? {
        return when (profileHistory.size) {
            1 -> profileHistory[0]
            2 -> profileHistory[1]
            else -> null
        }
    }

    /**
     * Called when the form switches to the custom profile. Afterwards, the next callback on each
     * tracked spinner only records its position and clears profileHistory instead of counting as
     * an edit.
     */
    private fun resetPositions() {
        speedPosition = -1
        tripPreferencePosition = -1
        startModalityPosition = -1
        endModalityPosition = -1
        startDurationPosition = -1
        endDurationPosition = -1
    }

    /**
     * Factory with no arguments; the fragment reads nothing from a Bundle.
     */
    companion object {
        fun newInstance(): PreferenceFragment = PreferenceFragment()
    }


    /**
     * Adapter for the filter grid. Each tap on a tile goes through onFilterClick below before the
     * tile is toggled.
     */
    private val filterAdapter: TravelPrefFilterAdapter = object : TravelPrefFilterAdapter() {

        // When the tapped filter is already selected, each mode spinner whose current value has
        // that type goes back to position 0 and its duration to position 1. Position 0 is the
        // no-preference entry that travelModalitiesLiveData puts first, and position 1 is ten
        // minutes. For example, tapping a selected BUS while only the start spinner shows BUS
        // resets the start pair and leaves the end pair alone.
        override fun onFilterClick(filter: TravelPrefFilterDetail) {
            if (filter.filterType in getSelectedFilters()) {
                val firstSelected = modalityAdapter.getSelectedValue()
                val secondSelected = secondModalityAdapter.getSelectedValue()
                if (firstSelected?.filterType == filter.filterType) {
                    binding?.modeTransportStartSpinner?.setSelectionSilently(0, true)
                    binding?.dureeMaximaleStartSpinner?.setSelectionSilently(1, true)
                }
                if (secondSelected?.filterType == filter.filterType) {
                    binding?.modeTransportEndSpinner?.setSelectionSilently(0, true)
                    binding?.dureeMaximaleEndSpinner?.setSelectionSilently(1, true)
                }
            }
            // Every tap counts as an edit, whether it selects or deselects, so the
            // updateStatusLiveData observer switches the form to the custom profile.
            toggleFilter(filter)
            preferenceViewModel.updateStatusLiveData.value = true
        }

    }


    /**
     * attachToRoot is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PreferencesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // filterAdapter is a fragment field and outlives the view, so detaching it stops the
        // adapter from holding the old RecyclerView. Clearing _binding turns all later binding
        // calls into no-ops.
        _binding?.prefRecyclerView?.adapter = null
        _binding = null
    }

    /**
     * Leaving the screen turns search back on in the shared view model, whether or not a save
     * happened.
     */
    override fun onPause() {
        super.onPause()
        sharedViewModel.isSearchEnabled = true
    }

    /**
     * Setup order matters. The toolbar becomes the support action bar before setupToolbar reads
     * supportActionBar. Spinner items are filled before bindAdapters selects position 1 of the
     * durations. Listeners are attached after the adapters, and the observers come last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.setSupportActionBar(binding?.prefToolbar)
        setupToolbar()
        setupFilterList()
        populateAdapters()
        bindSearchButton()
        bindToggleListeners()
        bindAdapters()
        setupSpinnerListeners()
        observeViewModel()
        binding?.prefToolbar?.setNavigationOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }
        // This assignment comes after observeViewModel, but LiveData only delivers to observers
        // once the view lifecycle is started. The profileDetailsLiveData observer therefore
        // already sees this label-only custom entry.
        customProfile = TripPreference(
            label = getString(R.string.msg_spinner_profil_custom)
        )

        // When the data is already loaded, stored preferences are requested at once. Otherwise
        // loading starts, and the loadingComplete observer requests the preferences when it
        // finishes.
        if (loadingViewModel.isPreferenceReady()) {
            reloadPreferences()
        } else {
            loadingViewModel.loadData(connectivityViewModel.hasNetwork)
        }
    }

    /**
     * Checking a box selects the personal vehicle filter (VELO or VOITURE) and deselects its
     * self-service counterpart if it is selected. Unchecking changes no filter. These change
     * listeners also fire when the userPreferenceLiveData observer sets isChecked in code.
     */
    private fun bindToggleListeners() {
        binding?.let {
            it.cycleOwnerCheckBox.setOnCheckedChangeListener { _, isChecked ->
                val velo = TravelPrefFilterDetail(
                    R.string.title_filter_velo,
                    getString(R.string.content_description_velo),
                    R.drawable.velo_mode_selected,
                    TravelPrefFilterType.VELO
                )
                val veloService = TravelPrefFilterDetail(
                    R.string.title_filter_velo_libre_service,
                    getString(R.string.content_description_velo_libre_service),
                    R.drawable.velo_libreservice_mode_selected,
                    TravelPrefFilterType.VELO_LIBRE_SERVICE
                )
                // Both guards read the current selection before toggling, so these toggles only
                // add VELO or remove VELO_LIBRE_SERVICE, never the reverse.
                if (isChecked && velo.filterType !in filterAdapter.getSelectedFilters()) {
                    filterAdapter.toggleFilter(velo)
                }
                if (isChecked && veloService.filterType in filterAdapter.getSelectedFilters()) {
                    filterAdapter.toggleFilter(veloService)
                }

            }

            it.carOwnerCheckBox.setOnCheckedChangeListener { _, isChecked ->
                val voiture = TravelPrefFilterDetail(
                    R.string.title_filter_voiture,
                    getString(R.string.content_description_voiture),
                    R.drawable.voiture_mode_selected,
                    TravelPrefFilterType.VOITURE
                )
                val voitureService = TravelPrefFilterDetail(
                    R.string.title_filter_voiture_libre_service,
                    getString(R.string.content_description_voiture_libre_service),
                    R.drawable.voiture_libreservice_mode_selected,
                    TravelPrefFilterType.VOITURE_LIBRE_SERVICE
                )
                // Same rule for the car box: VOITURE is added if missing and VOITURE_LIBRE_SERVICE
                // is removed if present.
                if (isChecked && voiture.filterType !in filterAdapter.getSelectedFilters()) {
                    filterAdapter.toggleFilter(voiture)
                }
                if (isChecked && voitureService.filterType in filterAdapter.getSelectedFilters()) {
                    filterAdapter.toggleFilter(voitureService)
                }
            }

            // Click listeners run only on real taps, not when isChecked is set in code. A tap
            // therefore switches the form to the custom profile, but restoring saved preferences
            // does not.
            it.carOwnerCheckBox.setOnClickListener { _ -> preferenceViewModel.updateStatusLiveData.value = true }
            it.cycleOwnerCheckBox.setOnClickListener { _ -> preferenceViewModel.updateStatusLiveData.value = true }
        }
    }

    /**
     * Runs after populateAdapters so position 1 exists in both duration lists; createDurationItems
     * makes that position ten minutes. The value of the expression body is not used.
     */
    private fun bindAdapters() =
        binding?.let {
            it.preferenceParTrajetSpinner.adapter = tripPreferenceAdapter
            it.dureeMaximaleStartSpinner.adapter = durationAdapter
            it.dureeMaximaleStartSpinner.setSelection(1)
            it.dureeMaximaleEndSpinner.adapter = secondDurationAdapter
            it.dureeMaximaleEndSpinner.setSelection(1)
            it.vitesseDeplacementSpinner.adapter = speedAdapter
            it.travelerProfileSpinner.adapter = profileAdapter
            it.modeTransportEndSpinner.adapter = secondModalityAdapter
            it.modeTransportStartSpinner.adapter = modalityAdapter
        }

    /**
     * The six position-tracked listeners share one rule. A new position with an existing baseline
     * counts as an edit through markCustomIfEdited. The first callback after resetPositions, or a
     * repeat of the same position, only clears profileHistory. Either way the position becomes the
     * new baseline.
     */
    private fun setupSpinnerListeners() {
        // Profile spinner listener. It keeps no position baseline and handles every callback in
        // full.
        val profileListener = object : CustomSpinner.SelectionListener {
            override fun onItemChosen(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
                selected: Boolean
            ) {
                // A false value leaves the updateStatusLiveData observer idle.
                if (selected) {
                    preferenceViewModel.updateStatusLiveData.value = false
                }

                // If getItem returns null, the name stays null. It is then not pushed into the
                // history and matches no profile.
                val profile = profileAdapter.getItem(position)
                val profileName = profile?.title

                // Recorded before any lookup; markCustomIfEdited reads it back through
                // getSelectedProfileName.
                pushProfileHistory(profileName)

                // For a matched profile this becomes the complete filter selection. If no label
                // matches the name, it stays empty and setSelectedFilters clears the grid.
                val filterSelected: MutableList<TravelPrefFilterType> = mutableListOf()

                // Profiles come from profileDetailsLiveData. Until that list arrives, choosing a profile
                // changes neither filters nor spinners.
                if (profiles.isNotEmpty()) {
                    // For the custom entry only selectedProfile changes; the current filters and
                    // spinners stay as they are.
                    if (profileName == getString(R.string.msg_spinner_profil_custom)) {
                        profiles.forEach {
                            if (it.label == profileName) {
                                selectedProfile = it
                            }
                        }

                        return
                    }
                    // Matching is by label. If several profiles share a label, each one is applied
                    // in turn and the last sets the spinners and selectedProfile, while
                    // filterSelected collects modes from all of them.
                    profiles.forEach { tripPreference ->
                        if (tripPreference.label == profileName) {
                            // A return-trip profile adds the SCHOOL filter.
                            if (tripPreference.isReturnTrip) {
                                filterSelected.add(TravelPrefFilterType.SCHOOL)
                            }

                            selectedProfile = tripPreference
                            // Each outbound option's second value is matched against a raw
                            // modality's order to find its filter type, and options with no
                            // matching order add nothing. For example, an option whose second
                            // value is 3 adds the filter type of the raw modality with order 3.
                            tripPreference.outboundOptions.forEach { option ->
                                val type = rawModalities.firstOrNull {
                                    it.order == option.second
                                }?.filterType
                                if (type != null) {
                                    filterSelected.add(type)
                                }
                            }
                            applyTripPreference(tripPreference)
                            // Runs after applyTripPreference, so speed and both durations end with
                            // the values set here, and a modality spinner only when the profile has
                            // no mode for it. The trip preference spinner keeps what
                            // applyTripPreference chose.
                            applyProfileDefaults(tripPreference)
                        }
                    }
                    // Replaces the whole grid selection rather than adding to it.
                    filterAdapter.setSelectedFilters(filterSelected)
                }
            }
        }
        // Start transport-mode listener. Besides the shared edit rule, it makes sure the chosen
        // mode is also selected in the filter grid.
        val startModalityListener = object : CustomSpinner.SelectionListener {
            override fun onItemChosen(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
                selected: Boolean
            ) {
                if (startModalityPosition != position && startModalityPosition != -1) {
                    markCustomIfEdited(selected)
                } else {
                    profileHistory.clear()
                }
                startModalityPosition = position
                val filterSelected = modalityAdapter.getValueAt(position)
                val selectedFilters = filterAdapter.getSelectedFilters()
                // This only ever adds: if the chosen mode's type is not selected yet, the grid
                // tile of that type is toggled on. setupFilterList creates no NO_PREF tile, so
                // choosing the no-preference entry toggles nothing.
                if (filterSelected?.filterType !in selectedFilters) {
                    val filter = filterAdapter.getFilterItems().firstOrNull {
                        it.filterType == filterSelected?.filterType
                    }
                    if (filter != null) filterAdapter.toggleFilter(filter)
                }
            }
        }
        // End transport-mode listener; it mirrors the start listener but reads
        // secondModalityAdapter and keeps its own baseline.
        val endModalityListener = object : CustomSpinner.SelectionListener {
            override fun onItemChosen(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
                selected: Boolean
            ) {
                if (endModalityPosition != position && endModalityPosition != -1) {
                    markCustomIfEdited(selected)
                } else {
                    profileHistory.clear()
                }
                endModalityPosition = position
                val filterSelected = secondModalityAdapter.getValueAt(position)
                val selectedFilters = filterAdapter.getSelectedFilters()
                if (filterSelected?.filterType !in selectedFilters) {
                    val filter = filterAdapter.getFilterItems().firstOrNull {
                        it.filterType == filterSelected?.filterType
                    }
                    if (filter != null) filterAdapter.toggleFilter(filter)
                }
            }
        }
        // The trip preference, both duration and speed listeners only apply the shared edit rule;
        // they do not touch the filter grid.
        val tripPreferenceListener = object : CustomSpinner.SelectionListener {
            override fun onItemChosen(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
                selected: Boolean
            ) {
                if (tripPreferencePosition != position && tripPreferencePosition != -1) {
                    markCustomIfEdited(selected)
                } else {
                    profileHistory.clear()
                }
                tripPreferencePosition = position
            }
        }
        val startDurationListener = object : CustomSpinner.SelectionListener {
            override fun onItemChosen(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
                selected: Boolean
            ) {
                if (startDurationPosition != position && startDurationPosition != -1) {
                    markCustomIfEdited(selected)
                } else {
                    profileHistory.clear()
                }
                startDurationPosition = position
            }
        }
        val endDurationListener = object : CustomSpinner.SelectionListener {
            override fun onItemChosen(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
                selected: Boolean
            ) {
                if (endDurationPosition != position && endDurationPosition != -1) {
                    markCustomIfEdited(selected)
                } else {
                    profileHistory.clear()
                }
                endDurationPosition = position
            }
        }
        val speedListener = object : CustomSpinner.SelectionListener {
            override fun onItemChosen(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
                selected: Boolean
            ) {
                if (speedPosition != position && speedPosition != -1) {
                    markCustomIfEdited(selected)
                } else {
                    profileHistory.clear()
                }
                speedPosition = position
            }
        }
        // Attached after bindAdapters, through CustomSpinner's setOnItemSelectedListener, which
        // takes a SelectionListener.
        binding?.modeTransportStartSpinner?.setOnItemSelectedListener(startModalityListener)
        binding?.dureeMaximaleStartSpinner?.setOnItemSelectedListener(startDurationListener)
        binding?.modeTransportEndSpinner?.setOnItemSelectedListener(endModalityListener)
        binding?.dureeMaximaleEndSpinner?.setOnItemSelectedListener(endDurationListener)
        binding?.preferenceParTrajetSpinner?.setOnItemSelectedListener(tripPreferenceListener)
        binding?.travelerProfileSpinner?.setOnItemSelectedListener(profileListener)
        binding?.vitesseDeplacementSpinner?.setOnItemSelectedListener(speedListener)
    }

    /**
     * Keeps at most two names, newest at index 0. Starting from an empty list, pushing A gives
     * [A], then B gives [B, A], then C gives [C, B]. A null name leaves the list unchanged. The
     * empty else branch covers sizes above two, which these branches never produce.
     */
    private fun pushProfileHistory(profileName: String?) {
        profileName?.let {
            when (profileHistory.size) {
                0 -> profileHistory.add(profileName)
                1 -> {
                    val first = profileHistory[0]
                    profileHistory.add(1, first)
                    profileHistory[0] = profileName
                }
                2 -> {
                    val first = profileHistory[0]
                    profileHistory[1] = first
                    profileHistory[0] = profileName
                }
                else -> {}
            }
        }
    }

    /**
     * Resets what a profile leaves open. Speed goes to NORMAL. A mode spinner goes to no
     * preference when the profile has no inbound options (start) or no transfer stops (end). Both
     * durations go to position 1, ten minutes. The end spinner's index is looked up in
     * modalityAdapter, which holds the same list as secondModalityAdapter.
     */
    private fun applyProfileDefaults(profile: TripPreference) {
        binding?.vitesseDeplacementSpinner?.setSelectionSilently(
            speedAdapter.indexOfItem(
                SpinnerInformation(
                    getString(R.string.msg_spinner_normal),
                    getString(R.string.msg_spinner_normal),
                    PreferenceSpeedType.NORMAL
                )
            ), false
        )
        if (profile.inboundOptions.isEmpty()) binding?.modeTransportStartSpinner?.setSelectionSilently(
            modalityAdapter.indexOfItem(
                SpinnerInformation(
                    getString(R.string.msg_spinner_no_pref),
                    getString(R.string.msg_spinner_no_pref),
                    TransportModeFilter(0, TravelPrefFilterType.NO_PREF)
                )
            ), false
        )
        if (profile.transferStops.isEmpty()) binding?.modeTransportEndSpinner?.setSelectionSilently(
            modalityAdapter.indexOfItem(
                SpinnerInformation(
                    getString(R.string.msg_spinner_no_pref),
                    getString(R.string.msg_spinner_no_pref),
                    TransportModeFilter(0, TravelPrefFilterType.NO_PREF)
                )
            ), false
        )
        // The durations are set with plain setSelection, unlike the other spinners in this method.
        binding?.dureeMaximaleStartSpinner?.setSelection(1)
        binding?.dureeMaximaleEndSpinner?.setSelection(1)
    }


    /**
     * Moves the trip preference spinner to the item matching the profile's preference name. Each
     * mode spinner moves to the item matching the end value of its first option. Names outside the
     * seven handled below keep the no-preference item. End values other than 0, 1, 2 and 4 leave
     * that spinner where it was.
     */
    private fun applyTripPreference(pref: TripPreference) {

        // Kept when the preference name matches none of the branches below, for example NO_PREF.
        var tripPrefItem = SpinnerInformation(
            getString(R.string.msg_spinner_no_pref),
            getString(R.string.msg_spinner_no_pref),
            TripPreferenceType.NO_PREF
        )

        // These items carry the order numbers 0, 1, 2 and 4 that the end values below are compared
        // against.
        val defaultTransportInformation = SpinnerInformation(
            getString(R.string.msg_spinner_no_pref),
            getString(R.string.msg_spinner_no_pref),
            TransportModeFilter(0, TravelPrefFilterType.NO_PREF)
        )

        val walkTransportInformation = SpinnerInformation(
            getString(R.string.label_web_service_modality_pieton_translation),
            getString(R.string.label_web_service_modality_pieton_translation),
            TransportModeFilter(1, TravelPrefFilterType.WALK)
        )
        val bikeTransportInformation = SpinnerInformation(
            getString(R.string.label_web_service_modality_bike_translation),
            getString(R.string.label_web_service_modality_bike_translation),
            TransportModeFilter(2, TravelPrefFilterType.VELO)
        )


        val carTransportInformation = SpinnerInformation(
            getString(R.string.label_web_service_modality_car_translation),
            getString(R.string.label_web_service_modality_car_translation),
            TransportModeFilter(4, TravelPrefFilterType.VOITURE)
        )

        // Compares the enum's name as a string, mapping each of the seven listed names to its
        // spinner label.
        when (pref.preference.name) {
            "CHEAPEST" -> tripPrefItem = SpinnerInformation(
                getString(R.string.msg_spinner_cheaper),
                getString(R.string.msg_spinner_cheaper),
                TripPreferenceType.CHEAPEST
            )

            "START_EARLIER" -> tripPrefItem = SpinnerInformation(
                getString(R.string.msg_spinner_earlier),
                getString(R.string.msg_spinner_earlier),
                TripPreferenceType.START_EARLIER
            )

            "LESS_CHANGE" -> tripPrefItem = SpinnerInformation(
                getString(R.string.msg_spinner_changeless),
                getString(R.string.msg_spinner_changeless),
                TripPreferenceType.LESS_CHANGE
            )

            "FASTEST" -> tripPrefItem = SpinnerInformation(
                getString(R.string.msg_spinner_faster),
                getString(R.string.msg_spinner_faster),
                TripPreferenceType.FASTEST
            )

            "ECOLOGICAL" -> tripPrefItem = SpinnerInformation(
                getString(R.string.msg_spinner_ecolo),
                getString(R.string.msg_spinner_ecolo),
                TripPreferenceType.ECOLOGICAL
            )

            "PMR" -> tripPrefItem = SpinnerInformation(
                getString(R.string.msg_spinner_accessible),
                getString(R.string.msg_spinner_accessible),
                TripPreferenceType.PMR
            )

            "COOLEST" -> tripPrefItem = SpinnerInformation(
                getString(R.string.msg_spinner_coolest),
                getString(R.string.msg_spinner_coolest),
                TripPreferenceType.COOLEST
            )
        }

        // The trip preference spinner moves even when the name falls through to the default, so a
        // profile always replaces the previous trip preference.
        binding?.preferenceParTrajetSpinner?.setSelectionSilently(
            tripPreferenceAdapter.indexOfItem(tripPrefItem),
            false
        )

        // The start spinner follows the first inbound option and the end spinner the first
        // transfer stop; later entries are ignored. For example, a first inbound option with end 2
        // selects the bike item TransportModeFilter(2, VELO).
        if (!pref.inboundOptions.isEmpty()) {
            when (pref.inboundOptions.first().end) {
                0 -> binding?.modeTransportStartSpinner?.setSelectionSilently(modalityAdapter.indexOfItem(defaultTransportInformation), false)
                1 -> binding?.modeTransportStartSpinner?.setSelectionSilently(modalityAdapter.indexOfItem(walkTransportInformation), false)
                2 -> binding?.modeTransportStartSpinner?.setSelectionSilently(modalityAdapter.indexOfItem(bikeTransportInformation), false)
                4 -> binding?.modeTransportStartSpinner?.setSelectionSilently(modalityAdapter.indexOfItem(carTransportInformation), false)
            }

        }
        if (!pref.transferStops.isEmpty()) {
            when (pref.transferStops.first().end) {
                0 -> binding?.modeTransportEndSpinner?.setSelectionSilently(secondModalityAdapter.indexOfItem(defaultTransportInformation), false)
                1 -> binding?.modeTransportEndSpinner?.setSelectionSilently(secondModalityAdapter.indexOfItem(walkTransportInformation), false)
                2 -> binding?.modeTransportEndSpinner?.setSelectionSilently(secondModalityAdapter.indexOfItem(bikeTransportInformation), false)
                4 -> binding?.modeTransportEndSpinner?.setSelectionSilently(secondModalityAdapter.indexOfItem(carTransportInformation), false)
            }
        }
    }

    /**
     * Shows the up arrow. The rabattement title toggles the discount panel, and the date-time area
     * opens the date dialog.
     */
    private fun setupToolbar() {
        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding?.rabattementTitleLayout?.setOnClickListener { toggleDiscountPanel() }
        binding?.startAndEndTimeLayout?.setOnClickListener { onDateTimeClicked() }
    }

    /**
     * Clears the tiles before adding them, so calling this again on a new view does not duplicate
     * them. The order of the list is the grid order. Without a context no tiles are added and the
     * grid is not set up.
     */
    private fun setupFilterList() {
        filterAdapter.travelPrefFilter.clear()
        context?.let { ctx ->
            filterAdapter.travelPrefFilter.addAll(
                listOf(
                    TravelPrefFilterDetail(
                        R.string.title_filter_train_two_lines,
                        getString(R.string.content_description_ter),
                        R.drawable.train_ter_mode_selected,
                        TravelPrefFilterType.TER
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_bus_only,
                        getString(R.string.content_description_bus),
                        R.drawable.bus_mode_selected,
                        TravelPrefFilterType.BUS
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_metro,
                        getString(R.string.content_description_metro),
                        R.drawable.metro_mode_selected,
                        TravelPrefFilterType.METRO
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_tram,
                        getString(R.string.content_description_tram),
                        R.drawable.tram_mode_selected,
                        TravelPrefFilterType.TRAM
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_covoiturage_two_lines,
                        getString(R.string.content_description_covoiture),
                        R.drawable.covoiturage_mode_selected,
                        TravelPrefFilterType.COVOITURE
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_voiture,
                        getString(R.string.content_description_voiture),
                        R.drawable.voiture_mode_selected,
                        TravelPrefFilterType.VOITURE
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_walk,
                        getString(R.string.content_description_walk),
                        R.drawable.walk_mode_selected,
                        TravelPrefFilterType.WALK
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_velo,
                        getString(R.string.content_description_velo),
                        R.drawable.velo_mode_selected,
                        TravelPrefFilterType.VELO
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_ship_two_lines,
                        getString(R.string.content_description_ship),
                        R.drawable.ship_mode_selected,
                        TravelPrefFilterType.SHIP
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_voiture_libre_service,
                        getString(R.string.content_description_voiture_libre_service),
                        R.drawable.voiture_libreservice_mode_selected,
                        TravelPrefFilterType.VOITURE_LIBRE_SERVICE
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_velo_libre_service,
                        getString(R.string.content_description_velo_libre_service),
                        R.drawable.velo_libreservice_mode_selected,
                        TravelPrefFilterType.VELO_LIBRE_SERVICE
                    ),
                    TravelPrefFilterDetail(
                        R.string.title_filter_scolaire,
                        getString(R.string.content_description_scolaire),
                        R.drawable.selector_mode_scolaire,
                        TravelPrefFilterType.SCHOOL
                    )
                )
            )

            binding?.prefRecyclerView?.apply {
                setHasFixedSize(true)
                adapter = filterAdapter
                // Four columns, so the twelve tiles fill three rows.
                layoutManager = GridLayoutManager(ctx, 4)
                // Puts the dimension offset around every tile.
                addItemDecoration(ItemOffsetDecoration(ctx, R.dimen.offset_item_filter_recycler_view))
            }


        }
        binding?.let {
            // With nested scrolling off, drags over the grid scroll the enclosing container
            // instead of being taken by the RecyclerView.
            ViewCompat.setNestedScrollingEnabled(it.prefRecyclerView, false)
        }
    }


    /**
     * Fills the spinners whose items are fixed; observers fill the modality and profile spinners
     * later. clearExisting replaces earlier items, so recreating the view does not duplicate them.
     * NO_PREF is position 0 of the trip list, and NORMAL is position 0 of the speed list.
     */
    private fun populateAdapters() {
        tripPreferenceAdapter.setItems(
            listOf(
                SpinnerInformation(
                    getString(TripPreferenceType.NO_PREF.label),
                    getString(TripPreferenceType.NO_PREF.contentDescriptionLabel),
                    TripPreferenceType.NO_PREF
                ),
                SpinnerInformation(
                    getString(TripPreferenceType.FASTEST.label),
                    getString(TripPreferenceType.FASTEST.contentDescriptionLabel),
                    TripPreferenceType.FASTEST
                ),
                SpinnerInformation(
                    getString(TripPreferenceType.START_EARLIER.label),
                    getString(TripPreferenceType.START_EARLIER.contentDescriptionLabel),
                    TripPreferenceType.START_EARLIER
                ),
                SpinnerInformation(
                    getString(TripPreferenceType.LESS_CHANGE.label),
                    getString(TripPreferenceType.LESS_CHANGE.contentDescriptionLabel),
                    TripPreferenceType.LESS_CHANGE
                ),
                SpinnerInformation(
                    getString(TripPreferenceType.ECOLOGICAL.label),
                    getString(TripPreferenceType.ECOLOGICAL.contentDescriptionLabel),
                    TripPreferenceType.ECOLOGICAL
                ),
                SpinnerInformation(
                    getString(TripPreferenceType.CHEAPEST.label),
                    getString(TripPreferenceType.CHEAPEST.contentDescriptionLabel),
                    TripPreferenceType.CHEAPEST
                ),
                SpinnerInformation(
                    getString(TripPreferenceType.COOLEST.label),
                    getString(TripPreferenceType.COOLEST.contentDescriptionLabel),
                    TripPreferenceType.COOLEST
                ),
                SpinnerInformation(
                    getString(TripPreferenceType.PMR.label),
                    getString(TripPreferenceType.PMR.contentDescriptionLabel),
                    TripPreferenceType.PMR
                )
            ),
            clearExisting = true
        )

        speedAdapter.setItems(
            listOf(
                SpinnerInformation(
                    getString(R.string.msg_spinner_normal),
                    getString(R.string.msg_spinner_normal),
                    PreferenceSpeedType.NORMAL
                ),
                SpinnerInformation(
                    getString(R.string.msg_spinner_slow),
                    getString(R.string.msg_spinner_slow),
                    PreferenceSpeedType.SLOW
                )
            ),
            clearExisting = true
        )

        // Each adapter gets a separate list built by its own call.
        durationAdapter.setItems(createDurationItems(), true)

        secondDurationAdapter.setItems(createDurationItems(), true)
    }

    /**
     * Passes preferenceViewModel into the dialog. The date text on screen is set only by the
     * dateLiveData and userPreferenceLiveData observers.
     */
    private fun onDateTimeClicked() {
        PreferenceDateTimeDialog.newInstance(preferenceViewModel).show(childFragmentManager, "dateTimeDialog")
    }

    private fun bindSearchButton() {
        binding?.savePrefsButton?.setOnClickListener { onSearchClicked() }
    }

    /**
     * One item per PreferenceDurationType in declaration order, labelled 5 × (index + 1) minutes:
     * index 0 gives 5, index 1 gives 10 and index 2 gives 15. The default position 1 used
     * elsewhere is therefore ten minutes, and the enum values are not consulted for the number.
     */
    private fun createDurationItems(): List<SpinnerInformation<PreferenceDurationType>> {
        return mutableListOf<SpinnerInformation<PreferenceDurationType>>().apply {
            PreferenceDurationType.values().forEachIndexed { index, type ->
                val nbMin = 5 * (index + 1)
                add(SpinnerInformation(getString(R.string.msg_spinner_min, nbMin), getString(R.string.content_description_min, nbMin), type))

            }
        }
    }

    /**
     * Both mode spinners get the same list, so an index from one adapter is valid in the other.
     */
    private fun setModalityItems(list: List<SpinnerInformation<TransportModeFilter>>) {
        modalityAdapter.setItems(list, clearExisting = true)
        secondModalityAdapter.setItems(list, clearExisting = true)

    }



    /**
     * Flexible profiles become CUSTOM items and all others PUBLIC, with the label used as both
     * title and message. Input order is kept, so spinner positions line up with the profiles list.
     */
    private fun toProfileItems(profiles: List<TripPreference>): List<SpinnerInformation<ProfilType>> {
        return mutableListOf<SpinnerInformation<ProfilType>>().apply {
            profiles.forEach {
                if (it.isFlexible) {
                    add(SpinnerInformation(it.label, it.label, ProfilType.CUSTOM))
                } else {
                    add(SpinnerInformation(it.label, it.label, ProfilType.PUBLIC))
                }

            }
        }.toList()
    }

    /**
     * When SCHOOL is selected and no mode filters are, WALK is added if modalities has it. A
     * school-only selection then yields a non-empty list and gets saved.
     */
    private fun addWalkIfNeeded(filters: MutableList<TransportModeFilter>, isSchool: Boolean) {
        if (filters.isEmpty() && isSchool) {
            modalities.firstOrNull {
                it.filterType == TravelPrefFilterType.WALK
            }?.let {
                filters.add(it)
            }
        }
    }

    private fun onSearchClicked() {
        // isSchool comes from the grid's SCHOOL tile, not from a modality.
        val (selectedFilters, isSchool) = buildSelectedFilters()
        addWalkIfNeeded(selectedFilters, isSchool)

        // An empty selection is never saved; the user gets a snackbar instead. While a save is
        // pending, the button is disabled and blank. The stepLiveData observer restores
        // it.
        if (selectedFilters.isNotEmpty()) {
            saveUserPreference(selectedFilters, isSchool)
            binding?.apply {
                postProfilePendingProgressBar.visibility = View.VISIBLE
                savePrefsButton.isEnabled = false
                savePrefsButton.text = String.empty()
            }
        } else {
            binding?.let {
                Snackbar.make(it.coordinatorLayout, R.string.msg_no_pref_selected, Snackbar.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * For each selected grid type, adds every entry in modalities with that type, provided the
     * grid has a tile of that type. For example, a grid selection of {BUS, SCHOOL} with one BUS
     * modality gives ([BUS modality], true). Selected types with no matching modality add nothing.
     */
    private fun buildSelectedFilters(): Pair<MutableList<TransportModeFilter>, Boolean> {
        var isSchool = false
        val selectedFilters = mutableListOf<TransportModeFilter>()
        filterAdapter.getSelectedFilters().forEach { filterType ->
            if (filterType == TravelPrefFilterType.SCHOOL) {
                isSchool = true
            }
            modalities.forEach { modality ->
                if (filterType == modality.filterType && filterAdapter.getFilterItems().any { it.filterType == filterType }) {
                    selectedFilters.add(modality)
                }
            }
        }
        return Pair(selectedFilters, isSchool)
    }

    /**
     * Builds a UserPreference from every spinner and checkbox and posts it. The chain of lets
     * builds and posts nothing if any of these is null: the profile spinner's selected item, the
     * binding, any spinner item or selectedProfile.
     */
    private fun saveUserPreference(selectedFilters: MutableList<TransportModeFilter>, isSchool: Boolean) {
        profileAdapter.getSelectedItem()?.let { profileItem ->
            val maxTransfer = userPreference?.maximumTransferByTrip ?: 0
            // Transfer limits are not editable on this screen; they come from the last known
            // preference, or 0 when there is none.
            val transferWaitingTime = userPreference?.raisonableTransferWaitingTime ?: 0
            // Chosen from isFlexible in the same way as toProfileItems.
            val profilType = if (selectedProfile?.isFlexible == true) ProfilType.CUSTOM else ProfilType.PUBLIC

            // Starts with the profile's passenger count. The profileIdLiveData observer later
            // overwrites travelerCount with the value it receives.
            val theProfile = TravelerProfile(selectedProfile?.passengerCount, profilType)

            binding?.let { b ->

                val tripPref = tripPreferenceAdapter.getItem(b.preferenceParTrajetSpinner.selectedItemPosition)
                tripPref?.let { pref ->
                    val startTransportMode = modalityAdapter.getItem(b.modeTransportStartSpinner.selectedItemPosition)
                    startTransportMode?.let { mode ->
                        val startDuration = durationAdapter.getItem(b.dureeMaximaleStartSpinner.selectedItemPosition)
                        startDuration?.let { duration ->
                            val endTransportMode = secondModalityAdapter.getItem(b.modeTransportEndSpinner.selectedItemPosition)
                            endTransportMode?.let { endMode ->
                                val endDuration = secondDurationAdapter.getItem(b.dureeMaximaleEndSpinner.selectedItemPosition)
                                endDuration?.let { endDur ->
                                    val speed = speedAdapter.getItem(b.vitesseDeplacementSpinner.selectedItemPosition)
                                    speed?.let { s ->
                                        selectedProfile?.let { profile ->
                                            userPreference = UserPreference(preferenceViewModel.isEditable,
                                                preferenceViewModel.date, selectedFilters,
                                                pref, SpinnerInformation(profileItem.title, profileItem.message, theProfile),
                                                mode, duration, endMode, endDur, s,
                                                b.cycleOwnerCheckBox.isChecked, maxTransfer, transferWaitingTime, b.carOwnerCheckBox.isChecked, isSchool)
                                            // userPreference is assigned before postProfile so
                                            // that the profileIdLiveData observer finds it. The
                                            // non-null assertions hold because it was set just
                                            // above.
                                            preferenceViewModel.postProfile(userPreference!!, rawModalities, profile, profile.isFlexible)
                                            // The shared view model receives the same preference
                                            // straight away, without waiting for the save result.
                                            sharedViewModel.updateCarpoolPreference(userPreference!!)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view and is registered
     * again on the next onViewCreated.
     */
    private fun observeViewModel() {
        // A null date hides the label. Otherwise the visible text uses dateTimeFormat and the
        // content description uses dateFormat. isEditable chooses between the start and arrival
        // wording.
        preferenceViewModel.dateLiveData.observe(viewLifecycleOwner) { dateTime ->
            binding?.let { b ->
                if (dateTime != null) {
                    b.dateTimeTextView.visibility = View.VISIBLE
                    b.dateTimeTextView.text =
                        if (preferenceViewModel.isEditable) {
                            getString(R.string.label_start_date, dateTimeFormat.format(dateTime))
                        } else {
                            getString(R.string.label_arrival_date, dateTimeFormat.format(dateTime))
                        }
                    b.dateTimeTextView.contentDescription =
                        if (preferenceViewModel.isEditable) {
                            getString(R.string.label_start_date, dateFormat.format(dateTime))
                        } else {
                            getString(R.string.label_arrival_date, dateFormat.format(dateTime))
                        }
                } else {
                    b.dateTimeTextView.visibility = View.GONE
                }
            }
        }

        // Acts only on true. It re-enables search and hands the saved date to auto search. Filter
        // visibility and maxSearch follow isEditable, and then the activity navigates back.
        preferenceViewModel.saveStatusLiveData.observe(viewLifecycleOwner) {
            if (it) {
                sharedViewModel.isSearchEnabled = true
                sharedViewModel.setAutoSearch(preferenceViewModel.date)
                sharedViewModel.isFiltersVisible = preferenceViewModel.isEditable
                sharedViewModel.maxSearch = preferenceViewModel.isEditable
                (activity as MainActivity?)?.handleBackNavigation()
            }
        }

        // Second step of a save: writes the received id into the traveler count and stores the
        // whole preference. Nothing happens when no preference has been built or loaded.
        preferenceViewModel.profileIdLiveData.observe(viewLifecycleOwner) { profileId ->
            val userPref = userPreference
            if (userPref != null) {
                userPref.travelerProfile.value.travelerCount = profileId
                preferenceViewModel.savePreferences(userPref)
            }
        }

        // Restores a saved preference into the widgets. Filters are set before the checkboxes,
        // whose change listeners may then add VELO or VOITURE and drop their self-service
        // counterparts on top of the saved filters. userPreference is replaced even when the value
        // is null.
        preferenceViewModel.userPreferenceLiveData.observe(viewLifecycleOwner) { loadedPreference ->
            if (loadedPreference != null) {
                // The grid selection is rebuilt from the saved modes' types, plus SCHOOL when the
                // preference is school restricted.
                val startFilters: MutableList<TravelPrefFilterType> = mutableListOf()
                loadedPreference.transportModeFilters.forEach { startFilters.add(it.filterType) }

                if (loadedPreference.schoolRestricted) {
                    startFilters.add(TravelPrefFilterType.SCHOOL)
                }

                filterAdapter.setSelectedFilters(startFilters)

                binding?.preferenceParTrajetSpinner?.setSelectionSilently(
                    tripPreferenceAdapter.indexOfItem(loadedPreference.tripPreference), false)

                binding?.travelerProfileSpinner?.setSelectionSilently(
                    profileAdapter.indexOfItem(SpinnerInformation(loadedPreference.travelerProfile.title, loadedPreference.travelerProfile.message, loadedPreference.travelerProfile.value.profilType)), false)

                binding?.modeTransportStartSpinner?.setSelectionSilently(
                    modalityAdapter.indexOfItem(loadedPreference.transportModeStart), false)

                binding?.dureeMaximaleStartSpinner?.setSelectionSilently(
                    durationAdapter.indexOfItem(loadedPreference.maximumDurationStart), false)

                binding?.modeTransportEndSpinner?.setSelectionSilently(
                    secondModalityAdapter.indexOfItem(loadedPreference.transportModeEnd), false)

                binding?.dureeMaximaleEndSpinner?.setSelectionSilently(
                    secondDurationAdapter.indexOfItem(loadedPreference.maximumDurationEnd), false)

                binding?.vitesseDeplacementSpinner?.setSelectionSilently(
                    speedAdapter.indexOfItem(loadedPreference.movementSpeed), false)

                binding?.let {
                    it.cycleOwnerCheckBox.isChecked = loadedPreference.cycleOwner
                    it.carOwnerCheckBox.isChecked = loadedPreference.carOwner
                }
                // A saved date already in the past is replaced with the current time. The new time
                // is what is shown, stored in the preference and passed to setDate.
                if (loadedPreference.dateTime.before(Calendar.getInstance().time)) {
                    loadedPreference.dateTime = Date()
                }

                val now = loadedPreference.dateTime

                binding?.let { b ->
                    b.dateTimeTextView.visibility = View.VISIBLE

                    b.dateTimeTextView.text =
                        if (loadedPreference.isStartOrEndDate) getString(R.string.label_start_date, dateTimeFormat.format(now))
                        else getString(R.string.label_arrival_date, dateTimeFormat.format(now))
                    b.dateTimeTextView.contentDescription =
                        if (loadedPreference.isStartOrEndDate) getString(R.string.label_start_date, dateFormat.format(now))
                        else getString(R.string.label_arrival_date, dateFormat.format(now))
                }
                // isStartOrEndDate decides whether the date is read as a departure (start label)
                // or an arrival (arrival label). The date observer applies the same rule through
                // isEditable.
                preferenceViewModel.setEditable(loadedPreference.isStartOrEndDate)
                // Giving the date to the view model keeps later saves and the dateLiveData
                // observer consistent with what is shown here.
                preferenceViewModel.setDate(now)
            }

            userPreference = loadedPreference
        }

        // rawModalities keeps the records for order lookups and postProfile, and modalities holds
        // a copy reduced to order and filter type for buildSelectedFilters. Both lists are cleared
        // first, so a new emission replaces their contents rather than appending.
        preferenceViewModel.modalitiesLiveData.observe(viewLifecycleOwner) { modes ->
            val parsed = mutableListOf<TransportModeFilter>()
            rawModalities.clear()
            rawModalities.addAll(modes)
            modes.forEach { source ->
                val temp = TransportModeFilter(source.order, source.filterType)
                parsed.add(temp)
            }

            modalities.clear()
            modalities.addAll(parsed.toList())

        }

        // The no-preference entry is always position 0, which onFilterClick resets to, and the
        // received modes follow in their received order.
        preferenceViewModel.travelModalitiesLiveData.observe(viewLifecycleOwner) { items ->
            val modalityItems = mutableListOf<SpinnerInformation<TransportModeFilter>>(
                SpinnerInformation(
                    getString(R.string.msg_spinner_no_pref),
                    getString(R.string.msg_spinner_no_pref),
                    TransportModeFilter(null, TravelPrefFilterType.NO_PREF)
                )
            )
            items.forEach {
                modalityItems.add(
                    SpinnerInformation(
                        it.name,
                        it.name,
                        TransportModeFilter(it.order, it.filterType)
                    )
                )
            }
            setModalityItems(modalityItems)
        }
        // Any non-null message resource ends a pending save for the user: the message is shown,
        // and the button that onSearchClicked blanked and disabled is restored.
        preferenceViewModel.stepLiveData.observe(viewLifecycleOwner) { messageRes ->
            if (messageRes != null) {
                binding?.let {
                    Snackbar.make(it.coordinatorLayout, messageRes, Snackbar.LENGTH_SHORT).show()
                    it.postProfilePendingProgressBar.visibility = View.GONE
                    it.savePrefsButton.isEnabled = true
                    it.savePrefsButton.text = getString(R.string.label_validate)

                }

            }
        }

        // Replaces the profile list on each emission. The custom entry is appended only if it is
        // absent, so it stays last. The spinner gets one item per profile in the same order.
        preferenceViewModel.profileDetailsLiveData.observe(viewLifecycleOwner) { loadedProfiles ->

            profiles.clear()
            profiles.addAll(loadedProfiles.toMutableList())
            if (!profiles.contains(customProfile)) {
                customProfile?.let {
                    profiles.add(it)
                }

            }
            val items = toProfileItems(profiles.toList())

            profileAdapter.setItems(items, clearExisting = true)

        }
        // Switches the form to the custom profile. customProfile becomes a copy of
        // selectedProfile's settings under the custom label, and selectedProfile then points to
        // it. The baselines are reset, and the profile spinner shows the custom item. If
        // selectedProfile is null, the existing customProfile is reused unchanged.
        preferenceViewModel.updateStatusLiveData.observe(viewLifecycleOwner) {
            if (it) {
                selectedProfile?.let { profile ->
                    customProfile = TripPreference(
                        true, false, getString(R.string.msg_spinner_profil_custom), -1,
                        profile.isPetsAllowed, profile.preference, profile.outboundOptions, profile.inboundOptions,
                        profile.transferStops, profile.minTransfers, profile.maxTransfers, profile.isSorted
                    )
                }
                selectedProfile = customProfile
                resetPositions()
                binding?.travelerProfileSpinner?.setSelectionSilently(
                    profileAdapter.indexOfItem(
                        SpinnerInformation(
                            getString(R.string.msg_spinner_profil_custom),
                            getString(R.string.msg_spinner_profil_custom),
                            ProfilType.CUSTOM
                        )
                    ), false
                )

            }
        }
        // When loading ends, preferences are reloaded if they are ready. Otherwise search is
        // re-enabled and the activity shows a download failure message.
        loadingViewModel.loadingComplete.observe(viewLifecycleOwner) {
            if (loadingViewModel.isPreferenceReady()) {
                reloadPreferences()
            } else {
                sharedViewModel.isSearchEnabled = true
                (activity as MainActivity?)?.showSnackbar(R.string.msg_pref_download_failed)
            }
        }

    }

    /**
     * The result comes back through the userPreferenceLiveData observer.
     */
    private fun reloadPreferences() {
        preferenceViewModel.loadUserPreferences()
    }

    /**
     * Shows or hides the discount panel and turns the chevron by 180 degrees. The rotation keeps
     * growing (180, 360, 540…), and after every even number of taps it looks as it did at the
     * start.
     */
    private fun toggleDiscountPanel() {
        binding?.let {
            it.rabattementLinearLayout.let { layout ->
                if (layout.visibility == View.VISIBLE) {
                    it.rabattementLinearLayout.visibility = View.GONE
                } else {
                    it.rabattementLinearLayout.visibility = View.VISIBLE
                }
                it.chevronImageView.rotation += 180
            }
        }

    }

    /**
     * Applies the same offset on all four sides of each tile, so two neighbouring tiles end up
     * twice the offset apart.
     */
    private inner class ItemOffsetDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {

        /**
         * Converts the dimension resource to whole pixels with getDimensionPixelSize.
         */
        constructor(context: Context, @DimenRes dimenId: Int) : this(context.resources.getDimensionPixelSize(dimenId))


        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Replaces whatever the superclass put into outRect.
            outRect.set(offset, offset, offset, offset)
        }
    }
}
