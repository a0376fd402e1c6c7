/*
 * Lets the user pick a network, then one of its lines, then a direction through three chained
 * spinners, and opens that direction's stops. Networks are taken from the shared view model when
 * the view is created. Picking a network clears lines and directions and requests that network's
 * lines. Picking a line clears directions and requests its directions. Results come back through
 * LiveData observers that refill the adapters. The search button reads the three current
 * selections. It then either reports a required-fields error through the view model or replaces
 * the screen with a StopFragment for the current time.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import app.model.SpinnerInformation
import app.ui.binding.ScheduleLineBinding
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.ItemListAdapter
import com.orange.oab.smirt.presentation.viewmodel.LineStopScheduleViewModel
import fr.passpass.application.android.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar

/**
 * The line page of the schedules: a network, one of its lines and a direction are picked, and the
 * stops of that direction open in a StopFragment.
 */
class ScheduleLineFragment : Fragment() {

    /**
     * Activity-scoped, so loaded lists and errors are shared with the other schedule pages.
     */
    private val viewModel: LineStopScheduleViewModel by sharedViewModel()

    /**
     * The adapters belong to the fragment rather than the view, so they outlive a destroyed view
     * and are attached to the new spinners in onViewCreated.
     */
    private val networkAdapter = ItemListAdapter<Network>()
    private val lineAdapter = ItemListAdapter<Line>()
    private val directionAdapter = ItemListAdapter<DirectionDetails>()

    private var binding: ScheduleLineBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScheduleLineBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes a non-null local copy and stops early if the view was never inflated.
        val binding = binding ?: return
        // Networks are read once here; unlike lines and directions, they are not observed.
        networkAdapter.setItems(viewModel.networks, true)
        binding.networkSpinner.adapter = networkAdapter
        binding.lineSpinner.adapter = lineAdapter
        binding.directionSpinner.adapter = directionAdapter

        // Position 0 of the networks is the "select" entry, which has no lines.
        binding.networkSpinner.onItemSelectedListener = SelectionListener { position ->
            lineAdapter.clear()
            // Directions are cleared with the lines, since they belonged to a line of the previous
            // network. A selection that yields no network leaves both lists empty.
            directionAdapter.clear()
            networkAdapter.getValueInRange(position, 1)?.let { viewModel.getLineList(it.id, it.versionId) }
        }
        binding.lineSpinner.onItemSelectedListener = SelectionListener { position ->
            directionAdapter.clear()
            // A selection with no line value sends no request and leaves directions empty.
            lineAdapter.getValueAt(position)?.let { viewModel.getDirectionList(it.lineId, it.versionId) }
        }
        binding.searchLineButton.setOnClickListener { openStops() }

        // Each emission replaces the spinner's items. The line name fills the first two arguments
        // and the Line itself rides along as the value.
        viewModel.lines.observe(viewLifecycleOwner) { lines ->
            lineAdapter.setItems(lines.map { SpinnerInformation(it.name, it.name, it) }, true)
        }
        viewModel.directions.observe(viewLifecycleOwner) { directions ->
            directionAdapter.setItems(directions.map { SpinnerInformation(it.directionName, it.directionName, it) }, true)
        }
    }

    private fun openStops() {
        val binding = binding ?: return
        // Positions are read when the button is clicked rather than remembered from the listeners,
        // so they always match what the spinners show.
        val network = networkAdapter.getValueInRange(binding.networkSpinner.selectedItemPosition, 1)
        val line = lineAdapter.getValueAt(binding.lineSpinner.selectedItemPosition)
        val direction = directionAdapter.getValueAt(binding.directionSpinner.selectedItemPosition)
        // If any of the three choices cannot be resolved, the user gets the required-fields
        // message and no navigation happens.
        if (network == null || line == null || direction == null) {
            viewModel.setError(R.string.msg_toast_required_fields)
            return
        }
        (activity as MainActivity?)?.replaceFragment(
            StopFragment.newInstance(direction, line, network, Calendar.getInstance()),
            "SCHEDULE_TAG"
        )
    }

    /**
     * Adapts a lambda that takes the selected position to the spinner listener interface.
     */
    private class SelectionListener(private val onSelected: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)

        /**
         * Losing the selection needs no reaction here.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    companion object {
        fun newInstance() = ScheduleLineFragment()
    }
}
