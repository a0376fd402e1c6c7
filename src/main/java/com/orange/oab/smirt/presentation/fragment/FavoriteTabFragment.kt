/*
 * Shows the user's favorite addresses and favorite stops in two lists, fed by view models shared
 * with the host activity. Three lists (favorites, ldmLists, labels) run in parallel so that index
 * i always describes the same stop favorite. Each new list of stop favorites resets the times and
 * labels to nulls, then asks the bottom-sheet view model for next departures and walk times. Those
 * results come back through observers and are written at the matching index. The nextTimeStops and
 * hasUpcomingTime observers keep asking for refreshes, so departure times are refreshed in a
 * repeating cycle.
 */
package com.orange.oab.smirt.presentation.fragment

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.FavoriteAdapter
import com.orange.oab.smirt.presentation.adapter.FavoriteLdmRecyclerViewAdapter
import com.orange.oab.smirt.presentation.viewmodel.FavoriteBottomSheetViewModel
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import app.ui.binding.TabFavoriteBinding
import fr.passpass.application.android.R
import app.model.TimeStop
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.util.LocationHelper
import app.util.LocationUtils
import java.util.ArrayList
import java.util.Calendar

class FavoriteTabFragment : Fragment() {

    companion object {
        /**
         * ldmClickListener is read only when ldmAdapter is first built, so it has to be stored
         * here, before anything touches ldmAdapter.
         */
        fun newInstance(
            onFavLabelClickListener: FavoriteAdapter.FavoriteActionListener
            , onFavLdmClickListener: FavoriteLdmRecyclerViewAdapter.FavoriteClickListener
        ): FavoriteTabFragment{
            val retval = FavoriteTabFragment()
            retval.labelAdapter.setListener(onFavLabelClickListener)
            retval.ldmClickListener = onFavLdmClickListener
            return retval
        }
    }

    /**
     * Position used for the last walk-time refresh in onLocationChanged. It stays null until the
     * first refresh.
     */
    private var lastLatLng: LatLng? = null
    /**
     * Becomes true in onAttach. Until then, onLocationChanged does nothing.
     */
    private var isAttached = false
    private var binding: TabFavoriteBinding? = null
    private var labelAdapter = FavoriteAdapter()
    private var ldmClickListener: FavoriteLdmRecyclerViewAdapter.FavoriteClickListener? = null
    /**
     * Built lazily on first access, by setupRecyclerViews or the stop observer, so the activity
     * and ldmClickListener are read at that moment.
     */
    private val ldmAdapter by lazy {
        FavoriteLdmRecyclerViewAdapter(activity as? Activity).also { adapter ->
            ldmClickListener?.let { adapter.setFavoriteClickListener(it) }
        }
    }
    /**
     * favorites, ldmLists and labels stay the same length. Entry i of ldmLists (next times) and of
     * labels (walk time) belongs to favorites[i].
     */
    private val favorites = ArrayList<Favorite>()
    private var ldmLists = ArrayList<List<TimeStop?>?>()
    private var labels = ArrayList<String?>()

    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    private val bottomSheetViewModel: FavoriteBottomSheetViewModel by sharedViewModel()

    private fun setupClickListener() {
        binding?.manageFavoritesButton?.setOnClickListener {
            (activity as? MainActivity?)?.replaceFragment(FavoriteFragment.newInstance(),"FAVORITE_TAG")
        }
    }
    private fun observeViewModels(){
        favoriteViewModel.apply {
            stopFavorites.observe(viewLifecycleOwner){stops ->
                binding?.stopFavoriteTextView?.visibility = if (stops.isEmpty()) View.GONE else View.VISIBLE

                // Every slot starts as null. For example, three stops give labels [null, null,
                // null], to be filled later by the walkTime and nextTimeStops observers.
                labels = stops.map { stop -> null }.toMutableList() as ArrayList<String?>
                ldmLists = stops.map { stop -> null }.toMutableList() as ArrayList<List<TimeStop?>?>
                favorites.clear()
                favorites.addAll(stops)
                // The adapter gets the empty slots at once, so rows show without times until
                // results arrive.
                ldmAdapter.setSegmentLists(ldmLists)
                ldmAdapter.setLabels(labels)
                ldmAdapter.setFavorites(stops)

                // The item count is appended to the spoken description. For example, three rows
                // give the description text followed by "3".
                binding?.favoriteStopRecyclerView?.contentDescription = getString(R.string.content_description_displaying_favorite_ldm) + ldmAdapter.itemCount
                updatePromptVisibility()

                bottomSheetViewModel.refreshNextTimeStops(stops, Calendar.getInstance(), 2)

                // Walk times are requested here only if a location provider is enabled and a last
                // fix exists. Otherwise the labels stay null until onLocationChanged runs.
                context?.let {
                    if (LocationUtils.isAnyProviderEnabled(it)) {
                        val location = LocationHelper.lastLocation
                        if (location != null) {
                            val latLng = LatLng(location.latitude, location.longitude)
                            bottomSheetViewModel.refreshWalkTimes(stops, latLng)
                        }
                    }
                }
            }
            addressFavorites.observe(viewLifecycleOwner){stops ->
                labelAdapter.setFavorites(stops)
                binding?.favoriteLabelRecyclerView?.contentDescription = getString(R.string.content_description_displaying_favorite_label) + labelAdapter.itemCount
                updatePromptVisibility()
            }
        }
        bottomSheetViewModel.apply {
            // Each emission holds the times for a single favorite. Its first entry's stop id and
            // line id are converted with toInt, and together with the direction name they find
            // that favorite's index. An empty list is ignored.
            nextTimeStops.observe(viewLifecycleOwner){  stops: List<TimeStop?> ->
                if(stops.isNotEmpty()) {
                    val timeStop = stops.first()
                    val position =
                        favorites.indexOfFirst { favorite: Favorite ->
                            (favorite.stop.stopId == timeStop?.stopId?.toInt()) &&
                                    (favorite.line.lineId == timeStop?.lineId?.toInt()) &&
                                    (favorite.direction == timeStop?.directionName)
                        }
                    // No match gives -1, which leaves ldmLists unchanged, but the adapter is still
                    // refreshed and the timer restarted.
                    if (position in 0 until ldmLists.size) {
                        ldmLists[position] = stops
                    }
                    ldmAdapter.setSegmentLists(ldmLists)
                    bottomSheetViewModel.refreshListOfTime(30000L)
                }
            }
            // The favorite is found with equals. If it is not found, the label list is left as is.
            walkTime.observe(viewLifecycleOwner){walkTime: Pair<Favorite?, String?> ->
                val favorite = walkTime.first
                val position = favorites.indexOf(favorite)

                if (position in 0 until labels.size) {
                    labels[position] = walkTime.second
                }
                ldmAdapter.setLabels(labels)
            }
            // This closes the refresh loop. True reloads next times for all favorites, and their
            // observer then calls refreshListOfTime again. False calls refreshListOfTime directly.
            hasUpcomingTime.observe(viewLifecycleOwner){hasUpcomingTime: Boolean ->
                ldmAdapter.notifyDataSetChanged()
                if( hasUpcomingTime){
                    bottomSheetViewModel.refreshNextTimeStops(favorites, Calendar.getInstance(), 2)
                }
                else {
                    bottomSheetViewModel.refreshListOfTime(30000L)
                }
            }
        }
    }

    /**
     * Both lists use a vertical LinearLayoutManager. Nested scrolling is switched on and then
     * switched off through ViewCompat, so it ends up off. Nothing is set up when the context is
     * null.
     */
    private fun setupRecyclerViews(){
        context?.let{context: Context ->
            binding?.favoriteLabelRecyclerView?.apply {
                setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = RecyclerView.VERTICAL
                adapter = labelAdapter
                contentDescription = getString(R.string.content_description_displaying_favorite_label) + labelAdapter.itemCount
                isNestedScrollingEnabled = true;
                setLayoutManager(layoutManager)
                ViewCompat.setNestedScrollingEnabled(this, false)
            }

            binding?.favoriteStopRecyclerView?.apply {
                setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = RecyclerView.VERTICAL
                adapter = ldmAdapter
                contentDescription = getString(R.string.content_description_displaying_favorite_ldm) + ldmAdapter.itemCount
                isNestedScrollingEnabled = true;
                setLayoutManager(layoutManager)
                ViewCompat.setNestedScrollingEnabled(this, false)
            }
        }
    }

    /**
     * The prompt shows only when both adapters have zero items. The result is whether the prompt
     * is visible, or false when there is no binding.
     */
    private fun updatePromptVisibility(): Boolean{
        return binding?.let{
            if(0 == labelAdapter.itemCount && 0 == ldmAdapter.itemCount){
                it.favoritePromptTV.visibility = View.VISIBLE
            }
            else {
                it.favoritePromptTV.visibility = View.GONE
            }
            it.favoritePromptTV.visibility == View.VISIBLE
        } ?: false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabFavoriteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The adapters are fields that outlive the view, so they are detached and the binding dropped
     * to release the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.favoriteLabelRecyclerView?.adapter = null
        binding?.favoriteStopRecyclerView?.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Passes the current favorites to the adapter again each time the fragment resumes.
        ldmAdapter.setFavorites(favorites)
    }

    /**
     * The loads are started first, then the recycler views are wired, then the observers are
     * attached. The observers need the binding and the recycler views to exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        favoriteViewModel.apply {
            updateAddresses()
            updateStops()
        }
        setupRecyclerViews()
        setupClickListener()
        observeViewModels()
    }

    /**
     * Walk times refresh on the first location, then only after a move of more than 100 metres
     * from the last refresh. For example, two 60 m steps trigger a refresh on the second, because
     * lastLatLng advances only on a refresh.
     */
    fun onLocationChanged(latLng: LatLng) {
        // Location updates that arrive before attachment are dropped without recording lastLatLng.
        if (!isAttached)
            return

        // Compute distance between the last location and the new one
        lastLatLng?.let {
            val locationA = Location("last")
            val locationB = Location("new")
            locationA.latitude = it.latitude
            locationA.longitude = it.longitude
            locationB.latitude = latLng.latitude
            locationB.longitude = latLng.longitude

            // distanceTo returns metres, so the threshold below is 100 m from the last refresh
            // point.
            val distance = locationA.distanceTo(locationB)
            if (distance > 100) {
                bottomSheetViewModel.refreshWalkTimes(favorites, latLng)
                lastLatLng = latLng
            }
        } ?: run {
            // The first location after creation always triggers a walk-time refresh.
            bottomSheetViewModel.refreshWalkTimes(favorites, latLng)
            lastLatLng = latLng
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isAttached = true
    }
}
