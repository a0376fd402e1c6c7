/*
 * Shows the recent addresses held by the activity-scoped MapViewModel in a vertical list, and
 * forwards taps to the listener passed to newInstance. onViewCreated builds the adapter first and
 * subscribes to the view model only afterwards, because the observer writes into that adapter.
 * Each onResume asks the view model to reload. The observer then pushes the new list into the
 * adapter and refreshes the list's spoken description. If the listener or the adapter was never
 * set, the UninitializedPropertyAccessException is caught and the activity navigates back instead.
 */
package com.orange.oab.smirt.presentation.fragment

import app.viewmodel2.getViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.RecentAddressRecyclerViewAdapter
import com.orange.oab.smirt.presentation.viewmodel.MapViewModel
import app.ui.binding.RecentAddressesFragmentBinding
import fr.passpass.application.android.R

class RecentAddressesFragment : Fragment() {
    companion object {
        fun newInstance(onRecentAddressClickListener: RecentAddressRecyclerViewAdapter.RecentAddressClickListener): RecentAddressesFragment {
            return RecentAddressesFragment().apply {
                this.onRecentAddressClickListener = onRecentAddressClickListener
            }
        }
    }

    /**
     * Must be set before onViewCreated. newInstance sets it, and a fragment created any other way
     * throws when setupRecyclerView reads it.
     */
    lateinit var onRecentAddressClickListener: RecentAddressRecyclerViewAdapter.RecentAddressClickListener
    private lateinit var mRecentAddressesRecyclerViewAdapter: RecentAddressRecyclerViewAdapter
    private var binding: RecentAddressesFragmentBinding? = null

    // View model shared with the host activity
    private val  mapViewModel: MapViewModel by  lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelOwner.from(requireActivity(), requireActivity()) }, MapViewModel::class, null) as MapViewModel
    }

    private fun setupRecyclerView() {
        // Without a context the method returns before creating the adapter, so the observe call
        // that follows throws and is caught in onViewCreated.
        val context = context ?: return

        mRecentAddressesRecyclerViewAdapter = RecentAddressRecyclerViewAdapter(onRecentAddressClickListener)

        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            adapter = mRecentAddressesRecyclerViewAdapter
            // Built with the adapter's count at setup time, then refreshed in observeAddresses
            // whenever setRecentAddresses changes the list.
            contentDescription = "${getString(R.string.content_description_displaying_recent_addresses)}${mRecentAddressesRecyclerViewAdapter.itemCount}"
            this.isNestedScrollingEnabled = true
            setLayoutManager(layoutManager)
            binding?.recyclerView?.let {
                // This runs after the property set above, so nested scrolling ends up disabled on
                // the list.
                ViewCompat.setNestedScrollingEnabled(it, false)
            }
        }
    }

    private fun observeAddresses() {
        // The observer is tied to the view lifecycle, so no update arrives after onDestroyView
        // clears binding. For example, a list of 3 addresses gives the description string followed
        // by 3.
        mapViewModel.recentAddresses.observe(viewLifecycleOwner) { recentAddresses ->
            mRecentAddressesRecyclerViewAdapter.setRecentAddresses(recentAddresses)
            binding?.recyclerView?.contentDescription = "${getString(R.string.content_description_displaying_recent_addresses)}${mRecentAddressesRecyclerViewAdapter.itemCount}"
        }
    }

     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecentAddressesFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means no view references are kept while the fragment outlives its
        // view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        mapViewModel.loadRecentAddresses()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            setupRecyclerView()
            observeAddresses()
        }catch (e:UninitializedPropertyAccessException){
            (activity as MainActivity).handleBackNavigation()
        }
    }
}
