/*
 * Shows the start and arrival points of an itinerary, each either as a my-position row or as a
 * read-only text field, and opens the autocomplete screen when either one is tapped. The two items
 * can be assigned before or after the view exists. The setters redraw only once onViewCreated has
 * set viewCreated, and onViewCreated draws both items after possibly defaulting the start to the
 * current position. The invert button swaps the items and then calls onChangeListener, which the
 * host can also trigger through notifyChanged. All view access goes through the nullable binding,
 * so updates after onDestroyView do nothing.
 */
package com.orange.oab.smirt.presentation.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin
import com.orange.oab.smirt.domain.model.AutoCompleteField
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.presentation.activity.MainActivity
import app.ui.binding.StartArrivalBinding
import extensions.empty
import fr.passpass.application.android.R
import org.koin.core.parameter.parametersOf
import app.util.LocationUtils
import app.util.UiHelper

class StartArrivalFragment : Fragment() {

    interface OnChangeListener {
        fun onChanged()
    }

    /**
     * Set once in onViewCreated and never cleared. After onDestroyView the redraws still run but
     * find binding null.
     */
    private var viewCreated = false

    var startItem: StartArrivalItem? = null
        set(value) {
            field = value
            if (viewCreated) {
                updateStartView()
            }
        }

    var arrivalItem: StartArrivalItem? = null
        set(value) {
            field = value
            if (viewCreated) {
                updateArrivalView()
            }
        }

    var onChangeListener: OnChangeListener? = null

    private var binding: StartArrivalBinding? = null

    // Injected with the hosting activity as parameter
    private val viewHelper by lazy<UiHelper> {
        getKoin().get(UiHelper::class, null) {
            parametersOf(activity)
        } as UiHelper
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StartArrivalBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true

        initCurrentLocation()
        setupClickListeners()
        setupContentDescriptions()
        setAccessibilityOrder()


        updateStartView()

        updateArrivalView()
    }

    private fun setupClickListeners() {
        binding?.apply {
            // invert button
            invertButton.setOnClickListener { onConfirmClick() }

            // Not focusable, so a tap reaches the click listener and opens autocomplete instead of
            // the keyboard.
            startEditText.isFocusable = false
            startEditText.setOnClickListener { onStartTextClick() }
            // Tapping the my-position row opens the same START field as tapping the text.
            myPositionStartLayout.setOnClickListener { onStartEditClick() }

            arrivalEditText.isFocusable = false
            arrivalEditText.setOnClickListener { onArrivalTextClick() }
            myPositionArrivalLayout.setOnClickListener { onArrivalEditClick() }
        }
    }

    private fun setupContentDescriptions() {
        binding?.apply {
            clearMyPositionStartButton.visibility = View.GONE
            clearMyPositionArrivalButton.visibility = View.GONE
            // Ajout des contentDescription pour l'accessibilité
            myPositionArrivalTextView.contentDescription = getString(R.string.content_description_edit_text_my_position)
            myPositionStartTextView.contentDescription = getString(R.string.content_description_edit_text_my_position)
        }
    }

    private fun setAccessibilityOrder(){
        binding?.apply {
            // Screen readers visit the start my-position row, then the start text, the arrival
            // my-position row, the arrival text, and finally the invert button.
            myPositionStartLayout.setAccessibilityTraversalBefore(R.id.startEditText)
            startEditText.setAccessibilityTraversalBefore(R.id.myPositionArrivalLayout)
            myPositionArrivalLayout.setAccessibilityTraversalBefore(R.id.arrivalEditText)
            arrivalEditText.setAccessibilityTraversalBefore(R.id.invertButton)
            invertButton.setAccessibilityTraversalAfter(R.id.myPositionArrivalLayout)
        }
    }

    private fun initCurrentLocation() {
        val context = context ?: return
        // Defaults the start to the current position only when no start was given, fine location
        // permission is granted and a location provider is on. The assignment goes through the
        // setter, which already redraws because viewCreated is true by now.
        if (startItem == null &&
            (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
            LocationUtils.isAnyProviderEnabled(context)
        ) {
            startItem = StartArrivalItem.createMyPositionItem(context)
            updateStartView()
        }
    }

    private fun updateArrivalView() {
        // A my-position item shows only the my-position row. Any other item shows only the text
        // field, filled with favoriteLabel when present and otherwise with label, after which
        // label is passed to viewHelper.setEditTextText.
        arrivalItem?.run {
            if (itemType == StartArrivalItemType.MY_POSITION) {
                setArrivalVisibility(true)
            } else {
                setArrivalVisibility(false)

                // if there is a favorite label, it displays it
                if (favoriteLabel != null) {
                    binding?.arrivalEditText?.setText(favoriteLabel)
                } else {
                    binding?.arrivalEditText?.setText(label)
                }

                binding?.apply {
                    viewHelper.setEditTextText(arrivalEditText, label)
                }
            }
        } ?: run {
            // With no arrival item, the text field is emptied and shown, and the my-position row
            // is hidden.
            binding?.arrivalEditText?.setText(String.empty())
            setArrivalVisibility(false)
        }

    }

    /**
     * The row and the text field are never shown together: true shows the row, false shows the
     * field.
     */
    private fun setArrivalVisibility(visible: Boolean) {
        binding?.apply {
            myPositionArrivalLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
            arrivalEditText.setVisibility(if (visible) View.GONE else View.VISIBLE)
        }

    }

    /**
     * Same rules as updateArrivalView, applied to the start views.
     */
    private fun updateStartView() {
        startItem?.run {
            if (itemType == StartArrivalItemType.MY_POSITION) {
                setStartVisibility(true)
            } else {
                setStartVisibility(false)

                //if there is a favorite label, it displays it
                if (favoriteLabel != null) {
                    binding?.startEditText?.setText(favoriteLabel)
                } else {
                    binding?.startEditText?.setText(label)
                }

                binding?.apply {
                    viewHelper.setEditTextText(startEditText, label)
                }
            }
        } ?: run {
            binding?.startEditText?.setText(String.empty())
            setStartVisibility(false)
        }
    }

    private fun setStartVisibility(visible: Boolean) {
        binding?.apply {
            myPositionStartLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
            startEditText.setVisibility(if (visible) View.GONE else View.VISIBLE)
        }
    }

    private fun onStartEditClick() {
        openAutoComplete(AutoCompleteField.START)
    }

    private fun onStartTextClick() {
        openAutoComplete(AutoCompleteField.START)
    }

    private fun onArrivalEditClick() {
        openAutoComplete(AutoCompleteField.ARRIVAL)
    }

    private fun onArrivalTextClick() {
        openAutoComplete(AutoCompleteField.ARRIVAL)
    }

    private fun openAutoComplete(selectedField: AutoCompleteField) {
        (activity as MainActivity?)?.navigateTo(
            ItineraryAutoCompleteFragment.newInstance(startItem, arrivalItem, selectedField),
            "MAP_TAG"
        )
    }

    private fun onConfirmClick() {
        // Example: start A with arrival my position becomes start my position with arrival A. A
        // null item moves across the same way and leaves that side empty.
        val tempItem = arrivalItem
        this.arrivalItem = startItem
        this.startItem = tempItem
        updateStartView()
        updateArrivalView()
        // The listener fires after both views are redrawn. With no listener set, no one is
        // notified.
        onChangeListener?.onChanged()
    }

    /**
     * Fires the same callback as the swap, without changing either item.
     */
    fun notifyChanged() {
        onChangeListener?.onChanged()
    }
}
