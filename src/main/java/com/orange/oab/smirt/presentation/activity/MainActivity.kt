/*
 * Hosts the app's main screen: a five-tab bottom bar whose index picks the fragment shown in a
 * single container. Tabs map to sections by index: 0 map, 1 notifications, 2 schedules, 3 shop web
 * view, 4 account. Every fragment change goes through replaceFragment, which names each back stack
 * entry after the fragment's class. Tab taps reach selectFragment via onTabSelected, while
 * programmatic jumps use navigateTo and set ignoreTabSelection so the listener call they cause is
 * skipped once. selectedMenu, menuHistory and the back stack are shared state that these paths
 * read and update in turn.
 */
package com.orange.oab.smirt.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.LdmDetails
import com.orange.oab.smirt.presentation.fragment.ConnectedAccountFragment
import com.orange.oab.smirt.presentation.fragment.ContactFragment
import com.orange.oab.smirt.presentation.fragment.AccountFragment
import com.orange.oab.smirt.presentation.fragment.ItineraryDetailFragment
import com.orange.oab.smirt.presentation.fragment.LineStopScheduleFragment
import com.orange.oab.smirt.presentation.fragment.NfcConnectionFragment
import com.orange.oab.smirt.presentation.fragment.NotificationsTabFragment
import com.orange.oab.smirt.presentation.fragment.SmirtMapFragment
import com.orange.oab.smirt.presentation.fragment.WebViewFragment
import com.orange.oab.smirt.presentation.viewmodel.NotificationsViewModel
import com.orange.oab.smirt.presentation.viewmodel.TokenValidityViewModel
import com.orange.oab.smirt.presentation.viewmodel.TravelSearchViewModel
import app.ui.binding.ActivityMainBinding
import fr.passpass.application.android.R
import app.util.UiHelper
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem as NavigationItem
import com.aurelhubert.ahbottomnavigation.notification.AHNotification as TabNotification
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Main application container activity.
 *
 * It hosts the bottom navigation and swaps between the primary app sections.
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding

    /**
     * Read from the launch intent in onCreate and later updated by rebookEvent; it is passed to
     * every new SmirtMapFragment.
     */
    private var openItinerary = false
    /**
     * Index of the section currently shown; selectFragment compares against it to skip reloading a
     * tab that is already active.
     */
    private var selectedMenu = 0

    /**
     * Assigned only by initFragments when the activity opens on the map tab.
     */
    private var mapFragment: SmirtMapFragment? = null
    /**
     * Set when navigateTo shows a non-map fragment under MAP_TAG, so back on the last entry shows
     * the map instead of finishing.
     */
    private var returnToMap = false

    /**
     * One-shot flag: onTabSelected swallows exactly one listener call while it is true, then
     * resets it.
     */
    private var ignoreTabSelection = false

    private val mainViewModel: TravelSearchViewModel by viewModel()
    private val notificationsViewModel: NotificationsViewModel by viewModel()
    private val tokenValidityViewModel: TokenValidityViewModel by viewModel()
    private val viewHelper: UiHelper by inject { parametersOf(this) }

    /**
     * Holds at most two tab indices, oldest first, and is reset whenever the map or account tab is
     * chosen (see recordMenuHistory).
     */
    val menuHistory = mutableListOf<Int>()

    private fun observeViewModels() {
        mainViewModel.rebookEvent.observe(this) { onOpenItineraryChanged(it) }
        notificationsViewModel.listSizeLiveData.observe(this) { onNotificationCountChanged(it) }
    }

    private fun onOpenItineraryChanged(open: Boolean) {
        openItinerary = open
    }

    private fun onNotificationCountChanged(count: Int?) {
        // The count is shown as the text of tab 1's badge.
        binding.bottomNavigation.setNotification(count.toString(), 1)
        // For zero, the text badge just set is replaced by a default TabNotification.
        if (count == 0) {
            val notification = TabNotification()
            binding.bottomNavigation.setNotification(notification, 1)
        }
    }

    private fun showNewsWebView() {
        val title = getString(R.string.msg_news)
        replaceFragment(WebViewFragment.newInstance("https://www.transitapp.example/fr/actualites", title), "MAP_TAG")
    }

    private fun handlePendingIntent() {
        when (intent.getStringExtra("PENDING_INTENT")) {
            "NOTIFICATION_INTENT" -> {
                // The extra is removed so later resumes of the same intent do not reopen
                // notifications.
                intent.removeExtra("PENDING_INTENT")
                navigateTo(NotificationsTabFragment.newInstance(), "NOTIFICATIONS_TAG")
            }
        }
    }

    /**
     * Reached from tab selection; reselecting the active tab still unwinds its back stack to the
     * root entry before the early return.
     */
    private fun selectFragment(body: Int) {
        mainViewModel.isAutoSearch = false
        // The shop tab does not unwind, so its web view is added on top of the current stack.
        if (body != 3) {
            popBackStackToRoot(body)
        }
        if (selectedMenu == body) return
        when (body) {
            0 -> {
                // Pops the single root entry left by popBackStackToRoot so the new section becomes
                // the only entry. For example, two account screens stacked and a tap on schedules
                // leaves one schedule entry.
                supportFragmentManager.popBackStack()
                replaceFragment(SmirtMapFragment.newInstance(openItinerary), "MAP_TAG")
            }
            1 -> {
                supportFragmentManager.popBackStack()
                replaceFragment(NotificationsTabFragment.newInstance(), "NOTIFICATIONS_TAG")
            }
            2 -> {
                supportFragmentManager.popBackStack()
                replaceFragment(LineStopScheduleFragment.newInstance(), "SCHEDULE_TAG")
            }
            3 -> {
                injectTokenToWebView()
            }
            4 -> {
                supportFragmentManager.popBackStack()
                // The account section still opens when the token check fails; only a snackbar is
                // added.
                ensureTokenValid { tokenValidityViewModel.checkTokenValidity() }
                if (mainViewModel.hasSession()) {
                    replaceFragment(ConnectedAccountFragment.newInstance(), "ACCOUNT_TAG")
                } else {
                    replaceFragment(AccountFragment.newInstance(), "ACCOUNT_TAG")
                }
            }
        }
        selectedMenu = body
    }

    /**
     * Only an explicit false shows the error; true or null results do nothing.
     */
    private fun ensureTokenValid(action: () -> Boolean?) {
        if (action() == false) {
            showInvalidTokenError()
        }
    }

    /**
     * Keeps one back stack entry, except for the account tab, where it stops at a connected
     * account screen or swaps an NFC screen for the account screen.
     */
    private fun popBackStackToRoot(body: Int?) {
        if (body == 4) {
            // Unwind the back stack down to the connected account screen; an NFC screen is replaced by the account screen
            if (supportFragmentManager.backStackEntryCount - 1 > 0) {
                // Entry names are fragment class simple names because replaceFragment passes them
                // to addToBackStack.
                while (supportFragmentManager.backStackEntryCount > 1) {
                    val backStackEntryIndex = supportFragmentManager.backStackEntryCount - 1
                    val backStackEntryName = supportFragmentManager.getBackStackEntryAt(backStackEntryIndex).name

                    if (backStackEntryName == NfcConnectionFragment::class.simpleName) {
                        if (mainViewModel.hasSession()) {
                            // navigateTo unwinds the stack to one entry synchronously, so this
                            // loop ends after the swap.
                            navigateTo(ConnectedAccountFragment.newInstance(), "ACCOUNT_TAG")
                        } else {
                            navigateTo(AccountFragment.newInstance(), "ACCOUNT_TAG")
                        }
                    } else if (backStackEntryName == ConnectedAccountFragment::class.simpleName) {
                        // Stops with the connected account screen on top, leaving entries below it
                        // in place.
                        return
                    } else {
                        // Immediate pop is needed so the next iteration reads the updated count
                        // and top entry.
                        supportFragmentManager.popBackStackImmediate()
                    }
                }
            } else {
                while (supportFragmentManager.backStackEntryCount > 1) {
                    supportFragmentManager.popBackStackImmediate()
                }
            }
        } else {
            while (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun showInvalidTokenError() {
        val toast = getString(R.string.error_invalid_token)
        viewHelper.makeSnackbarFromText(toast)
    }

    /**
     * Item order sets the indices that selectFragment, initFragments and navigateTo switch on.
     */
    private fun setupBottomNavigation() {
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // With touch exploration on, each tab's title comes from its content-description string
        // instead of the short label.
        val isTalkBackEnabled = accessibilityManager.isTouchExplorationEnabled
        binding.bottomNavigation.addItem(NavigationItem(getString(if (isTalkBackEnabled) R.string.content_description_map_bottom else R.string.label_bottom_nav_map), R.drawable.item_navigation_map))
        binding.bottomNavigation.addItem(NavigationItem(getString(if (isTalkBackEnabled) R.string.content_description_notif_bottom else R.string.label_bottom_nav_notifs), R.drawable.item_navigation_notifications))
        binding.bottomNavigation.addItem(NavigationItem(getString(if (isTalkBackEnabled) R.string.content_description_schedule_bottom else R.string.label_bottom_nav_schedule), R.drawable.item_navigation_schedule))
        binding.bottomNavigation.addItem(NavigationItem(getString(if (isTalkBackEnabled) R.string.content_description_shopping_bottom else R.string.label_bottom_nav_shopping), R.drawable.item_navigation_shopping))
        binding.bottomNavigation.addItem(NavigationItem(getString(if (isTalkBackEnabled) R.string.content_description_account_bottom else R.string.label_bottom_nav_account), R.drawable.item_navigation_account))

        binding.bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
        binding.bottomNavigation.isBehaviorTranslationEnabled = false
        binding.bottomNavigation.setAccentColor(ContextCompat.getColor(applicationContext, R.color.purple))
        binding.bottomNavigation.isTranslucentNavigationEnabled = true
        binding.bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        binding.bottomNavigation.setOnTabSelectedListener { itemId, isActive ->
            onTabSelected(itemId, isActive)
        }
        // Selects the tab requested at launch. If this triggers the listener, selectFragment
        // returns early because initFragments already set selectedMenu to the same index, so no
        // second fragment is created.
        binding.bottomNavigation.setCurrentItem(intent.getIntExtra("EXTRA_OPEN_MENU", 0))
    }

    /**
     * Always returns true, so the tab change is accepted even when the selection is ignored.
     */
    private fun onTabSelected(itemId: Int, isActive: Boolean): Boolean {
        if (ignoreTabSelection) {
            ignoreTabSelection = false
        } else {
            selectFragment(itemId)
            recordMenuHistory(itemId)
        }
        return true
    }

    private fun initFragments() {
        // The same extra drives setupBottomNavigation's initial tab; index 5 opens the news web
        // view, which has no tab.
        selectedMenu = intent.getIntExtra("EXTRA_OPEN_MENU", 0)
        val offlineContact = intent.getBooleanExtra("OFFLINE_CONTACT", false)
        when (selectedMenu) {
            0 -> {
                mapFragment = SmirtMapFragment.newInstance(openItinerary)
                mapFragment?.let { replaceFragment(it, "MAP_TAG") }
            }
            1 -> {
                replaceFragment(NotificationsTabFragment.newInstance(), "NOTIFICATIONS_TAG")
            }
            2 -> {
                replaceFragment(LineStopScheduleFragment.newInstance(), "SCHEDULE_TAG")
            }
            3 -> {
                injectTokenToWebView()
            }
            4 -> {
                ensureTokenValid { tokenValidityViewModel.checkTokenValidity() }
                // With OFFLINE_CONTACT, the contact screen is shown under the account tag instead
                // of either account screen.
                if (offlineContact) {
                    replaceFragment(ContactFragment.newInstance(), "ACCOUNT_TAG")
                } else {
                    if (mainViewModel.hasSession()) {
                        replaceFragment(ConnectedAccountFragment.newInstance(), "ACCOUNT_TAG")
                    } else {
                        replaceFragment(AccountFragment.newInstance(), "ACCOUNT_TAG")
                    }
                }
            }
            5 -> {
                showNewsWebView()
            }
        }
    }

    private fun injectTokenToWebView() {
        ensureTokenValid { tokenValidityViewModel.checkTokenValidity() }
        // Without a stored token the shop page gets the card number; otherwise it gets the access
        // token and no card number.
        if (mainViewModel.tokenRepository.getToken() == null) {
            val cardNu = mainViewModel.cardNumber
            val title = getString(R.string.title_contract_shopping)
            replaceFragment(WebViewFragment.newInstance("https://www.transitapp.example/fr/sso/e-boutique/achat-titre", title, null, cardNu), "SHOP_TAG")
        } else {
            val token = mainViewModel.tokenRepository.getAccessToken()
            val title = getString(R.string.title_contract_shopping)
            replaceFragment(WebViewFragment.newInstance("https://www.transitapp.example/fr/sso/e-boutique/achat-titre", title, token), "SHOP_TAG")
        }
    }

    /**
     * Map (0) and account (4) restart the history; other tabs roll a two-entry window. For
     * example, [1, 2] plus 3 becomes [2, 3], and then 0 gives [0].
     */
    private fun recordMenuHistory(body: Int): MutableList<Int> {
        if (body == 4 || body == 0) {
            menuHistory.clear()
        } else if (menuHistory.size >= 2) {
            menuHistory.removeAt(0)
        }
        menuHistory.add(body)
        return menuHistory
    }

    fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, tag)
            .addToBackStack(fragment::class.java.simpleName)
            .commit()

        binding.bottomNavigation.refresh()
    }

    fun navigateTo(fragment: Fragment, tag: String) {
        // Unwinds to one entry, then the pop below removes it, so the target ends up as the only
        // section entry.
        popBackStackToRoot(null)
        // Consumes the listener call caused by setCurrentItem below, so selectFragment does not
        // replace the fragment just shown.
        ignoreTabSelection = true
        supportFragmentManager.popBackStack()
        if (tag == "MAP_TAG" && fragment !is SmirtMapFragment) {
            returnToMap = true
        }
        replaceFragment(fragment, tag)
        // Keeps selectedMenu in step with the tab highlighted next; unknown tags fall back to the
        // map index.
        selectedMenu = when (tag) {
            "ACCOUNT_TAG" -> 4
            "MAP_TAG" -> 0
            "SCHEDULE_TAG" -> 2
            "SHOP_TAG" -> 3
            "NOTIFICATIONS_TAG" -> 1
            else -> 0
        }
        binding.bottomNavigation.setCurrentItem(selectedMenu)
        binding.bottomNavigation.refresh()
    }

    /**
     * Lets other code suppress the next tab callback before changing the selected tab itself.
     */
    fun setIgnoreTabSelection(ignore: Boolean) {
        ignoreTabSelection = ignore
    }

    fun setSelectedMenu(menu: Int) {
        selectedMenu = menu
    }

    /**
     * Goes through the tab listener, so unless ignoreTabSelection is set it runs selectFragment
     * and records history.
     */
    fun selectTab(index: Int) {
        binding.bottomNavigation.setCurrentItem(index)
    }

    override fun onNetworkStateChanged(hasNetwork: Boolean) {
        mainViewModel.hasNetwork = hasNetwork
    }

    /**
     * Example: with one entry and returnToMap set, that entry is popped and the map replaces it;
     * with one entry and no flag, the activity finishes.
     */
    fun handleBackNavigation() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            binding.bottomNavigation.refresh()
        } else if (returnToMap) {
            returnToMap = false
            if (supportFragmentManager.backStackEntryCount == 1) {
                supportFragmentManager.popBackStack()
            }
            replaceFragment(SmirtMapFragment.newInstance(openItinerary), "MAP_TAG")
        } else {
            finish()
        }
    }

    fun showSnackbar(message: Int) {
        // Drops the top fragment before showing the message in the coordinator layout.
        supportFragmentManager.popBackStack()
        binding.bottomNavigation.refresh()
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        // Fragments that manage their own back behaviour get the event first; anything else uses
        // the shared back stack logic.
        when (currentFragment) {
            is ItineraryDetailFragment -> {
                currentFragment.handleBack()
            }
            is ConnectedAccountFragment -> {
                currentFragment.finishActivity()
            }
            is NfcConnectionFragment -> {
                currentFragment.openConnectedAccount()
            }
            is WebViewFragment -> {
                currentFragment.returnToMain()
                // Records the tab that is current after the web view returns, keeping menuHistory
                // in step.
                recordMenuHistory(binding.bottomNavigation.currentItem)
            }
            else -> {
                handleBackNavigation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Read before initFragments, because a map fragment created there takes this value.
        openItinerary = intent.getBooleanExtra("EXTRA_OPEN_ITINERARY", false)
        // Must run before setupBottomNavigation so selectedMenu already matches the tab selected
        // there.
        initFragments()
        setupBottomNavigation()
        setContentReady(true);
        observeViewModels()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the next onResume handles this intent's pending extra.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        handlePendingIntent()
        // Requests notifications on every resume; the result reaches the badge through
        // listSizeLiveData.
        notificationsViewModel.getNotificationsUserConnected()
    }

    val currentTabIndex: Int
        get() = binding.bottomNavigation.currentItem

    /**
     * Clears the current search and turns off return-trip mode before switching to the schedule
     * section with the given line details.
     */
    fun openLineSchedule(ldmDetails: LdmDetails) {
        mainViewModel.clearSearch()
        ignoreTabSelection = true
        mainViewModel.isReturnTrip = false
        navigateTo(LineStopScheduleFragment.newInstance(ldmDetails), "SCHEDULE_TAG")
    }

    companion object
}
