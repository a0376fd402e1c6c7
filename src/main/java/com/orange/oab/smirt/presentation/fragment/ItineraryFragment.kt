/*
 * Collects a start and an arrival point for an itinerary, offers recent and favorite addresses in
 * two tabs, and opens the itinerary search or news screen. Values flow in from MapViewModel
 * LiveData, whose observers copy them into the embedded StartArrivalFragment. Tab-row clicks also
 * set the arrival item and move the map marker. Every StartArrivalFragment change runs back out
 * through updateMapState into MapViewModel as bottom-sheet, progress and map-center state. The
 * selected tab survives pauses because it is stored in connectivityViewModel on onPause and
 * reselected when the tabs are rebuilt.
 */
package com.orange.oab.smirt.presentation.fragment

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.os.Bundle

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.orange.oab.smirt.domain.model.Favorite
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.activity.BaseActivity
import com.orange.oab.smirt.presentation.adapter.FavoriteAdapter
import com.orange.oab.smirt.presentation.adapter.FavoriteLdmRecyclerViewAdapter
import com.orange.oab.smirt.presentation.adapter.RecentAddressRecyclerViewAdapter
import com.orange.oab.smirt.presentation.view.FavoriteEditDialog
import com.orange.oab.smirt.presentation.viewmodel.FavoriteViewModel
import com.orange.oab.smirt.presentation.viewmodel.MapViewModel

import app.ui.binding.FragmentItineraryBinding

import app.model.RecentAddress
import app.model.SearchLocation

import extensions.empty

import fr.passpass.application.android.R

import app.util.LocationHelper
import app.util.ValidationErrors
import app.util.UiHelper

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

class ItineraryFragment : AbsBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access goes through a safe call, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentItineraryBinding? = null
    private val mapViewModel: MapViewModel by sharedViewModel()
    private val favoriteViewModel: FavoriteViewModel by sharedViewModel()
    /**
     * Resolved lazily from Koin with the current activity as parameter, so its first use must
     * happen while the fragment is attached.
     */
    private val viewHelper: UiHelper by KoinJavaComponent.inject<UiHelper>(UiHelper::class.java) { parametersOf(activity) }
    private var startArrivalFragment: StartArrivalFragment? = null
    private var favoriteTabFragment: FavoriteTabFragment? = null
    private var recentAddressesFragment: RecentAddressesFragment? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The parent is not attached here because the fragment manager adds the returned root
        // itself.
        binding = FragmentItineraryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy while
        // it stays on the back stack.
        binding = null
    }

    override fun onPause() {
        super.onPause()

        binding?.let {
            // Saved so that initFavoriteAndRecentTabs can reselect the same tab when the view is
            // rebuilt.
            connectivityViewModel.setItineraryTabPosition(it.tabLayout.selectedTabPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The LiveData observers registered here get no values until the view lifecycle is
        // started. By then initStartArrivalFragment, called last, has set the child reference they
        // write into.
        updateConnectivityView()
        initFavoriteAndRecentTabs()
        setupClickListeners()
        observeMapViewModel()
        initStartArrivalFragment()
    }

    private fun setupClickListeners() {
        // The start and arrival items are read when the button is clicked, not when the listener
        // is set up, so the current selection is used.
        binding?.searchItineraryButton?.setOnClickListener { onLocationButtonClick(startArrivalFragment?.startItem, startArrivalFragment?.arrivalItem) }
        binding?.newsButton?.setOnClickListener { onNewsButtonClick() }
    }

    /**
     * When online, a non-null resource id from ValidationErrors is posted as an error and
     * navigation stops. When offline, the connectivity status is read again, so the offline layout
     * is shown unless connectivity came back between the two reads.
     */
    private fun onLocationButtonClick(startItem: StartArrivalItem?, arrivalItem: StartArrivalItem?) {
        if (connectivityViewModel.getConnectivityStatus()) {
            val errorResId = ValidationErrors.getStartArrivalError(startItem, arrivalItem)
            if (errorResId != null) {
                mapViewModel.errorMessage.postValue(errorResId)
            } else {
                // The non-null assertion throws if validation passes while the arrival item is
                // null.
                mapViewModel.saveRecentAddress(arrivalItem!!)

                (activity as MainActivity?)
                        ?.replaceFragment(SearchItineraryFragment.newInstance(startItem, arrivalItem), "MAP_TAG")
            }
        } else {
            (activity as BaseActivity?)?.requireBinding()?.offlineLayout?.visibility = if (connectivityViewModel.getConnectivityStatus()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Replaces this screen with a web view of the news page, using the string resource as its
     * title and the same tag as the itinerary search.
     */
    private fun onNewsButtonClick() {
        (activity as MainActivity?)
                ?.replaceFragment(WebViewFragment.newInstance("https://www.transit.example/fr/actualites", getString(R.string.msg_news)), "MAP_TAG")

    }

    private fun observeMapViewModel() {
        // Center map
        mapViewModel.reverseGeocodedAddress.observe(viewLifecycleOwner) { onCenterMapChanged(it) }

        // Start from my position
        mapViewModel.startFromMyPosition.observe(viewLifecycleOwner) { onStartFromMyPositionChanged(it) }

        // Clear start item
        mapViewModel.startPositionEnabled.observe(viewLifecycleOwner) { onStartFromMyPositionCleared(it) }

        // Start item
        mapViewModel.startItem.observe(viewLifecycleOwner) { onStartItemSelected(it) }

        // Arrival item
        mapViewModel.arrivalItem.observe(viewLifecycleOwner) { onDestinationItemSelected(it) }
    }

    /**
     * A reverse-geocoded map center becomes the arrival item with type CENTER_MAP, using the
     * result's id, coordinates and full address.
     */
    private fun onCenterMapChanged(it: SearchLocation) {
        startArrivalFragment?.arrivalItem = StartArrivalItem(
                it.searchId,
                StartArrivalItemType.CENTER_MAP,
                it.latitude,
                it.longitude,
                it.fullAddress)
    }

    /**
     * Only a true value acts. The activity check comes first because requireActivity throws when
     * the fragment is detached.
     */
    private fun onStartFromMyPositionChanged(startFromMyPosition: Boolean) {
        if (startFromMyPosition && activity != null) {
            startArrivalFragment?.startItem = StartArrivalItem.createMyPositionItem(requireActivity().applicationContext)
        }
    }

    /**
     * Watches startPositionEnabled rather than startFromMyPosition. A false value clears the start
     * item, and a true value leaves it untouched.
     */
    private fun onStartFromMyPositionCleared(startFromMyPosition: Boolean) {
        if (!startFromMyPosition) {
            startArrivalFragment?.startItem = null
        }
    }

    /**
     * Clears the view model's pending start selection before copying the item. A null item also
     * clears the start field.
     */
    private fun onStartItemSelected(startItem: StartArrivalItem?) {
        mapViewModel.selectingStartItem = false
        startArrivalFragment?.startItem = startItem
    }

    private fun onDestinationItemSelected(arrivalItem: StartArrivalItem?) {
        mapViewModel.selectingArrivalItem = false
        startArrivalFragment?.arrivalItem = arrivalItem
    }

    /**
     * The popup is anchored to the row's button, and the index and list are captured for the click
     * handler.
     */
    private fun showFavoritePopupMenu(view: ImageButton, index: Int, labelList: List<Favorite>) {
        val popup = PopupMenu(context, view)
        popup.inflate(R.menu.favorite_address_actions)

        popup.setOnMenuItemClickListener { item -> onFavoriteMenuItemClick(index, labelList, item) }

        popup.show()
    }

    /**
     * Returns true for every item, marking the click as consumed, including ids that match neither
     * branch.
     */
    private fun onFavoriteMenuItemClick(index: Int, labelList: List<Favorite>, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.favoriteAddress_edit -> activity?.supportFragmentManager?.let { FavoriteEditDialog(labelList[index]).show(it, "DIALOG_TAG") }
            R.id.favoriteAdress_suppress -> confirmFavoriteDelete(index, labelList)
        }

        return true
    }

    /**
     * Forwards a map click to the favorite tab. It does nothing until initFavoriteAndRecentTabs
     * has created that tab.
     */
    fun onLatLngSelected(latLng: LatLng) {
        favoriteTabFragment?.onLocationChanged(latLng)
    }

    /**
     * The cast is not nullable, so this throws if the layout has no StartArrivalFragment child
     * with this id. The listener is set before notifyChanged so the initial state reaches the map
     * view model.
     */
    private fun initStartArrivalFragment() {
        startArrivalFragment =
                childFragmentManager.findFragmentById(R.id.startArrivalFragment) as StartArrivalFragment

        startArrivalFragment?.onChangeListener = object : StartArrivalFragment.OnChangeListener {
            override fun onChanged() {
                // The bottom sheet is expanded exactly when a start item exists, whatever its
                // type.
                mapViewModel.setBottomSheetExpanded(startArrivalFragment?.startItem != null)
                updateMapState()
            }
        }

        startArrivalFragment?.notifyChanged()
    }

    private fun initFavoriteAndRecentTabs() {
        favoriteTabFragment = FavoriteTabFragment.newInstance(
                object : FavoriteAdapter.FavoriteActionListener {

                    override fun onLabelClicked(favorite: Favorite, index: Int) {
                        // A favorite whose address label is empty only shows a message. Otherwise
                        // its address becomes the arrival item, tagged with the favorite's label,
                        // and the marker moves to its coordinates.
                        if (favorite.address.label == String.empty()) {
                            viewHelper.showMessage(R.string.msg_empty_favorite_address)
                        } else {
                            startArrivalFragment?.arrivalItem = favorite.address
                            startArrivalFragment?.arrivalItem!!.favoriteLabel = favorite.label
                            mapViewModel.setMarkerPosition(LatLng(favorite.address.latitude, favorite.address.longitude))
                        }
                    }

                    override fun onLabelMenuClicked(favorite: Favorite, holder: ImageButton, index: Int, labelList: List<Favorite>) {
                        showFavoritePopupMenu(holder, index, labelList)
                    }
                },
                object : FavoriteLdmRecyclerViewAdapter.FavoriteClickListener {
                    override fun onFavoriteSelected(favorite: Favorite) {
                        // Favorites whose stop type is NONE are ignored.
                        if (favorite.stop.itemType != StartArrivalItemType.NONE) {
                            mapViewModel.setSelectedFavorite(favorite)
                        }
                    }
                }
        )

        recentAddressesFragment = RecentAddressesFragment.newInstance(
                object : RecentAddressRecyclerViewAdapter.RecentAddressClickListener {
                    override fun onRecentAddressClick(recentAddress: RecentAddress) {
                        // A recent address always becomes a MOBILITY_POINT arrival item, and the
                        // marker moves to it.
                        startArrivalFragment?.arrivalItem = StartArrivalItem(recentAddress.searchId, StartArrivalItemType.MOBILITY_POINT, recentAddress.latitude, recentAddress.longitude, recentAddress.address)
                        mapViewModel.setMarkerPosition(LatLng(recentAddress.latitude, recentAddress.longitude))
                    }
                })

        // The saved tab is selected before the listener is added, so the listener does not fire
        // for this restore. The when block below therefore loads the matching content itself.
        binding?.tabLayout?.let { it.getTabAt(connectivityViewModel.getItineraryTabPosition())?.select() }

        when (binding?.tabLayout?.selectedTabPosition) {
            // Position 0 shows recent addresses and 1 shows favorites; any other position loads
            // nothing. The transactions go through the activity's fragment manager, not
            // childFragmentManager.
            0 -> recentAddressesFragment?.let { activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fragmentContainer, it)?.commit() }
            1 -> favoriteTabFragment?.let { activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fragmentContainer, it)?.commit() }
        }

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> recentAddressesFragment?.let { activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fragmentContainer, it)?.commit() }
                    1 -> favoriteTabFragment?.let { activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.fragmentContainer, it)?.commit() }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun removeFavorite(index: Int, labelList: List<Favorite>) {
        // An index at or past the list size is ignored instead of throwing.
        if (index < labelList!!.size) {
            favoriteViewModel.removeAddress(labelList!![index])
        }
    }

    /**
     * The dialog message is the favorite's label. Only the positive button removes the favorite,
     * and the negative button just dismisses.
     */
    private fun confirmFavoriteDelete(index: Int, labelList: List<Favorite>) {
        AlertDialog.Builder(activity)
                .setMessage(labelList[index].label)
                .setTitle(getString(R.string.title_menu_delete))
                .setPositiveButton(
                        getString(R.string.msg_favorite_suppress)
                ) { _, _ -> removeFavorite(index, labelList) }
                .setNegativeButton(
                        getString(R.string.msg_menu_cancel)
                ) { dialog, _ -> dialog?.dismiss() }.create().show()
    }

    /**
     * The bottom sheet is visible only for a MY_POSITION start. With no start item, its visibility
     * is left unchanged.
     */
    private fun updateMapState() {
        if (startArrivalFragment?.startItem != null) {
            mapViewModel.setBottomSheetVisible(startArrivalFragment?.startItem!!.itemType == StartArrivalItemType.MY_POSITION)
        }

        if (startArrivalFragment?.arrivalItem != null) {
            // For a MY_POSITION arrival, progress is shown and the map centers on
            // LocationHelper.lastLocation when one is known, and stays put otherwise. Any other
            // arrival hides progress and centers on the item's own coordinates, e.g. a recent
            // address at 48.85, 2.35 centers there.
            if (startArrivalFragment?.arrivalItem!!.itemType == StartArrivalItemType.MY_POSITION) {
                mapViewModel.setProgressVisible(true)
                val lastLocation = LocationHelper.lastLocation

                if (lastLocation != null) {
                    mapViewModel.setMapCenter(LatLng(lastLocation.latitude, lastLocation.longitude))
                }
            } else {
                mapViewModel.setProgressVisible(false)
                mapViewModel.setMapCenter(LatLng(startArrivalFragment?.arrivalItem!!.latitude, startArrivalFragment?.arrivalItem!!.longitude))
            }
        }
    }

    companion object

}
