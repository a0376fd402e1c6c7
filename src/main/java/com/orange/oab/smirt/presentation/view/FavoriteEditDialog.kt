/*
 * A dialog that edits an address favourite through a label field, an address field with
 * auto-complete search, and a current-position shortcut. The favourite is kept in the fragment
 * arguments and read lazily, and onCreate copies its place into address. From then on, only the
 * auto-complete view model's selectedItem stream changes address. Typing triggers searches. A
 * tapped result or the current-position title goes through the same view model, and its selection
 * updates address, fills the field and empties the list. Save passes the original favourite and a
 * new ADDRESS favourite to the shared favourite view model, then closes.
 */
package com.orange.oab.smirt.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FavoriteAddressDialogBinding
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.presentation.adapter.StartArrivalAdapter
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.ItineraryAutoCompleteViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits a favorite address: its label, and its place picked from the auto-complete results or the
 * current position. Saving replaces the favorite with the edited one.
 */
class FavoriteEditDialog() : DialogFragment() {

    /** The favourite is kept in the arguments, so the dialog the framework rebuilds edits it too. */
    constructor(favorite: Favorite) : this() {
        arguments = Bundle().apply { putSerializable("FAVORITE_EXTRA", favorite) }
    }

    /**
     * Read lazily, on first use after construction. A dialog built without this argument throws on
     * first access.
     */
    private val favorite: Favorite by lazy { arguments?.getSerializable("FAVORITE_EXTRA") as Favorite }

    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    /**
     * Scoped to this dialog, so searches and selections are not shared with other screens.
     */
    private val autoCompleteViewModel: ItineraryAutoCompleteViewModel by viewModel()
    private var binding: FavoriteAddressDialogBinding? = null
    /**
     * The place Save stores. It starts as the favourite's own and changes only in the selectedItem
     * observer.
     */
    private lateinit var address: StartArrivalItem

    /**
     * A click does not set the address directly. It goes through the view model, so list picks and
     * the current-position shortcut follow one path.
     */
    private val adapter = object : StartArrivalAdapter() {
        override fun onItemClick(item: StartArrivalItem) {
            autoCompleteViewModel.autoCompleteFavoriteItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set once per fragment rather than per view, so a rebuilt view shows the last picked
        // place instead of the original.
        address = favorite.address
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FavoriteAddressDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.editLabel.setText(favorite.label)
            it.editAddress.setText(address.label)
            it.recyclerViewAddress.layoutManager = LinearLayoutManager(view.context)
            it.recyclerViewAddress.adapter = adapter
            it.buttonBack.setOnClickListener { dismiss() }
            // Clearing the address text does not reset address, so Save still keeps the last
            // picked place.
            it.clearLabel.setOnClickListener { _ -> it.editLabel.text.clear() }
            it.clearAddress.setOnClickListener { _ -> it.editAddress.text.clear() }
            it.titleCurrentPosition.setOnClickListener {
                autoCompleteViewModel.autoCompleteFavoriteItemSelected(StartArrivalItem.createMyPositionItem(view.context))
            }
            // Text set from a picked place equals its label and starts no search.
            it.editAddress.doAfterTextChanged { text ->
                if (text.toString().length >= 3 && text.toString() != address.label) {
                    // For example, typing "ab" sends nothing and "abc" sends a search. Text equal
                    // to the current address label sends nothing.
                    autoCompleteViewModel.autoCompleteFor(text.toString())
                }
            }
            // The place comes from address, not the address field, so typed text that was never
            // picked is not saved. The label is the field's text as it stands, even if empty.
            it.buttonSave.setOnClickListener { _ ->
                favoriteViewModel.modifyAddress(favorite, Favorite(FavoriteType.ADDRESS, item = address, label = it.editLabel.text.toString()))
                dismiss()
            }
        }
        // Each result list replaces the adapter's items.
        autoCompleteViewModel.autoCompleteResults.observe(viewLifecycleOwner) { adapter.setItems(it) }
        autoCompleteViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding?.loader?.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // address is updated before setText, so the text watcher sees text equal to address.label
        // and starts no new search.
        autoCompleteViewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            address = item
            binding?.editAddress?.setText(item.label)
            adapter.clear()
        }
    }
}
