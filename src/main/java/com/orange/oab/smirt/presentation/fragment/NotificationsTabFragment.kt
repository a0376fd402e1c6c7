/*
 * Shows a two-tab pager that switches between a notifications page and a disruptions page, under a
 * toolbar whose back icon defers to the activity. The two page fragments are built once with this
 * fragment. Each time the view is created they go to a new FragmentTitlePagerAdapter on the child
 * fragment manager, which nests them under this fragment. Tab titles come from content-description
 * strings when touch exploration is on, otherwise from the visible labels.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.FragmentNotifPerturbationsBinding
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.FragmentTitlePagerAdapter
import fr.passpass.application.android.R

class NotificationsTabFragment : Fragment() {

    private var _binding: FragmentNotifPerturbationsBinding? = null
    private val binding get() = _binding

    /**
     * Created at construction, so the same page instances are reused whenever the view is
     * destroyed and rebuilt.
     */
    private val notificationsFragment = NotificationsFragment.newInstance()
    private val disruptionFragment = DisruptionFragment.newInstance()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNotifPerturbationsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs and toolbar are set up only while attached; the activity serves as the Context for
        // the accessibility lookup.
        activity?.let {
            setupTabs(it, childFragmentManager)
            setupToolbar()
        }
    }

    private fun setupToolbar() {
        val context = context
        binding?.toolbar?.apply {
            context?.apply {
                navigationIcon?.setTint(getColor(R.color.white))
            }
            setNavigationOnClickListener { this@NotificationsTabFragment.onNavigationClick(it) }
        }
        (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun setupTabs(context: Context, fragmentManager: FragmentManager) {
        val a11yManager = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        // Read once per view creation; toggling a screen reader later keeps the current titles
        // until the view is rebuilt.
        val touchExplorationEnabled = a11yManager.isTouchExplorationEnabled
        binding?.apply {
            // Linked before the adapter is assigned; the TabLayout follows adapter changes on the
            // pager, so tabs are built from the adapter set below.
            this.notifTabLayout.setupWithViewPager(this.notifViewPager)
            // With a screen reader active, the tabs use their content-description titles
            if (touchExplorationEnabled) {
                // Titles pair with pages by position in both branches: index 0 is notifications,
                // index 1 is disruptions.
                this.notifViewPager.adapter = FragmentTitlePagerAdapter(
                    fragmentManager,
                    listOf(
                        getString(R.string.content_description_notifications_top),
                        getString(R.string.content_description_disruption_top),
                    ),
                    listOf(
                        notificationsFragment,
                        disruptionFragment
                    )
                )
            } else {
                this.notifViewPager.adapter = FragmentTitlePagerAdapter(
                    fragmentManager,
                    listOf(
                        getString(R.string.msg_notifications_top),
                        getString(R.string.msg_disruptions_top)
                    ),
                    listOf(
                        notificationsFragment,
                        disruptionFragment,
                    )
                )

            }
        }
    }

    private fun onNavigationClick(view: View) {
        (activity as MainActivity?)?.onBackPressed()
    }

    companion object {
        fun newInstance() = NotificationsTabFragment()
    }
}
