/*
 * Shows the ordered stops of one line direction, lets the user mark each stop as a favorite, and
 * opens a timetable for a tapped stop. newInstance packs the direction details, line, network and
 * date into the arguments. onViewCreated reads them back, then builds the toolbar, the list and
 * the view-model observers in that order. Each list row builds a StopPlace and a Favorite, shows
 * the favorite icon from the shared favorite view model, picks a start, middle or end layout by
 * position, and sends taps to TimeTableFragment. The binding exists only between onCreateView and
 * onDestroyView, so every access goes through a null check.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.orange.oab.smirt.domain.model.DirectionDetails
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.FavoriteType
import com.orange.oab.smirt.domain.model.Line
import com.orange.oab.smirt.domain.model.Network
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.domain.model.StopModel
import com.orange.oab.smirt.domain.model.StopPlace
import com.orange.oab.smirt.domain.model.TravelPrefFilterType
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.BaseListAdapter
import com.orange.oab.smirt.presentation.adapter.SimpleViewHolder
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import app.ui.binding.StopFragmentBinding
import app.ui.binding.StopItemBinding
import extensions.empty
import fr.passpass.application.android.R
import java.util.Calendar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.FadeAnimator
import app.util.UiHelper

class StopFragment : AbsBaseFragment() {

    /**
     * Set only by readArguments, so these stay null until onViewCreated runs.
     */
    private var directionDetails: DirectionDetails? = null
    private var line: Line? = null
    private var network: Network? = null
    private var calendar: Calendar? = null
    /**
     * One flag for the whole fragment, not per row; it holds the outcome of the last toggle and is
     * read only to pick that row's icon right after.
     */
    private var isFavorite = false

    /**
     * Activity-scoped through Koin, so favorite state and errors are shared with other fragments
     * of the same activity.
     */
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()

    /**
     * Resolved lazily on first use, with the host activity passed as its constructor parameter.
     */
    private val viewHelper: UiHelper by inject { parametersOf(activity) }

    private val pushNotificationViewModel: PushNotificationViewModel by viewModel()

    private var binding: StopFragmentBinding? = null

    /**
     * Lives as long as the fragment, not the view. For each row, buildStopPlace sets the icon and
     * favorite click before the divider and name are bound.
     */
    private val adapter = object : BaseListAdapter<StopModel>(R.layout.item_stop_selection) {
        override fun bindItem(viewHolder: SimpleViewHolder, item: StopModel, position: Int) {
            val stopItemBinding = StopItemBinding.bind(viewHolder.itemView)
            val stopPlace = buildStopPlace(stopItemBinding, item)
            updateDividerVisibility(this, stopItemBinding, position)
            bindStopName(stopItemBinding, stopPlace)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StopFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment-lifetime adapter so the destroyed RecyclerView no longer holds it.
        binding?.stopRecyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setSupportActionBar(binding?.toolbar)
        // Must run before setupToolbar and setupRecyclerView, because both read directionDetails,
        // line and network.
        readArguments()
        setupToolbar()
        setupRecyclerView()
        observeViewModels()
    }

    private fun setupRecyclerView() {
        adapter.setItems(directionDetails?.stopList)
        binding?.stopRecyclerView?.apply {
            setHasFixedSize(true)
            // Without direction details the list gets no adapter or layout manager and stays
            // empty.
            val details = directionDetails ?: return@apply
            val layoutManager = LinearLayoutManager(context)
            this.adapter = this@StopFragment.adapter
            contentDescription =
                getString(R.string.content_description_displaying_stop_results, details.stopList.size)
            this.layoutManager = layoutManager
        }
        // Stops the list from passing nested scroll events to its parent.
        binding?.let { ViewCompat.setNestedScrollingEnabled(it.stopRecyclerView, false) }
    }

    private fun observeViewModels() {
        // Tied to viewLifecycleOwner so observers end in onDestroyView and are not stacked when
        // the view is recreated.
        favoriteViewModel.errorMessage.observe(viewLifecycleOwner) { text -> viewHelper.showMessage(text) }
        favoriteViewModel.connectionRequired.observe(viewLifecycleOwner) { handleInvalidToken(it) }
    }

    private fun handleInvalidToken(isInvalid: Boolean) {
        // Only a true value acts; false is ignored.
        if (isInvalid) {
            activity?.let { viewHelper.showFragment(it, R.string.error_invalid_token) }
        }
    }

    private fun setupToolbar() {
        context?.let {
            // Base Toolbar
            binding?.collapsingLayout?.isTitleEnabled = false
            binding?.toolbar?.navigationIcon?.setTint(ContextCompat.getColor(it, R.color.white))
            binding?.toolbar?.setNavigationOnClickListener(::onNavigateBack)
            val activity = activity as MainActivity?
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            // Runs on every app bar offset change while it collapses or expands.
            binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset -> onAppBarOffsetChanged(appBar, offset) })

            // The title is set only when both directionDetails and line exist; it joins the line
            // name and the direction name.
            directionDetails?.let { directionDetails ->
                line?.let {
                    val title = getString(
                        R.string.msg_concat_two_msg_line_title,
                        it.name,
                        directionDetails.directionName
                    )
                    binding?.apply {
                        toolbarTitleTextView.text = title
                        stopTitleTextView.text = title
                    }
                }
            }
            // A null network leaves the text view empty.
            binding?.networkTextView?.text = network?.name
        }
    }

    private fun onNavigateBack(view: View) {
        activity?.onBackPressed()
    }

    private fun onAppBarOffsetChanged(appBar: AppBarLayout?, offset: Int) {
        binding?.apply {
            val heightVisible =
                collapsingContentLayout.measuredHeight - toolbar.height

            // y is 0 when expanded and falls to -totalScrollRange when collapsed, so newScroll
            // goes from 0 to -1 and alpha from 1 to 0. For example, a range of 300 and y of -150
            // give alpha 0.5.
            val newScroll = appBarLayout.y / appBarLayout.totalScrollRange
            collapsingContentLayout.alpha = 1 - (newScroll * -1)

            // The title fades in only when the offset exactly equals the collapsing content height
            // minus the toolbar height. For example, 400 minus 56 gives 344, so only offset -344
            // shows it and every other offset fades it out.
            if (heightVisible == -offset) {
                FadeAnimator.fadeIn(toolbarTitleTextView)
            } else {
                FadeAnimator.fadeOut(toolbarTitleTextView)
            }
        }
    }

    private fun bindFavoriteButton(binding: StopItemBinding, favorite: Favorite) {
        // Reassigned on every bind, so a recycled row acts on its current favorite.
        binding.favoriImageView.setOnClickListener { view ->
            onFavoriteClick(
                favorite,
                binding,
                view
            )
        }
    }

    private fun onFavoriteClick(
        favorite: Favorite,
        binding: StopItemBinding,
        view: View
    ) {
        // Branches on current membership. addStop returns the new state, and removeStop's result
        // is negated so a successful removal means not a favorite. The push preference is changed
        // in both branches whatever those calls return, and a confirmation message appears only on
        // add.
        isFavorite = if(!favoriteViewModel.isStopInFavorites(favorite)) {
            val isFavorite2 = favoriteViewModel.addStop(favorite)
            pushNotificationViewModel.addPushPreference(favorite, "NOTIF_STOP_KEY")
            val textSaved = getString(R.string.msg_address_saved, favorite.stop.name)
            viewHelper.showMessageWithAction(textSaved)
            isFavorite2
        } else {
            val isFavorite2 = !favoriteViewModel.removeStop(favorite)
            pushNotificationViewModel.removePushPreference(favorite, "NOTIF_STOP_KEY")
            isFavorite2
        }
        // Updates this row's icon directly, without notifying the adapter.
        binding.favoriImageView.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_not_favorite
            )
        )
    }

    private fun readArguments() {
        // The casts are to non-null types, so missing arguments or keys throw here instead of
        // leaving a field null; create the fragment through newInstance.
        directionDetails =
            arguments?.getSerializable("EXTRA_DIRECTION_DETAIL") as DirectionDetails
        line = arguments?.getSerializable("EXTRA_LINE") as Line
        network = arguments?.getSerializable("EXTRA_NETWORK") as Network
        calendar = arguments?.getSerializable("EXTRA_DATE_STOP") as Calendar
    }

    private fun buildStopPlace(binding: StopItemBinding, stop: StopModel): StopPlace {
        // Coordinates taken from the StopModel are later handed to the timetable.
        val stopPlace = StopPlace(
            searchId = String.empty(),
            itemType = StartArrivalItemType.MOBILITY_POINT,
            stopId = stop.stopId,
            versionId = stop.versionId,
            name = stop.name,
            stopPlaceType = TravelPrefFilterType.NO_PREF,
            longitude = stop.longitude,
            latitude = stop.latitude
        )
        // Pairs the stop with the network, line and direction name; isStopInFavorites, addStop and
        // removeStop all receive this object.
        val favorite = Favorite(
            FavoriteType.STOP,
            network,
            stopPlace,
            line,
            directionDetails?.directionName
        )
        // Shows the favorite state as it is at bind time.
        binding.favoriImageView.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                if (favoriteViewModel.isStopInFavorites(favorite)) R.drawable.ic_favorite else R.drawable.ic_not_favorite
            )
        )

        bindFavoriteButton(binding, favorite)

        return stopPlace
    }

    private fun bindStopName(
        binding: StopItemBinding,
        stopPlace: StopPlace
    ) {
        binding.stopTextView.text = stopPlace.name
        // The click captures this row's StopPlace.
        binding.containerLayout.setOnClickListener { view -> onStopClick(stopPlace, view) }
    }

    private fun onStopClick(stop: StopPlace, view: View) {
        // If any required value is missing, navigation is silently skipped.
        val details = directionDetails ?: return
        val directionName = details.directionName ?: return
        val network = network ?: return
        val line = line ?: return
        val calendar = calendar ?: return
        val mainActivity = activity as MainActivity? ?: return

        // A line with an empty network name is copied with the current network's name filled in;
        // otherwise it is passed on unchanged.
        val line2 = if (line.networkName == String.empty()) {
            Line(
                line.lineId,
                line.versionId,
                line.externalId,
                line.name,
                network.name
            )
        } else {
            line
        }

        // Latitude and longitude are passed both inside stop and as separate arguments.
        mainActivity.replaceFragment(
            TimeTableFragment.Companion.newInstance(
                network,
                directionName,
                line2,
                stop,
                calendar,
                stop.latitude,
                stop.longitude
            ), "SCHEDULE_TAG"
        )
    }

    private fun updateDividerVisibility(
        adapter: BaseListAdapter<StopModel>,
        binding: StopItemBinding,
        position: Int
    ) {
        // Position 0 is matched first, so a one-item list shows only the start layout. With 5
        // items, row 0 is the start, row 4 is the arrival, and rows 1 to 3 use the common layout.
        when (position) {
            0 -> {
                // Start dépare de la station
                binding.commonStopLayout.setVisibility(View.GONE)
                binding.startStopLayout.setVisibility(View.VISIBLE)
                binding.arrivalStopLayout.setVisibility(View.GONE)
            }
            (adapter.items.size - 1) -> {
                // Arriver sur la station
                binding.commonStopLayout.setVisibility(View.GONE)
                binding.arrivalStopLayout.setVisibility(View.VISIBLE)
                binding.startStopLayout.setVisibility(View.GONE)
            }
            else -> {
                // Autre station
                binding.commonStopLayout.setVisibility(View.VISIBLE)
                binding.startStopLayout.setVisibility(View.GONE)
                binding.arrivalStopLayout.setVisibility(View.GONE)
            }
        }
    }

    companion object {
        fun newInstance(
            directionsDetails: DirectionDetails,
            line: Line,
            network: Network,
            calendar: Calendar
        ): StopFragment {
            // The argument keys must match those read in readArguments.
            val f = StopFragment()
            val b = Bundle()
            b.putSerializable("EXTRA_DIRECTION_DETAIL", directionsDetails)
            b.putSerializable("EXTRA_LINE", line)
            b.putSerializable("EXTRA_NETWORK", network)
            b.putSerializable("EXTRA_DATE_STOP", calendar)
            f.arguments = b
            return f
        }
    }
}
