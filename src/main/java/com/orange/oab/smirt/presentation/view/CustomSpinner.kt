/*
 * Spinner that tells its listener whether each selection came from the user or from code. Every
 * constructor installs the spinner itself as the base-class item listener, and it forwards events
 * to a SelectionListener. setSelectionSilently clears a flag before a programmatic change, and
 * onItemSelected reports the flag and then sets it back to true.
 */
package com.orange.oab.smirt.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener

import androidx.appcompat.widget.AppCompatSpinner

class CustomSpinner : AppCompatSpinner, OnItemSelectedListener {

    // False while the selection is being changed programmatically
    private var userSelection: Boolean = true
    private var selectionListener: SelectionListener? = null

    fun setSelectionSilently(position: Int, animate: Boolean) {
        // Cleared only when the position really changes, since reselecting the current item fires
        // no onItemSelected; e.g. selected 2 and silent set to 2 leaves the flag true, so the next
        // user pick is not reported as programmatic.
        if (position != selectedItemPosition) userSelection = false
        setSelection(position, animate)
    }

    constructor(context: Context) : super(context) {
        // Registers itself through the base setter; passing another OnItemSelectedListener there
        // later would replace it and stop all forwarding.
        super.setOnItemSelectedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        super.setOnItemSelectedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        super.setOnItemSelectedListener(this)
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Events with no item view are not reported, but the flag is still reset below.
        if (view != null) {
            selectionListener?.onItemChosen(parent, view, position, id, userSelection)
        }
        // Reset to userSelection, in case it was set to false
        userSelection = true
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        selectionListener?.onNothingSelected(parent)
    }

    fun setOnItemSelectedListener(listener: SelectionListener) {
        selectionListener = listener
    }

    interface SelectionListener {

        fun onItemChosen(parent: AdapterView<*>, view: View, position: Int, id: Long, userSelection: Boolean)

        /**
         * Empty default so implementers need only handle onItemChosen.
         */
        fun onNothingSelected(parent: AdapterView<*>) {
        }
    }
}
