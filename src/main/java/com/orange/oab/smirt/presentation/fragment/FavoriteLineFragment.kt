/*
 * Lets the user pick a network and then one of its lines from two spinners, save that pair as a
 * line favorite, and manage the saved line favorites in a list below. Choosing a network asks the
 * schedule view model for its lines, and the observed result fills and enables the line spinner.
 * Saving sends a favorite to the shared favorite view model, whose lineAdded signal then registers
 * a push preference, shows a confirmation and resets the spinners. selectedNetwork and
 * selectedLine are the shared state: the spinner listeners write them, and the save path reads
 * them.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.SpinnerInformation
import databinding.FragmentFavoriteLineBinding
import app.util.UiHelper
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.FavoriteListAdapter
import com.orange.oab.smirt.presentation.adapter.ItemListAdapter
import com.orange.oab.smirt.presentation.view.NotifScheduleDialog
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.LineStopScheduleViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import fr.passpass.application.android.R
import java.util.Comparator
import java.util.Locale
import java.util.Timer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FavoriteLineFragment : Fragment() {

    private val lineStopScheduleViewModel by viewModel<LineStopScheduleViewModel>()
    private val favoriteViewModel by sharedViewModel<FavoriteViewModel>()
    private val pushNotificationViewModel by viewModel<PushNotificationViewModel>()
    /**
     * Resolved lazily with the hosting activity as its parameter, so it must first be used while
     * the fragment is attached.
     */
    private val messageHelper: UiHelper by inject(parameters = { parametersOf(activity) })

    private val networkSpinnerAdapter = ItemListAdapter<Network>()
    private val lineSpinnerAdapter = ItemListAdapter<Line>()

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every helper that touches
     * views returns early when it is null.
     */
    private var binding: FragmentFavoriteLineBinding? = null
    private var timer: Timer? = null
    /**
     * Written by the spinner listeners and cleared whenever the network changes; a save needs both
     * this and selectedNetwork to be set.
     */
    private var selectedLine: Line? = null
    private var selectedNetwork: Network? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentFavoriteLineBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter keeps the fragment-scoped favoriteAdapter from holding on to the
        // destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The network adapter is filled before setupSpinners attaches it. Spinners report their
        // initial position 0, the placeholder, so the line spinner starts out disabled and empty.
        populateNetworkSpinner()
        setupSpinners()
        setupRecyclerView()
        bindSaveButton()
        observeViewModels()
    }

    private fun setupSpinners() {
        val binding = binding ?: return

        binding.networkSpinner.adapter = networkSpinnerAdapter
        binding.networkSpinner.contentDescription = getString(R.string.content_description_schedule_network_spinner)

        binding.lineSpinner.adapter = lineSpinnerAdapter
        binding.lineSpinner.contentDescription = getString(R.string.content_description_schedule_line_spinner)

        binding.networkSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectView: View?, position: Int, id: Long) {

                val information = networkSpinnerAdapter.getItem(position) as SpinnerInformation<Network>

                // Every network change, placeholder included, clears and disables the line spinner
                // and drops the chosen line, so a line from the previous network can never be
                // saved under the new one. Only populateLineSpinner re-enables the spinner.
                updateLineSpinnerState(false)
                selectedLine = null

                // The first entry is the "no network" placeholder
                selectedNetwork = if (position != 0) {
                    // The lines come back through the lines LiveData observed in
                    // observeViewModels, not as a return value.
                    lineStopScheduleViewModel.getLineList(information.value.id, information.value.versionId)
                    information.value
                } else {
                    null
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }

        binding.lineSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectView: View?, position: Int, id: Long) {

                // A null item leaves the current selection untouched.
                val information = lineSpinnerAdapter.getItem(position)
                information?.let {
                    // -2 marks the "no line" placeholder entry
                    if (it.value.lineId != -2) {
                        selectedLine = it.value
                        lineStopScheduleViewModel.getDirectionList(it.value.lineId, it.value.versionId)
                    } else {
                        selectedLine = null
                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
    }

    private fun observeViewModels() {

        lineStopScheduleViewModel.apply {

            lines.observe(viewLifecycleOwner, Observer { populateLineSpinner(it) })

            error.observe(viewLifecycleOwner, Observer { errorMessage ->
                showSnackbar(errorMessage)
            })
        }

        favoriteViewModel?.apply {

            lineFavorites.observe(viewLifecycleOwner, Observer { showFavoriteLines(it) })
            // The favorite view model is shared with other screens, so after handling a true value
            // handleSaveResult sets it back to false. That keeps a recreated view from replaying a
            // stale success.
            lineAdded.observe(viewLifecycleOwner, Observer { savedState ->
                handleSaveResult(savedState)
            })
        }
    }

    private fun showSnackbar(messageRes: Int?) {
        if (messageRes != null) {
            (activity as MainActivity?)?.let { mainActivity ->
                Snackbar.make(mainActivity.findViewById<View>(R.id.coordinatorLayout)!!,
                              messageRes,
                              Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun handleSaveResult(saved: Boolean) {
        if (saved) {
            // Built from the current selections before resetLineSpinner runs, so the push
            // preference and the message name the line that was just saved.
            pushNotificationViewModel.addPushPreference(Favorite(FavoriteType.LINE, selectedNetwork, null, selectedLine), "NOTIF_LINE_KEY")
            messageHelper.makeSnackbarFromText(getString(R.string.msg_line_saved, selectedLine?.name))
            resetLineSpinner()
            favoriteViewModel?.lineAdded?.value = false
        }
    }

    private fun populateLineSpinner(lines : List<Line>) {

        val label = getString(R.string.msg_spinner_no_network)
        val spinnerContentDescription = getString(R.string.content_description_spinner_no_line)
        // The -2 id matches the check in the line spinner listener, so choosing this entry clears
        // selectedLine instead of requesting directions.
        val line = Line(-2, -2, "-2", getString(R.string.msg_spinner_no_network))
        val items: MutableList<SpinnerInformation<Line>> = mutableListOf(SpinnerInformation(label, spinnerContentDescription, line))

        // The sort is case-insensitive, so "b", "A" becomes "A", "b". The placeholder is added
        // first and stays at index 0.
        val sortedLines = lines.sortedWith(LineNameComparator())
        sortedLines.forEach { line ->
            var lineName = getString(R.string.msg_line_external_id, line.name)
            var lineContentDescription = getString(R.string.msg_line_external_id, line.name)
            items.add(SpinnerInformation(lineName, lineContentDescription, line))
        }

        // An empty result sets an error, which the error observer shows as a snackbar, and the
        // spinner stays disabled.
        if (sortedLines.isNotEmpty()) {
            updateLineSpinnerState(true)
            lineSpinnerAdapter.setItems(items, true)
        } else {
            lineStopScheduleViewModel.setError(R.string.error_lines)
            updateLineSpinnerState(false)
        }
    }


    private fun showFavoriteLines(lines: List<Favorite>){

        favoriteAdapter.setFavorites(lines)

        // The count view is looked up in the activity layout rather than this fragment's binding.
        // If it is absent, setCountText does nothing.
        setCountText(activity?.findViewById(R.id.favoriteLineCount), lines.size, R.string.msg_lines_size)
    }

    private class NetworkNameComparator : Comparator<SpinnerInformation<Network>> {

        override fun compare(networkInformationA: SpinnerInformation<Network>,
                             networkInformationB: SpinnerInformation<Network>): Int {

            // Names are lower-cased in the default locale, so ordering ignores case.
            return compareValues(
                networkInformationA.value.name.toLowerCase(Locale.getDefault()),
                networkInformationB.value.name.toLowerCase(Locale.getDefault()))
        }
    }

    private class LineNameComparator : Comparator<Line> {

        override fun compare(collectionLinesA: Line, collectionLinesB: Line): Int {

            // Lower-casing without an explicit locale also uses the default one, matching the
            // network ordering.
            return compareValues(
                collectionLinesA.name.toLowerCase(),
                collectionLinesB.name.toLowerCase())
        }
    }

    private fun populateNetworkSpinner() {
        // When no networks are available the spinner is left empty.
        val networkInformationCollection = lineStopScheduleViewModel.networks
        networkInformationCollection?.let {
            val networkItems = it.sortedWith(NetworkNameComparator())
            networkSpinnerAdapter.setItems(networkItems, true)
        }
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer?.purge()
    }

    private fun updateLineSpinnerState(enable: Boolean) {

        // The adapter is cleared even when the view is already gone. Only the view styling needs
        // the binding.
        lineSpinnerAdapter.clear()

        val binding = binding ?: return

        context?.let { context ->
            binding.lineSpinner.background = ContextCompat.getDrawable(context, if (enable) { R.color.transparent } else { R.color.grey })
        }
        binding.lineSpinner.isEnabled = enable
    }

    private fun bindSaveButton() {
        val binding = binding ?: return
        binding.saveButton.setOnClickListener { onSaveButtonClick(it) }
    }

    private fun onSaveButtonClick(view: View?) {

        // The favorite is only requested here. Its outcome arrives later through lineAdded and
        // handleSaveResult.
        if (selectedNetwork != null && selectedLine != null) {
            favoriteViewModel.addLine(Favorite(FavoriteType.LINE, selectedNetwork, null, selectedLine))
        }
        else {

            context?.let {
                messageHelper.makeSnackbarFromText(getString(R.string.msg_toast_required_fields))
            }
        }
    }

    fun resetLineSpinner() {
        // Selecting the network placeholder triggers the network listener, which clears both
        // selections and disables the line spinner.
        binding?.networkSpinner?.setSelection(0, false)
    }

    private fun setCountText(view: TextView?, count: Int, stringRes: Int) {
        // The count is formatted into the string resource. A missing view or context is ignored.
        view?.text = context?.getString(stringRes, count)
    }

    /**
     * Routes row actions from the favorites list back to the view models.
     */
    private val favoriteAdapter : FavoriteListAdapter = object: FavoriteListAdapter() {
        override fun onFavoriteDeleteClick(favoriteItem: Favorite) {
            favoriteViewModel.removeLine(favoriteItem)
            // Uses the same "NOTIF_LINE_KEY" key as the one added on save, so the matching
            // preference is removed along with the favorite.
            pushNotificationViewModel.removePushPreference(favoriteItem, "NOTIF_LINE_KEY")
        }

        override fun onFavoriteEditClick(favoriteItem: Favorite) {
        }

        override fun onFavoriteAlertClick(favoriteItem: Favorite) {

            val notifScheduleDialog = NotifScheduleDialog.newInstance(
                favoriteItem,
                "NOTIF_LINE_KEY"
            )
            // Shown through the parent fragment manager, outside this fragment's own child
            // manager.
            notifScheduleDialog.show(parentFragmentManager, "DIALOG_TAG")
        }
    }

    private fun setupRecyclerView() {
        // Without a context or binding the list is left unconfigured.
        val context = context ?: return
        val binding = binding ?: return

        val favoritesRecyclerView = binding.recyclerView
        favoritesRecyclerView.setHasFixedSize(true)

        val myLinearManager = LinearLayoutManager(context)
        myLinearManager.orientation = LinearLayoutManager.VERTICAL
        // The description appends the adapter's item count at the moment of setup and is not
        // refreshed when favorites arrive later.
        favoritesRecyclerView.contentDescription = getString(R.string.content_description_displaying_favorite_line) + favoriteAdapter.itemCount
        favoritesRecyclerView.adapter = favoriteAdapter
        favoritesRecyclerView.layoutManager = myLinearManager
    }

}
