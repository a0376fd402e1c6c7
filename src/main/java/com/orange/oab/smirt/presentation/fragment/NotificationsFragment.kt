/*
 * Shows the user's notifications in two lists, split by whether each one's acknowledged flag is
 * exactly true. onViewCreated builds one adapter per list, observes the shared view model's
 * loading and notification streams, and then asks it to load the connected user's notifications.
 * The binding exists only between onCreateView and onDestroyView, and the observers are tied to
 * the view's lifecycle. Item clicks from either list come back through the listener callbacks,
 * which act on the main activity.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.NotificationsFragmentBinding
import com.orange.oab.smirt.domain.model.NotificationClient
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.NotificationAdapter
import com.orange.oab.smirt.presentation.viewmodel.NotificationsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The notification inbox page of NotificationsTabFragment: unread notifications above, read ones
 * below.
 */
class NotificationsFragment : Fragment(), NotificationAdapter.NotificationClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * every use goes through a safe call.
     */
    private var binding: NotificationsFragmentBinding? = null
    /**
     * The view model is scoped to the host activity, so other fragments of that activity share
     * this notification state.
     */
    private val viewModel: NotificationsViewModel by sharedViewModel()
    private var unreadAdapter: NotificationAdapter? = null
    private var readAdapter: NotificationAdapter? = null
    /**
     * Both lists are replaced whole on each emission, never patched.
     */
    private var unread: List<NotificationClient> = emptyList()
    private var read: List<NotificationClient> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NotificationsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Both adapters take this fragment as click listener, so the callbacks below serve clicks
        // from either list.
        unreadAdapter = NotificationAdapter(context, this, viewModel)
        readAdapter = NotificationAdapter(context, this, viewModel)
        binding?.apply {
            unreadNotifsRecycler.layoutManager = LinearLayoutManager(context)
            unreadNotifsRecycler.adapter = unreadAdapter
            readNotifsRecycler.layoutManager = LinearLayoutManager(context)
            readNotifsRecycler.adapter = readAdapter
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            binding?.notifProgressBarUnread?.visibility = if (loading) View.VISIBLE else View.GONE
            binding?.notifProgressBarRead?.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.notificationsLiveData.observe(viewLifecycleOwner) { notifications ->
            // The split is taken before the adapters acknowledge what they show, so a notification
            // stays in the unread list until the next load.
            unread = notifications.filter { it.acknowledged != true }
            // A null flag counts as unread, because the first filter keeps anything not exactly
            // true. For example, flags [true, null, false] give one read and two unread.
            read = notifications.filter { it.acknowledged == true }
            unreadAdapter?.setNotifications(unread)
            readAdapter?.setNotifications(read)
            // Each empty-state view depends only on its own list, so both can show at once.
            binding?.unreadNotifEmpty?.visibility = if (unread.isEmpty()) View.VISIBLE else View.GONE
            binding?.readNotifEmpty?.visibility = if (read.isEmpty()) View.VISIBLE else View.GONE
        }
        // Only starts the load; the results reach the lists through the observers registered
        // above.
        viewModel.getNotificationsUserConnected()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and later safe calls
        // do nothing.
        binding = null
    }

    /**
     * The clicked position is ignored: any renew click switches the main activity to tab index 3.
     * Nothing happens when there is no activity.
     */
    override fun onRenewClick(view: View, position: Int) {
        (activity as MainActivity?)?.selectTab(3)
    }

    /**
     * The url is passed as both arguments of the web view page, which is added under the
     * notifications tag.
     */
    override fun onLinkClick(view: View, position: Int, url: String) {
        (activity as MainActivity?)?.replaceFragment(WebViewFragment.newInstance(url, url), "NOTIFICATIONS_TAG")
    }

    companion object {
        fun newInstance() = NotificationsFragment()
    }
}
