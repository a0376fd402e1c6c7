/*
 * Shows the details of one point of interest and lets the user start an itinerary toward it.
 * onViewCreated reads the id and version from the arguments, asks the shared view model to load
 * the details, then wires the toolbar, collapsing app bar, directions button and observers. The
 * details observer fills the views and requests a reverse geocode of the point's coordinates,
 * while the location observer stores the destination item that the Go button needs before it can
 * open ItineraryAutoCompleteFragment. The binding exists only between onCreateView and
 * onDestroyView, so the helpers read it through safe calls or an early return.
 */
package com.orange.oab.smirt.presentation.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.StartArrivalItem
import com.orange.oab.smirt.domain.model.StartArrivalItemType
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.viewmodel.PoiDetailsViewModel

import app.ui.binding.PoiDetailsBinding
import app.model.PoiDetails
import app.util.FadeAnimator
import app.util.LocationHelper
import app.util.UiHelper

import fr.passpass.application.android.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class PoiDetailsFragment : AbsBaseFragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so its LiveData is shared with other
     * fragments of the same activity.
     */
    private val viewModel: PoiDetailsViewModel by sharedViewModel()
    private var binding: PoiDetailsBinding? = null
    /**
     * Resolved lazily on first use, with the current activity passed as the injection parameter.
     */
    private val viewHelper: UiHelper by inject { parametersOf(activity) }
    /**
     * Stays null until searchLocationLiveData emits; the Go button treats null as not ready to
     * navigate.
     */
    private var startArrivalItem: StartArrivalItem? = null
    private var currentLocationItem: StartArrivalItem? = null
    private var poiDetails: PoiDetails? = null

    companion object {

        /**
         * Id and version go into the arguments Bundle, while latitude and longitude are assigned
         * directly to properties.
         */
        fun newInstance(poiFuncId: Long, poiVersion: Int, latitude: Double, longitude: Double): PoiDetailsFragment {
            return PoiDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong("EXTRA_FUNCID", poiFuncId)
                    putInt("EXTRA_VERSION", poiVersion)
                }
                this.latitude = latitude
                this.longitude = longitude
            }
        }
    }

    private fun loadPoi(funcId: Long, version: Int) {
        viewModel.getDetailsPoi(funcId, version)
    }

    /**
     * Sets the screen reader order: the Go button before the title description, and each text
     * after its own title, with opening hours read before the accessibility title.
     */
    private fun updateAccessibilityTraversal() {
        binding?.apply {
            goButton.setAccessibilityTraversalBefore(R.id.titleDescriptionTextView)
            openingHoursTextView.setAccessibilityTraversalAfter(R.id.openingHoursTitleTextview)
            openingHoursTextView.setAccessibilityTraversalBefore(R.id.accessibilityTitleTextView)
            accessibilityTextView.setAccessibilityTraversalAfter(R.id.accessibilityTitleTextView)
        }
    }

    private fun setupDirectionsClick() {
        binding?.goButton?.setOnClickListener {
            var isReadyToRedirect = true
            if (startArrivalItem == null) {
                // The destination is not resolved yet: retry the lookup unless one is running
                if (viewModel.reverseGeocodeLoadingLiveData.value == false) {
                    poiDetails?.apply {
                        viewModel.getReverseGeocodeAddress(LatLng(latitude, longitude))
                    }
                }
                isReadyToRedirect = false
            }

            if (isReadyToRedirect) {
                // If the fragment has no context, the click does nothing.
                context?.run {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PermissionChecker.PERMISSION_GRANTED
                    ) {
                        // Without a last known fix or an enabled provider, the itinerary opens
                        // with an empty start and only the destination filled in.
                        if (LocationHelper.lastLocation == null || !LocationHelper.isLocationProviderEnabled(
                                this
                            )
                        ) {
                            (activity as MainActivity?)?.replaceFragment(
                                ItineraryAutoCompleteFragment.newInstance(
                                    null,
                                    startArrivalItem
                                ), "MAP_TAG"
                            )
                            return@run
                        }
                        // With permission and a known location, the start is prefilled as the
                        // user's own position.
                        currentLocationItem = StartArrivalItem.createMyPositionItem(this)
                        (activity as MainActivity?)?.replaceFragment(
                            ItineraryAutoCompleteFragment.newInstance(
                                currentLocationItem,
                                startArrivalItem
                            ), "MAP_TAG"
                        )
                    } else {
                        (activity as MainActivity?)?.replaceFragment(
                            ItineraryAutoCompleteFragment.newInstance(
                                null,
                                startArrivalItem
                            ), "MAP_TAG"
                        )
                    }
                }

            } else {
                // Shown whenever the destination is still unresolved, including right after a
                // retry was started.
                binding?.coordinatorLayout?.run {
                    Snackbar.make(this, R.string.error_please_try_agin, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The activity's up arrow is hidden; the toolbar's own white navigation icon performs back
     * instead, and the collapsing title is off because toolbarTitleTextView shows the name.
     */
    private fun setupToolbar() {
        (activity as MainActivity?)?.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        binding?.collapsingLayout?.setTitleEnabled(false)
        context?.run {
            binding?.toolbar?.navigationIcon?.setTint(
                ContextCompat.getColor(this, R.color.white)
            )
        }
        binding?.toolbar?.setNavigationOnClickListener {
            (activity as MainActivity?)?.onBackPressed()
        }
    }

    private fun setupAppBarListener() {
        val binding = this.binding ?: return
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->

            val collapsingContentHeight = binding.collapsingContentLayout.measuredHeight
            // The app bar's y runs from 0 when expanded to minus totalScrollRange when collapsed,
            // so the ratio runs 0 to -1 and the alpha 1 + ratio goes from 1 to 0; for a range of
            // 400 and y of -100, ratio is -0.25 and alpha 0.75.
            val ratio = (binding.appBarLayout.y / binding.appBarLayout.totalScrollRange)
            binding.collapsingContentLayout.alpha = 1 - ratio * -1
            binding.accessModeImageView.alpha = 1 - ratio * -1
            // The title fades in only when the offset exactly matches the content height: for a
            // height of 300, an offset of -300 fades in, while -299 fades out.
            if (collapsingContentHeight == -verticalOffset) {
                FadeAnimator.fadeIn(binding.toolbarTitleTextView)
            } else {
                FadeAnimator.fadeOut(binding.toolbarTitleTextView)
            }
        })
    }

    private fun observeViewModel() {
        val binding = this.binding ?: return
        //PoiDetails observer
        viewModel.poiDetailsLiveData.observe(viewLifecycleOwner) { poi ->
            poiDetails = poi
            // Each field is shown in the view named on its line; the mapping below is what the
            // user sees.
            binding.networkNameTextView.text = poi.postalCode
            binding.poiNameTextView.text = poi.name
            binding.toolbarTitleTextView.text = poi.name

            // Runs on every details emission, so the Go button's destination is refreshed whenever
            // the point changes.
            viewModel.getReverseGeocodeAddress(
                LatLng(
                    poi.latitude,
                    poi.longitude
                )
            )

            binding.titleDescriptionTextView.text = poi.name
            // Optional sections use GONE when empty so they leave no blank gap in the layout.
            if (poi.phone.isNotEmpty()) {
                binding.openingConditionsTextView.text = viewHelper.formatHtml(poi.phone)
                binding.openingConditionsTextView.visibility = View.VISIBLE
            } else {
                binding.openingConditionsTextView.visibility = View.GONE
            }

            // With an empty city there is no else branch, so the view keeps whatever text it
            // already had.
            if (poi.city.isNotEmpty()) {
                binding.descriptionTextView.text = viewHelper.formatHtml(poi.city)
            }

            // The URL and its "more infos" label are shown or hidden together.
            if (poi.imageUrl.isNotEmpty()) {

                binding.urlTextView.text = poi.imageUrl
                binding.urlTextView.visibility = View.VISIBLE
                binding.moreInfosTextView.visibility = View.VISIBLE
            } else {
                binding.moreInfosTextView.visibility = View.GONE
                binding.urlTextView.visibility = View.GONE
            }

            if (poi.website.isNotEmpty()) {
                binding.capacityTextView.text = viewHelper.formatHtml(poi.website)
                binding.capacityTextView.visibility = View.VISIBLE
            } else {
                binding.capacityTextView.visibility = View.GONE
            }

            // Unlike the optional sections, opening hours stay visible and fall back to a
            // not-available message.
            binding.openingHoursTextView.text = if (poi.category.isNotEmpty()) {
                viewHelper.formatHtml(poi.category)
            } else {
                getString(R.string.msg_not_available)
            }

            // Matches the exact strings only; any other value, including an empty one, reads as no
            // wheelchair access.
            binding.accessibilityTextView.text = when (poi.address) {
                "IsAvailable" -> getString(R.string.msg_wheel_chair_access)
                "NoAvailabilityInformation" -> getString(R.string.msg_not_available)
                else -> getString(R.string.msg_wheel_chair_no_access)
            }

        }

        // On a load error, connectivity handling is notified and the screen is left.
        viewModel.detailsErrorLiveData.observe(viewLifecycleOwner) { loadingError ->
            if (loadingError) {
                connectivityViewModel.onLoadingError()
                (activity as MainActivity?)?.onBackPressed()
            }
        }

        viewModel.searchLocationLiveData.observe(viewLifecycleOwner) {
            // The geocoded address becomes a CENTER_MAP item, which is used as the itinerary
            // destination.
            startArrivalItem = StartArrivalItem(
                it.searchId, StartArrivalItemType.CENTER_MAP,
                it.latitude, it.longitude,
                it.fullAddress
            )
        }
    }

    /**
     * Reveals the walking block only once a duration arrives.
     */
    override fun showDuration(duration: String) {
        binding?.run {
            travelTimeTextView.text = duration
            walkingLayout.visibility = View.VISIBLE
        }
    }


    /**
     * The !! throws if the inflated menu lacks mapMenu; the icon is tinted white with SRC_ATOP so
     * its shape stays.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.poi_details, menu)
        context?.let { ctx ->
            menu.findItem(R.id.mapMenu)!!.run {
                icon?.setColorFilter(
                    ContextCompat.getColor(
                        ctx,
                        R.color.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the framework would not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        binding = PoiDetailsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.favoriteMenu -> {
                // Toggles only the item's checked state and icon; nothing is stored by this code.
                item.isChecked = !item.isChecked
                if (item.isChecked)
                    item.setIcon(R.drawable.ic_favorite_res)
                else
                    item.setIcon(R.drawable.ic_favorite_border_res)
                return true
            }
            R.id.mapMenu -> {
                // Consumed without any action.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.setSupportActionBar(binding?.toolbar)
        arguments?.run {
            // Missing keys fall back to -1 for both the id and the version.
            loadPoi(getLong("EXTRA_FUNCID", -1), getInt("EXTRA_VERSION", -1))
        }
        setupToolbar()
        setupAppBarListener()
        setupDirectionsClick()
        // Observers are registered after the load call, but LiveData delivers its latest value
        // once the view owner is active, so a quick result is still shown.
        observeViewModel()
        updateAccessibilityTraversal()
        startLocationTracking()
    }
}
