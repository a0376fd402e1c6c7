/*
 * Lets the user save, list and delete favorite addresses and itineraries. Typing in the address
 * field starts a search after a 600 ms pause, and the results from ItineraryAutoCompleteViewModel
 * fill the drop-down. Picking a suggestion sets selectedPlace, and the Add button sends it with
 * the typed label to FavoriteViewModel. Saved addresses and itineraries reach the two recycler
 * adapters through FavoriteViewModel live data. An itinerary refresh goes through
 * FavoriteItineraryViewModel, whose result opens the itinerary search screen. onViewCreated wires
 * views and observers before asking for data, and onDestroyView nulls the bindings, so every later
 * view access goes through safe calls.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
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

import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StopPlaceAutoComplete
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.FavoriteItineraryRecyclerViewAdapter
import com.orange.oab.smirt.presentation.adapter.StopPlaceArrayAdapter
import com.orange.oab.smirt.presentation.adapter.FavoriteListAdapter
import com.orange.oab.smirt.presentation.view.FavoriteEditDialog
import com.orange.oab.smirt.presentation.viewmodel.FavoriteItineraryViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.ItineraryAutoCompleteViewModel

import app.ui.binding.AddressFavoriteBinding
import app.ui.binding.FragmentFavoriteBinding
import app.ui.binding.FavoriteItineraryBinding

import fr.passpass.application.android.R

import app.model.Itinerary

import app.util.UiHelper

import java.util.Timer
import java.util.TimerTask

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FavoriteFragment : Fragment() {
    /**
     * Scoped to the host activity through sharedViewModel, so other fragments of the same activity
     * get this same instance.
     */
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    private val autoCompleteViewModel: ItineraryAutoCompleteViewModel by viewModel()
    /**
     * Resolved lazily with the current activity as its parameter, so the first use must happen
     * while the fragment is attached.
     */
    private val messageHelper: UiHelper by inject { parametersOf(activity) }
    private val itineraryViewModel: FavoriteItineraryViewModel by viewModel()
    /**
     * Last raw search result list, kept in the same order as the drop-down items so a clicked
     * position can be mapped back to its StartArrivalItem.
     */
    private var places: List<StartArrivalItem>? = null
    /**
     * Mirrors the label field through its TextWatcher; clearing that field resets it to an empty
     * string, not null.
     */
    private var addressLabel: String? = null
    private var selectedPlace: StartArrivalItem? = null
    private var binding: FragmentFavoriteBinding? = null
    private var mainBinding: AddressFavoriteBinding? = null
    private var itineraryBinding: FavoriteItineraryBinding? = null
    /**
     * Turned off while a picked suggestion is written into the field, so that text change does not
     * start a new search; DelayedSearchTask turns it back on.
     */
    private var searchEnabled = true
    /**
     * At most one pending search timer; each keystroke replaces it.
     */
    private var searchTimer: Timer? = null

    /**
     * Recyclerview adapter for itineraries
     */
    private val itineraryAdapter = object : FavoriteItineraryRecyclerViewAdapter() {
        override fun isConnected(): Boolean {
            // Decides whether the adapter offers itinerary actions or a login prompt.
            return favoriteViewModel.isUserConnected()
        }

        override fun onItineraryDeleteClick(holder: FavoriteItineraryRecyclerViewAdapter.ViewHolder, item: Itinerary) {
            // The loader is shown before the request starts. The holder is passed on so
            // the view model can update this row.
            holder.displayLoader(true)
            this@FavoriteFragment.favoriteViewModel.removeItinerary(item, holder)
        }

        override fun onLoginRequested() {
            (activity as? MainActivity)?.replaceFragment(ConnectionFragment.newInstance(), "ACCOUNT_TAG")
        }

        override fun onItinerarySelected(item: Itinerary) {
            (activity as? MainActivity)?.replaceFragment(ItineraryDetailFragment.create(item), "MAP_TAG")
        }

        override fun onItineraryRefreshClick(item: Itinerary) {
            // The recomputed result does not come back here; it arrives through the
            // getItineraryPair observer in observeItineraryViewModel.
            itineraryViewModel.refreshItinerary(item.duration, item.changes)
            messageHelper.showMessageWithAction(getString(R.string.toast_loading_favorite_itinerary))
        }
    }

    /**
     * Recyclerview adapter for Addresses
     */
    private val favoriteAdapter = object : FavoriteListAdapter() {
        override fun onFavoriteDeleteClick(favoriteItem: Favorite) {
            // The updated list comes back through the addressFavorites observer.
            favoriteViewModel.removeAddress(favoriteItem)
        }

        override fun onFavoriteEditClick(favoriteItem: Favorite) {
            activity?.supportFragmentManager?.let {
                // Skipped when the fragment is not attached, because there is then no activity to
                // supply a fragment manager.
                FavoriteEditDialog(favoriteItem).show(it, "DIALOG_TAG")
            }
        }

        override fun onFavoriteAlertClick(favoriteItem: Favorite) {
        }
    }

    /**
     * Auto-complete for search field
     */
    private val placeAdapter = StopPlaceArrayAdapter(get<Context>())
    /**
     * This is the adapter attached to the address field in setupSearchInputs, and it is refilled
     * from each search result.
     */
    private val autoCompleteAdapter = StopPlaceArrayAdapter(get<Context>())

    /**
     * Bind the Add button
     */
    private fun bindAddButton() {
        mainBinding?.addAddressFavoriteButton?.setOnClickListener {
            // Both a chosen suggestion and a non-blank label are needed; a label of only spaces
            // counts as missing and shows the required-fields message.
            if (selectedPlace != null && !addressLabel.isNullOrBlank()) {
                favoriteViewModel.addAddress(Favorite(FavoriteType.ADDRESS, item = selectedPlace, label = addressLabel))
                messageHelper.clearMessages()
            } else {
                messageHelper.showMessage(R.string.msg_toast_required_fields)
            }
        }
    }

    /**
     * Observe Auto-Complete viewModel live data
     */
    private fun observeAutoComplete() {
        // 1 - Observe loading state
        autoCompleteViewModel.loading.observe(viewLifecycleOwner) { loading: Boolean ->
            if (loading && searchEnabled) {
                // The spinner shows only for searches the user triggered; once searchEnabled is
                // false it stays hidden.
                mainBinding?.loadingView?.visibility = View.VISIBLE
            } else {
                mainBinding?.loadingView?.visibility = View.GONE
                messageHelper.clearMessages()
            }
        }
        // 2 - Observe drop-down visibility
        autoCompleteViewModel.enabled.observe(viewLifecycleOwner) { hide: Boolean ->
            if (hide) {
                // Here true means hide: afterTextChanged calls setEnabled(true), which closes the
                // list while typing, and new results call setEnabled(false), which reopens it.
                mainBinding?.addressAutoCompleteTextView?.dismissDropDown()
            } else {
                mainBinding?.addressAutoCompleteTextView?.showDropDown()
            }
        }
        // 3 - Bind search results into auto complete adapter
        autoCompleteViewModel.autoCompleteResults.observe(viewLifecycleOwner) { stops: List<StartArrivalItem> ->
            val autoCompleteItemList = stops.map { data -> StopPlaceAutoComplete(data.searchId, data.itemType.name, data.label, data.latitude, data.longitude) }
            // Kept to resolve the selected suggestion on item click.
            places = stops
            // The ArrayAdapter's own list and the adapter's setItems list both get the same mapped
            // items, in the order of stops.
            autoCompleteAdapter.clear()
            autoCompleteAdapter.addAll(autoCompleteItemList)
            autoCompleteAdapter.setItems(autoCompleteItemList)
            // Reopens the drop-down now that it holds the new suggestions.
            autoCompleteViewModel.setEnabled(false)
        }
        // 4 - Observe the selected auto-complete suggestion
        autoCompleteViewModel.selectedItem.observe(viewLifecycleOwner) { place: StartArrivalItem?
            ->
            selectedPlace = place
        }
    }

    /**
     * Setup Search field
     */
    private fun setupSearchInputs() {
        mainBinding?.addressAutoCompleteTextView?.setAdapter(autoCompleteAdapter)
        mainBinding?.addressAutoCompleteTextView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                autoCompleteViewModel.setEnabled(true)
                // Debounce: each edit cancels the pending task and schedules a new one in 600 ms,
                // so only a pause of that length starts a search. A cancelled Timer cannot be
                // scheduled again, so a new Timer is created every time.
                cancelSearchTimer()
                searchTimer = Timer()
                searchTimer?.schedule(DelayedSearchTask(this@FavoriteFragment, s), 600)
            }
        })
        mainBinding?.labelEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Updated on every edit, including the clear done in clearSearchInput.
                addressLabel = s.toString()
            }
        })
        mainBinding?.addressAutoCompleteTextView?.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
            messageHelper.clearMessages()
            // setText below fires afterTextChanged and so schedules a DelayedSearchTask. Because
            // this flag is false, that task restores the cursor instead of searching.
            searchEnabled = false
            val itemText = (view as? TextView)?.text
            mainBinding?.addressAutoCompleteTextView?.setText(itemText)
            // Position i indexes places because the adapter was filled from that same list in the
            // same order.
            places?.get(i)?.let {
                autoCompleteViewModel.autoCompleteFavoriteItemSelected(it)
            }
        }
    }

    /**
     * Observe Itineraries ViewModel data
     */
    private fun observeItineraryViewModel() {
        itineraryViewModel.getLoading().observe(viewLifecycleOwner) { displayLoading: Boolean ->
            if (displayLoading) {
                // A refresh in progress redraws every itinerary row so the adapter can show its
                // loading state.
                itineraryAdapter.notifyDataSetChanged()
            }
        }
        // A non-null pair opens the search screen with both values; null means the refresh failed.
        itineraryViewModel.getItineraryPair().observe(viewLifecycleOwner) { data ->
            if (data != null) {
                (activity as MainActivity).replaceFragment(SearchItineraryFragment.newInstance(data.first, data.second), "MAP_TAG")
            } else {
                messageHelper.showMessageWithAction(getString(R.string.error_computing_itinerary))
            }
        }
    }

    /**
     * Observe addresses and itineraries respectively
     */
    private fun observeFavoriteViewModel() = with(favoriteViewModel) {
        // Observe addresses
        addressFavorites.observe(viewLifecycleOwner) { favorites ->
            favoriteAdapter.setFavorites(favorites)
            mainBinding?.let {
                it.favoriteLocationCount.setCountText(favorites.size, R.string.msg_addresses_size)
                // itemCount is read after setFavorites, so the description reports the new count.
                it.addressFavoriteRecyclerView.contentDescription = getString(R.string.content_description_displaying_favorite_label) + favoriteAdapter.itemCount
            }
        }
        // Observe itineraries
        itineraries.observe(viewLifecycleOwner) { list ->
            itineraryBinding?.let {
                // The adapter receives the binding along with the list, so it can update that
                // layout as well as the rows.
                itineraryAdapter.showItineraries(list, it)
                it.favoriteItineraryCount.setCountText(list.size, R.string.msg_itineraries_size)
                it.favoriteItineraryRecyclerView.contentDescription = getString(R.string.content_description_displaying_favorite_itinerary) + itineraryAdapter.itemCount
            }
        }
        // Observe message from viewModel
        errorMessage.observe(viewLifecycleOwner) { message ->
            messageHelper.showMessage(message)
            // After any error, the address inputs and the nested line and stop inputs are reset
            // together.
            clearSearchInput()
            // The nested line and stop inputs are reset only when those children are the expected
            // types.
            refreshLineFavorites()
            refreshStopFavorites()
        }
        // Observe save place success
        addressAdded.observe(viewLifecycleOwner) { success ->
            if (success) {
                // The message is built before clearSearchInput, which empties the label field and
                // so sets addressLabel to "".
                messageHelper.showMessageWithAction(getString(R.string.msg_place_saved, addressLabel))
                clearSearchInput()
                // Resets the flag so a later observer does not replay the success message;
                // LiveData sends the last value to each new observer.
                addressAdded.postValue(false)
            }
        }
        // Observe token invalid
        connectionRequired.observe(viewLifecycleOwner) { error ->
            if (error) {
                activity?.let {
                    // Needs an attached activity; when detached, the token error is ignored.
                    messageHelper.showFragment(it, R.string.error_invalid_token)
                }
            }
        }
    }

    /**
     * Update count TextView with current items count.
     */
    private fun TextView.setCountText(countValue: Int, messageRes: Int) {
        // Formats the count into the string resource, e.g. a count of 3 fills the resource's
        // placeholder with 3; with no context the text becomes null.
        text = this@FavoriteFragment.context?.getString(messageRes, countValue)
    }

    /**
     * Observe viewModels
     */
    private fun observeViewModels() {
        // Addresses and itineraries
        observeFavoriteViewModel()
        // Autocomplete
        observeAutoComplete()
        // Itineraries
        observeItineraryViewModel()
    }

    /**
     * Setup RecyclerViews
     */
    private fun setupRecyclerViews() {
        context?.let { ctx ->
            // Setup addresses recyclerview
            mainBinding?.let {
                with(it.addressFavoriteRecyclerView) {
                    // Row changes are not expected to change the list's own size, which lets
                    // RecyclerView skip a relayout.
                    setHasFixedSize(true)
                    val linearLayoutManager = LinearLayoutManager(ctx)
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    // itemCount is whatever the adapter holds at setup, often 0 before the first
                    // result arrives.
                    contentDescription = getString(R.string.content_description_displaying_favorite_label) + favoriteAdapter.itemCount
                    adapter = favoriteAdapter
                    layoutManager = linearLayoutManager
                }
            }
            // Setup itineraries recyclerview
            itineraryBinding?.let {
                with(it.favoriteItineraryRecyclerView) {
                    setHasFixedSize(true)
                    val linearLayoutManager = LinearLayoutManager(ctx)
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    contentDescription = getString(R.string.content_description_displaying_favorite_itinerary) + itineraryAdapter.itemCount
                    adapter = itineraryAdapter
                    layoutManager = linearLayoutManager
                }
            }
        }
    }

    /**
     * Setup toolbar
     */
    private fun setupToolbar() {
        context?.let {
            // Tints the navigation icon only when a context is available.
            binding?.toolbar?.navigationIcon?.setTint(ContextCompat.getColor(it, R.color.pink))
        }
        binding?.toolbar?.setNavigationOnClickListener { (activity as MainActivity?)?.onBackPressed() }
        val gearActivity = activity as MainActivity?
        val actionBar = gearActivity?.supportActionBar
        // Hides the activity action bar's Up arrow; the toolbar's own navigation icon handles
        // going back.
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Cancel search timer
     */
    private fun cancelSearchTimer() {
        // cancel drops the pending task, and purge removes cancelled tasks from the timer's queue.
        searchTimer?.cancel()
        searchTimer?.purge()
    }

    /**
     * Inflates the layout and its bindings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        // Both extra bindings look up their views in the same inflated root, so all three bindings
        // share one view tree.
        mainBinding = AddressFavoriteBinding.bind(binding!!.root)
        itineraryBinding = FavoriteItineraryBinding.bind(binding!!.root)
        return binding?.root
    }

    /**
     * Cancels any pending search.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The timer lives until onDestroy, so a pending task can run after onDestroyView;
        // DelayedSearchTask reaches the views only through mainBinding's safe calls.
        cancelSearchTimer()
    }

    /**
     * Releases the view bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are fragment fields that outlive the view, so they are detached before the
        // view is released.
        mainBinding?.addressFavoriteRecyclerView?.adapter = null
        itineraryBinding?.favoriteItineraryRecyclerView?.adapter = null
        binding = null
        mainBinding = null
        itineraryBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and observers are set up before the two load requests below, so their results have
        // somewhere to go.
        setupToolbar()
        setupSearchInputs()
        setupRecyclerViews()
        bindAddButton()
        observeViewModels()
        favoriteViewModel.getAll()
        itineraryViewModel.loadItineraries()
    }

    /**
     * Clear search input
     */
    private fun clearSearchInput() {
        with(mainBinding) {
            this?.addressAutoCompleteTextView?.let {
                // Setting null fires both watchers: the address watcher schedules a search with
                // empty text, which is under 3 characters and so sends nothing, and the label
                // watcher sets addressLabel to "".
                it.setText(null)
                it.clearFocus()
            }
            this?.labelEditText?.let {
                it.setText(null)
                it.clearFocus()
            }
        }
    }

    /**
     * Helper class to delay execution of search
     */
    internal class DelayedSearchTask(private val fragment: FavoriteFragment, private val editable: Editable?) : TimerTask() {
        /**
         * Runs on the Timer's background thread, not the main thread.
         */
        override fun run() {
            if (fragment.searchEnabled) {
                // Searches need at least 3 characters: "ab" sends nothing, "abc" calls
                // autoCompleteFor.
                if (editable.toString().length >= 3) {
                    fragment.context?.let {
                        fragment.autoCompleteViewModel.autoCompleteFor(editable.toString())
                    }
                }
            } else {
                // View changes must run on the main thread, so the restore is posted there; it is
                // skipped if the fragment has no activity.
                fragment.activity?.runOnUiThread {
                    restoreSearchState(fragment)
                }
            }
        }

        private fun restoreSearchState(fragment: FavoriteFragment) {
            fragment.mainBinding?.addressAutoCompleteTextView?.let { view ->
                val size = fragment.mainBinding?.addressAutoCompleteTextView?.text?.length ?: 0
                // Moves the cursor to the end of the suggestion text written by the item-click
                // listener; an empty field gives position 0.
                view.setSelection(size)
            }
            // Searching resumes with the user's next edit.
            fragment.searchEnabled = true
        }
    }

    /**
     * Reset the line favorite input
     */
    private fun refreshLineFavorites() {
        // Resets the line input only when the child fragment with this id exists and is a
        // FavoriteLineFragment.
        childFragmentManager.findFragmentById(R.id.lineFavoriteFragment)?.let {
            if (it is FavoriteLineFragment) {
                it.resetLineSpinner()
            }
        }
    }

    /**
     * Clear the stop place favorite input
     */
    private fun refreshStopFavorites() {
        // Clears the stop input only when the child fragment with this id exists and is a
        // FavoriteStopFragment.
        childFragmentManager.findFragmentById(R.id.stopFavoriteFragment)?.let {
            if (it is FavoriteStopFragment) {
                it.clearStopInput()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all data is loaded in onViewCreated.
         */
        fun newInstance() = FavoriteFragment()
    }
}
