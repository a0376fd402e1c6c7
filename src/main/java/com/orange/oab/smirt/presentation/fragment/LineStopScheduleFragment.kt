/*
 * Hosts a two-tab schedule screen: the line schedule is page 0 and the stop schedule is page 1,
 * each a child fragment created once per instance. When touch exploration is on, the tab titles
 * switch to accessibility strings, and three seconds after each resume a background executor
 * announces the current tab. The selected tab is saved to the shared connectivity view model on
 * pause and restored on resume. An optional LdmDetails passed through newInstance opens the stop
 * tab prefilled, and view model errors appear as snackbars.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import app.ui.binding.LineStopScheduleBinding
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.LdmDetails
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.FragmentTitlePagerAdapter
import com.orange.oab.smirt.presentation.viewmodel.LineStopScheduleViewModel
import fr.passpass.application.android.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class LineStopScheduleFragment : AbsBaseFragment() {

    /**
     * Cleared in onDestroyView, so every access uses safe calls and quietly does nothing while no
     * view exists.
     */
    private var binding: LineStopScheduleBinding? = null
    private val viewModel: LineStopScheduleViewModel by sharedViewModel()

    /**
     * Kept as fields so showStopDetails can reach the stop fragment directly; both adapter
     * branches receive these same instances.
     */
    private val scheduleStopFragment: ScheduleStopFragment =
        ScheduleStopFragment.newInstance()
    private val scheduleLineFragment: ScheduleLineFragment =
        ScheduleLineFragment.newInstance()
    /**
     * Runs scheduled announcements on its own thread, and lives until onDestroy shuts it down.
     */
    private val announceExecutor = Executors.newSingleThreadScheduledExecutor()

    private fun announceCurrentTab() {
        val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Without touch exploration no event is built or sent.
        if (am != null && am.isTouchExplorationEnabled) {
            val event = AccessibilityEvent.obtain(
                AccessibilityEvent.TYPE_ANNOUNCEMENT
            )
            event.className = context?.javaClass?.name
            event.packageName = context?.packageName
            val text = event.text

            // The line text is announced only for page 0; any other page, or a null binding after
            // the view is gone, makes the comparison false and yields the stop text.
            text.add(
                if (binding?.viewPager?.currentItem == 0)
                    getString(R.string.content_description_line_top)
                else
                    getString(R.string.content_description_stop_top)
            )
            am.sendAccessibilityEvent(event)
        }
    }

    private fun announceDelayed() {
        announceCurrentTab()
    }

    private fun showStopDetails(ldmDetails: LdmDetails) {
        // Index 1 is the stop tab because of the fragment order given to the adapter in
        // setupViewPager.
        binding?.viewPager?.currentItem = 1
        scheduleStopFragment.setStopFromLdm(ldmDetails)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LineStopScheduleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // shutdownNow also drops an announcement still waiting out its delay.
        announceExecutor.shutdownNow()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A null saved tab leaves the pager on whatever page it already shows.
        connectivityViewModel.selectedTab?.let {
            binding?.viewPager?.currentItem = it
        }
        // Each resume schedules a fresh task three seconds out; it reads the pager state at run
        // time, not at scheduling time.
        announceExecutor.schedule(
            {
                announceDelayed()
            },
            3L, TimeUnit.SECONDS
        )
    }

    override fun onPause() {
        super.onPause()
        // Saved here so onResume can restore the same page after the view is recreated.
        binding?.viewPager?.currentItem?.let {
            connectivityViewModel.selectedTab = it
        }
        viewModel.stop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        updateConnectivityView()
        setupToolbar()
        // The adapter must be set before showStopDetails below switches to page 1.
        setupViewPager()
        observeErrors()
        // The key matches the one written in newInstance; a null value, stored when no details
        // were given, skips this.
        arguments?.getSerializable("EXTRA_LDM_DETAILS")?.let {
            showStopDetails(it as LdmDetails)
        }
    }

    private fun setupViewPager() {
        binding?.let {
            val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            it.tabLayout.setupWithViewPager(it.viewPager)
            // Titles are chosen once, at setup, from the accessibility state; the
            // touch-exploration titles reuse the announcement strings.
            if (am != null && am.isTouchExplorationEnabled) {
                val titles = listOf(
                    getString(R.string.content_description_line_top),
                    getString(R.string.content_description_stop_top)
                )
                val fragments = listOf(scheduleLineFragment, scheduleStopFragment)
                it.viewPager.adapter = FragmentTitlePagerAdapter(childFragmentManager, titles, fragments)
            } else {
                val titles = listOf(
                    getString(R.string.msg_line_schedule_button),
                    getString(R.string.msg_stop_schedule_button)
                )
                val fragments = listOf(scheduleLineFragment, scheduleStopFragment)
                it.viewPager.adapter = FragmentTitlePagerAdapter(childFragmentManager, titles, fragments)
            }
        }
    }

    private fun setupToolbar() {
        context?.let { ctx ->
            binding?.toolbar?.navigationIcon?.setTint(ctx.getColor(R.color.white))
            binding?.toolbar?.setTitleTextAppearance(ctx, R.style.Text_Roboto_Big_AllCaps)
            binding?.toolbar?.setTitle(R.string.msg_schedule)
        }
        // Back navigation is delegated to the activity; a null activity makes the click do
        // nothing.
        binding?.toolbar?.setNavigationOnClickListener { (activity as MainActivity?)?.onBackPressed() }
        (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun observeErrors() {
        viewModel.error.observe(viewLifecycleOwner) { showSnackbar(it) }
    }

    /**
     * A null resource id, or a missing view, shows nothing.
     */
    private fun showSnackbar(@StringRes messageRes: Int?) {
        messageRes?.let {
            binding?.coordinatorLayout?.let { mainView ->
                Snackbar.make(mainView, messageRes, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        fun newInstance(ldmDetails: LdmDetails? = null): LineStopScheduleFragment {
            val fragment = LineStopScheduleFragment()
            val bundle = Bundle()
            // Stores null when no details were given, which onViewCreated reads back as absent.
            bundle.putSerializable(
                "EXTRA_LDM_DETAILS",
                ldmDetails
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
