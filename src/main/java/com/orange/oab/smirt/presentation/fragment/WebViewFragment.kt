/*
 * Shows site pages passed in through the fragment arguments inside a WebView, routes link clicks
 * through one of two WebViewClient subclasses, and runs an NFC card update when the page reaches
 * the card-update path. onViewCreated reads the arguments, sets up the toolbar and tab, then
 * setupWebView configures settings, headers, file upload, progress, back keys and downloads.
 * observeNfcReady waits for the SDK to start before startNfcReading wires the card observers. The
 * nested clients and callbacks share binding, title, cardSerial, registeringCard, extraHeaders and
 * filePathCallback through their fragment reference. The download receiver is registered in
 * onCreate and released in onDestroy.
 */
package com.orange.oab.smirt.presentation.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.viewmodel.ConnectionViewModel
import com.orange.oab.smirt.presentation.viewmodel.DownloadViewModel
import com.orange.oab.smirt.presentation.viewmodel.NfcConnectionViewModel
import com.orange.oab.smirt.presentation.viewmodel.TokenValidityViewModel
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaInfoWebApiDetails
import config.ParametersHolderHelper
import app.ui.binding.WebViewBinding
import extensions.empty
import fr.passpass.application.android.R
import logger.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import app.util.Event
import app.util.EventObserver
import app.util.UiHelper

class WebViewFragment : AbsBaseFragment() {

    /**
     * Scoped to the host activity, so other fragments that ask for it get the same instance. It
     * supplies the SSO URL rewrite, request headers, cookie manager, download events and the
     * download receiver.
     */
    private val sharedViewModel: DownloadViewModel by sharedViewModel()

    private val nfcViewModel: NfcConnectionViewModel by viewModel()

    private val connectionViewModel: ConnectionViewModel by viewModel()

    private val tokenViewModel: TokenValidityViewModel by viewModel()

    /**
     * Resolved lazily, so parametersOf(activity) reads the activity at first use; the fragment
     * must be attached by then.
     */
    private val uiHelper: UiHelper by KoinJavaComponent.inject<UiHelper>(UiHelper::class.java) {
        parametersOf(activity)
    }
    /**
     * Null before onCreateView and after onDestroyView; every access uses a safe call, so late
     * WebView or LiveData callbacks become no-ops.
     */
    private var binding: WebViewBinding? = null
    private var title: String? = null
    /**
     * Holds the URL after sharedViewModel.rewriteSsoUrl, not the raw argument.
     */
    private var pageUrl: String? = null
    /**
     * Set by setupWebView and used by the cart menu item, so the cart item does nothing until the
     * view is built.
     */
    private var webView: WebView? = null
    /**
     * Serial the scanned card must match; when null, any scanned serial is accepted and the
     * saleable and read steps are skipped.
     */
    private var cardSerial: String? = null
    /**
     * True from a registration request until a non-failing connection result; onConnectionResult
     * uses it to decide whether a failure is reported.
     */
    private var registeringCard = false

    // downloads
    private var downloadReceiver: BroadcastReceiver? = null

    // security allowed URLs parameters
    private val allowedUrls: List<String> = ParametersHolderHelper.allowedUrls()

    // pre compute headers
    private var extraHeaders: Map<String, String> = LinkedHashMap()

    /**
     * Pending upload callback from the WebView; at most one is kept, and it is cleared once
     * answered or cancelled.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Matched in onActivityResult to pick out the file chooser result.
     */
    val fileChooserRequestCode = 100
    /**
     * Declared as a property so registration happens during fragment construction, before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onStoragePermissionResult)

    /**
     * Logs when the write storage permission is not granted.
     */
    private fun onStoragePermissionResult(granted: Boolean) {
        // Nothing else runs on either outcome: a granted permission does not restart the download,
        // so the user must tap the link again.
        if (!granted) {
            Logger.debug("Writing permission not granted, asking for it")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Authorize and disallow hide cart button for urls
        val url = arguments?.getString("EXTRA_URL")
        // Null when there is no URL argument, so no menu is inflated in that case; only a known,
        // non-external page gets the cart action.
        val hasCartAction = url?.let { isExternalPage(it) }
        if (hasCartAction == false) {
            val currentUrl = arguments?.getString("EXTRA_URL")
            // disable menu for the carpool site
            if (currentUrl?.contains("citycarpool") == true) {
                return
            }
            inflater.inflate(R.menu.webview_cart_action, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so the host calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
        binding = WebViewBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * Releases the receiver registered in onCreate; the two must stay paired across the fragment's
     * life.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.unregisterReceiver(downloadReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; observers tied to viewLifecycleOwner stop as well.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.cart_header -> {
                // Loads the fixed cart page directly, without extraHeaders and without passing
                // through loadUrlFrom, so the toolbar and secure-flag handling are skipped.
                webView?.loadUrl("https://www.citytransit.example/fr/sso/e-boutique/mon-panier")

                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Client installed on API 24 and above, using the WebResourceRequest overload. It reads
     * fragment state through the fragment reference and routes every handled navigation to
     * loadUrlFrom.
     */
    private class WebClientApi24 (private val url: String?, private var fragment: WebViewFragment, val view: WebView) :
        WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            // Host of the URL the fragment was opened with, not of the current page; when it has
            // no host the whole block is skipped and false lets the WebView load by itself.
            val host = Uri.parse(url).host
            host?.let { newHost ->
                request?.url?.let { uri ->
                    val newUrl = uri.toString()

                    // Shown for every navigation except URLs containing "download";
                    // onProgressChanged hides it again when progress reaches 100.
                    if (!newUrl.contains("download") && fragment.binding?.progressBar?.visibility != View.VISIBLE) {
                        fragment.binding?.progressBar?.visibility = View.VISIBLE
                    }
                    when {
                        // Payment and carpool URLs go straight to loadUrlFrom, skipping the
                        // allow-list, NFC and session steps.
                        newUrl.contains("https://secure.ogone") -> {
                            fragment.loadUrlFrom(this.view, newUrl, newHost)
                            return true
                        }
                        newUrl.contains("citycarpool") -> {
                            fragment.loadUrlFrom(this.view, newUrl, newHost)
                            return true
                        }

                        /* Check if user has deleted account and close the activity if so. */
                        newUrl.contains("/delete-account-in-progress") -> {
                            fragment.tokenViewModel.clearSharedPreferences()
                            val activity = fragment.activity as MainActivity?
                            activity?.apply {
                                finish()
                                overridePendingTransition(0, 0)
                            }
                        }
                        else -> {
                            // accepted turns false only when some allowedUrls entry contains the
                            // whole new URL as a substring; for example the entry "abc/def"
                            // contains the new URL "abc", so accepted becomes false.
                            var accepted = true
                            for (allowedUrl in fragment.allowedUrls) {
                                if (allowedUrl.contains(newUrl)) {
                                    accepted = false
                                    break
                                }
                            }

                            // An accepted URL outside the original host is loaded at once, with no
                            // NFC or session handling; all other URLs continue below.
                            if (accepted && !newUrl.contains(newHost)) {
                                fragment.loadUrlFrom(this.view, newUrl, newHost)
                                return true
                            }
                            // Entering the card-update page builds the NFC SDK, whose
                            // sdkInitialized result starts reading, and keeps the screen on during
                            // card work. Any other page clears that flag and stops listening for
                            // card serials.
                            if (newUrl.contains("nfc/update/card")) {
                                fragment.activity?.let { safeActivity ->
                                    fragment.nfcViewModel.buildSdk(safeActivity)
                                    (fragment.activity as MainActivity?)?.window?.addFlags(
                                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                    )
                                }
                            } else {
                                (fragment.activity as MainActivity?)?.window?.clearFlags(
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                )
                                // viewLifecycleOwner throws IllegalStateException when the view is
                                // gone, so the view check and the catch keep navigation from
                                // failing after onDestroyView.
                                try {
                                    if (fragment.view != null) {
                                        fragment.nfcViewModel.stringResult.removeObservers(fragment.viewLifecycleOwner)
                                    }
                                } catch (ex: IllegalStateException) {
                                    Logger.exception(ex)
                                }
                            }
                            // The session is updated before the load; the method then returns
                            // true, so this WebView never loads these URLs on its own.
                            fragment.sharedViewModel.updateWebSession()
                            fragment.loadUrlFrom(this.view, newUrl, newHost)
                            return true
                        }
                    }
                }
            }
            // Reached when there is no host or no request URL, and after the account-deletion
            // branch.
            return false // False to indicate that we don't have to handle the url ourselves
        }

        /**
         * Replaces the toolbar title with the fragment title only while the toolbar still shows
         * the app name, so a title set by loadUrlFrom is kept.
         */
        override fun onPageCommitVisible(view: WebView?, url: String) {
            super.onPageCommitVisible(view, url)
            val context = fragment.context
            context?.let {
                if (fragment.binding?.toolbar?.title == context.getString(R.string.app_name)) {
                    fragment.binding?.toolbar?.title = fragment.title
                }
            }
        }
    }

    /**
     * Client for API 23 and below, using the String overload. It routes like WebClientApi24 but
     * has no account-deletion branch, and it casts the activity without a null check.
     */
    private class WebClientLegacy(val url: String?, var fragment: WebViewFragment, val view: WebView) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, newUrl: String?): Boolean {

            // As in WebClientApi24, the host comes from the opening URL, not the current page.
            val host = Uri.parse(url).host
            host?.let { newHost ->
                newUrl?.let {

                    if (!newUrl.contains("download") &&
                        fragment.binding?.progressBar?.visibility != View.VISIBLE
                    ) {
                        fragment.binding?.progressBar?.visibility = View.VISIBLE
                    }


                    when {
                        newUrl.contains("https://secure.ogone") -> {
                            fragment.loadUrlFrom(this.view, newUrl, newHost)
                            return true
                        }
                        newUrl.contains("citycarpool") -> {
                            fragment.loadUrlFrom(this.view, newUrl, newHost)
                            return true
                        }

                        else -> {
                            // Same substring test as WebClientApi24: any allowed entry containing
                            // the whole new URL makes accepted false.
                            var accepted = true
                            for (allowedUrl in fragment.allowedUrls) {
                                if (allowedUrl.contains(newUrl)) {
                                    accepted = false
                                    break
                                }
                            }

                            if (accepted && !newUrl.contains(newHost)) {
                                fragment.loadUrlFrom(this.view, newUrl, newHost)
                                return true
                            }
                            // Same keep-screen-on and SDK start as the API 24 client; other pages
                            // clear the flag and drop the serial observers.
                            if (newUrl.contains("nfc/update/card")) {
                                fragment.activity?.let { safeActivity ->
                                    fragment.nfcViewModel.buildSdk(safeActivity)
                                    (fragment.activity as MainActivity).window.addFlags(
                                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                    )
                                }
                            } else {
                                (fragment.activity as MainActivity).window.clearFlags(
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                )
                                try {
                                    if (fragment.view != null) {
                                        fragment.nfcViewModel.stringResult.removeObservers(fragment.viewLifecycleOwner)
                                    }
                                } catch (ex: IllegalStateException) {
                                    Logger.exception(ex)
                                }
                            }
                            // Every URL reaching this point is loaded through loadUrlFrom and
                            // reported as handled.
                            fragment.sharedViewModel.updateWebSession()
                            fragment.loadUrlFrom(this.view, newUrl, newHost)
                            return true
                        }
                    }
                }
            }

            return false // False to indicate that we don't have to handle the url ourselves
        }

        override fun onPageCommitVisible(view: WebView?, url: String) {
            super.onPageCommitVisible(view, url)
            val context = fragment.context
            context?.let {
                if (fragment.binding?.toolbar?.title == context.getString(R.string.app_name)) {
                    fragment.binding?.toolbar?.title = fragment.title
                }
            }
        }
    }

    /**
     * Order matters: the toolbar becomes the action bar and the shared observers are attached
     * before the arguments are read, and setupWebView needs pageUrl and cardSerial already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.setSupportActionBar(binding?.toolbar)

        updateConnectivityView()

        observeSharedData()

        // Falls back to an empty string, so title is never null afterwards and the block below
        // always runs.
        title = arguments?.getString("EXTRA_TITLE") ?: String.empty()
        pageUrl = arguments?.getString("EXTRA_URL")
        // Rewritten before any use, so the tab choice, the first load and the clients all see the
        // rewritten URL.
        pageUrl = sharedViewModel.rewriteSsoUrl(pageUrl)

        // Passed to buildRequestParams as the extra header input; it is not stored in the
        // fragment.
        val token = arguments?.getString("EXTRA_TOKEN")
        cardSerial = arguments?.getString("EXTRA_SERIAL")

        // Picks the tab from the URL: the carpool site selects tab 0, an external page selects tab
        // 4, and any other page selects tab 3.
        title?.let {
            setupToolbar(it)

            pageUrl?.let { url ->
                // disable tab selection for change
                (activity as MainActivity?)?.setIgnoreTabSelection(true)
                if (url.contains("https://www.citycarpool.example/")) {
                    (activity as MainActivity?)?.selectTab(0)
                } else if (isExternalPage(url)) {
                    (activity as MainActivity?)?.selectTab(
                        4
                    )
                } else {
                    (activity as MainActivity?)?.selectTab(3)
                }
            }
        }
        // Must run after onCreateView, because setupWebView returns early without a binding.
        setupWebView(token, cardSerial, pageUrl)

        // Attached last; reading starts only once the SDK reports it is ready.
        observeNfcReady()
    }

    /**
     * Handles File Chooser events to allow upload files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the chooser request is handled; parseResult gives the URIs picked, or null on
        // cancel.
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback != null) {
                val results =
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        data,
                    )
                // The callback is answered and then cleared in every case, so the WebView can open
                // the chooser again.
                filePathCallback?.onReceiveValue(results)
                filePathCallback = null
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears both memory and disk cache each time the fragment stops, so pages reload from the
        // network after returning.
        binding?.webView?.clearCache(true)
    }

    private fun observeNfcReady() {
        // sdkInitialized is set after buildSdk from the card-update navigation; a true value
        // starts reading, anything else shows a connection error.
        nfcViewModel.sdkInitialized.observe(viewLifecycleOwner) { enabled ->
            onNfcReady(this, enabled)
        }
    }

    private fun onNfcReady(fragment: WebViewFragment, ready: Boolean?) {
        if (ready == true) {
            fragment.startNfcReading()
        } else {
            fragment.uiHelper.showMessage(R.string.error_nfc_connection_failed)
        }
    }

    /**
     * Observers are attached before onCardRead so results from the read are not missed.
     */
    private fun startNfcReading() {
        observeViewModels()
        nfcViewModel.observe(viewLifecycleOwner)
        nfcViewModel.onCardRead()
    }

    private fun observeSharedData() {
        // Both observers live for the view's lifetime; messages become snackbars and download
        // intents are started.
        sharedViewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            showMessage(this, message)
        }

        sharedViewModel.downloadEvent.observe(viewLifecycleOwner) { intent ->
            launchIntent(this, intent)
        }
    }

    private fun showMessage(fragment: WebViewFragment, message: String) {
        fragment.uiHelper.makeSnackbarFromText(message)
    }

    /**
     * Starts the intent only when the event still has content and an activity can resolve it;
     * otherwise it is dropped without a message.
     */
    private fun launchIntent(fragment: WebViewFragment, event: Event<Intent>) {
        val intent = event.getContentIfNotHandled()
        if (intent != null) {
            val context = fragment.context
            if (context != null && intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Reselects the first entry of the activity's menu history, with tab selection suppressed,
     * before handing off to handleBackNavigation; an empty history skips that step.
     */
    fun returnToMain() {
        uiHelper.dismissDialogs()
        if ((activity as MainActivity?)?.menuHistory?.isNotEmpty() == true) {
            (activity as MainActivity?)?.menuHistory?.get(0)?.let { menu ->
                (activity as MainActivity?)?.setIgnoreTabSelection(true)
                (activity as MainActivity?)?.selectTab(menu)
                (activity as MainActivity?)?.setSelectedMenu(menu)
            }
        }
        (activity as MainActivity?)?.handleBackNavigation()
    }

    /**
     * Returns to the main screen when the snackbar closes, whatever the dismissal event.
     */
    private class SnackbarDismissCallback(private val fragment: WebViewFragment) : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            super.onDismissed(snackbar, event)
            fragment.returnToMain()
        }
    }

    /**
     * Runs on each successful SDK start: stringResult is re-registered each time, and the other
     * observers are added once thanks to the hasObservers guard.
     */
    private fun observeViewModels() {
        with(nfcViewModel) {
            stringResult.removeObservers(viewLifecycleOwner)
            stringResult.observe(viewLifecycleOwner, EventObserver { serial ->
                if (binding?.validationLayout?.visibility == View.VISIBLE) {
                    binding?.validationLayout?.visibility = View.GONE
                }
                // A serial that differs from the expected cardSerial stops the flow with a
                // snackbar naming the expected serial; a null cardSerial skips the check.
                cardSerial?.also { contentCardSerial ->
                    if (!isCardSerialMatch(serial, contentCardSerial)) {
                        uiHelper.makeSnackbarFromText(getString(R.string.error_updating_card_serial, contentCardSerial), 0)
                        return@EventObserver
                    }
                }
                uiHelper.makeSnackbar(R.string.msg_nfc_reading, BaseTransientBottomBar.LENGTH_INDEFINITE)
                // Inside with(nfcViewModel), so this is nfcViewModel.readCard using the scanned
                // serial.
                readCard(serial)
            })
            // The other observers stay registered for the view's life; stringResult alone is
            // removed when the page leaves the NFC update.
            if (mediaInfo.hasObservers()) return
            // The card flow goes from media info to processCardInfo; cardAccepted then triggers
            // loadSaleableItems, and saleableLoaded triggers a read, while cardBlocked starts
            // registration.
            mediaInfo.observe(viewLifecycleOwner) { mediaInfoResult ->
                onMediaInfoLoaded(this@WebViewFragment, mediaInfoResult)
            }
            deliverableLoaded.observe(viewLifecycleOwner) { emptyCard ->
                onEmptyCard(this@WebViewFragment, emptyCard)
            }
            expired.observe(viewLifecycleOwner) { expired ->
                onCardExpired(this@WebViewFragment, expired)
            }
            locked.observe(viewLifecycleOwner) { deactivated ->
                onCardDeactivated(this@WebViewFragment, deactivated)
            }
            cardAccepted.observe(viewLifecycleOwner) { serialValidated ->
                onCardValidated(this@WebViewFragment, serialValidated)
            }
            saleableLoaded.observe(viewLifecycleOwner) { validated ->
                onCardCheckSuccess(this@WebViewFragment, validated)
            }
            cardBlocked.observe(viewLifecycleOwner) { registrationRequested ->
                onRegistrationRequested(this@WebViewFragment, registrationRequested)
            }
        }

        // Reports the result of connectionViewModel.updateCard, which onRegistrationRequested
        // starts.
        connectionViewModel.cardLoading.observe(viewLifecycleOwner) { success ->
            onConnectionResult(this, success)
        }

        // manage errors
        nfcViewModel.errorResId.observe(viewLifecycleOwner) { errorResId ->
            onNfcError(this@WebViewFragment, errorResId)
        }
    }

    private fun onMediaInfoLoaded(
        fragment: WebViewFragment,
        result: RentatroAtlasInterfacesMediaInfoWebApiDetails,
    ) {
        // Hands the SDK media details to the view model, which emits the deliverable, expired,
        // locked and accepted results observed above.
        fragment.nfcViewModel.processCardInfo(result)
    }

    /**
     * Informs user about error.
     */
    private fun onEmptyCard(fragment: WebViewFragment, emptyCard: Boolean) {
        if (emptyCard) {
            fragment.uiHelper.showMessage(R.string.error_empty_card)
        }
    }

    /**
     * Expired and deactivated cards close open dialogs first, so the error panel is not hidden
     * behind them.
     */
    private fun onCardExpired(fragment: WebViewFragment, expired: Boolean) {
        if (expired) {
            fragment.uiHelper.dismissDialogs()
            fragment.showError(fragment.getString(R.string.error_nfc_card_expired))
        }
    }

    private fun onCardDeactivated(fragment: WebViewFragment, deactivated: Boolean) {
        if (deactivated) {
            fragment.uiHelper.dismissDialogs()
            fragment.showError(fragment.getString(R.string.error_nfc_card_deactivated))
        }
    }

    /**
     * When the card is accepted, saleable items are loaded for cardSerial; a null cardSerial makes
     * this step a no-op.
     */
    private fun onCardValidated(fragment: WebViewFragment, validated: Boolean) {
        if (validated) {
            fragment.cardSerial?.let { fragment.nfcViewModel.loadSaleableItems(it) }
        } else {
            val extra = fragment.getString(R.string.error_invalid_card)
            fragment.uiHelper.makeSnackbarFromText(extra)
        }
    }

    /**
     * A null result counts as failure and does nothing.
     */
    private fun onCardCheckSuccess(fragment: WebViewFragment, success: Boolean?) {
        if (success == true) {
            fragment.cardSerial?.let { fragment.nfcViewModel.readCard(it) }
        }
    }

    /**
     * The flag is set before updateCard so the connection result knows a registration is under
     * way; the card carries cardSerial as it is, even when null.
     */
    private fun onRegistrationRequested(fragment: WebViewFragment, requested: Boolean) {
        if (requested) {
            fragment.registeringCard = true
            fragment.enableConnection()
            fragment.connectionViewModel.updateCard(Card(fragment.cardSerial), true)
        }
    }

    /**
     * A failure is reported only during registration, and the flag then stays true. A success, or
     * a failure outside registration, shows the redirect snackbar, whose dismissal calls
     * returnToMain, and clears the flag.
     */
    private fun onConnectionResult(fragment: WebViewFragment, success: Boolean) {
        if (!success && fragment.registeringCard) {
            fragment.uiHelper.showMessage(R.string.error_manager_api)
        } else {
            fragment.uiHelper.dismissDialogs()
            if (fragment.activity != null) {
                fragment.uiHelper.makeSnackbar(R.string.msg_nfc_redirecting, BaseTransientBottomBar.LENGTH_LONG)
                    ?.addCallback(SnackbarDismissCallback(fragment))
                    ?.show()
            }
            fragment.registeringCard = false
        }
    }

    /**
     * Three cases: the updating-card error shows a fixed panel; a lost tag shows a snackbar; any
     * other error shows its text followed by the link-to-action text in the panel.
     */
    private fun onNfcError(fragment: WebViewFragment, @StringRes errorResId: Int?) {
        val updatingCard = errorResId == R.string.error_updating_card
        if (!updatingCard) {
            fragment.uiHelper.dismissDialogs()
            if (errorResId == R.string.error_tag_lost) {
                val message = fragment.getString(errorResId!!)
                fragment.uiHelper.makeSnackbarFromText(message, 0)
            } else {
                val extra = fragment.getString(errorResId!!) + fragment.getString(R.string.error_link_to_action)
                fragment.showError(extra)
            }
        } else if (updatingCard) {
            fragment.uiHelper.dismissDialogs()
            fragment.showError(fragment.getString(R.string.error_updating_card))
        }
    }

    private fun scrollToBottom() {
        binding?.let { nnBinding ->
            nnBinding.webView.scrollTo(0, nnBinding.webView.bottom)
        }
    }

    private fun enableConnection() {
        connectionViewModel.setCardSaveEnabled(true)
    }

    /**
     * Shows the error panel and scrolls to it. If layout is still pending, a one-shot listener
     * waits for the next layout pass before scrolling.
     */
    private fun showError(message: String?) {
        binding?.validationLayout?.visibility = View.VISIBLE

        binding?.validationLayout?.let { layout ->
            if (ViewCompat.isLaidOut(layout) && !layout.isLayoutRequested) {
                scrollToBottom()
            } else {
                layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before scrolling so the listener runs only once per showError
                        // call.
                        view.removeOnLayoutChangeListener(this)
                        scrollToBottom()
                    }
                })
            }
        }

        // The button always opens the contact form; with a message, tapping the panel hides it and
        // the texts are set.
        binding?.nfcValidateButton?.setOnClickListener { v: View ->
            openContactForm(this, v)
        }

        if (message != null) {
            binding?.validationLayout?.setOnClickListener { v: View ->
                hideView(v)
            }
            binding?.validationTextView?.text = message
            binding?.nfcValidateButton?.text = getString(R.string.action_msg_contact_form)
        }
    }

    /**
     * Replaces the current fragment with the contact form under the "ACCOUNT_TAG" tag.
     */
    private fun openContactForm(fragment: WebViewFragment, view: View) {
        (fragment.activity as? MainActivity)?.replaceFragment(ContactFragment.newInstance(), "ACCOUNT_TAG")
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Called from onViewCreated and from every loadUrlFrom, so the navigation listener and title
     * are set again on each navigation.
     */
    private fun setupToolbar(title: String) {
        context?.let {
            binding?.toolbar?.navigationIcon?.setTint(ContextCompat.getColor(it, R.color.white))
            binding?.toolbar?.setTitleTextAppearance(context, R.style.TitleWebViewTextStyle)
        }
        binding?.toolbar?.setNavigationOnClickListener { view ->
            onNavigationClick(this, view)
        }
        binding?.toolbar?.title = title
        val mainActivity = activity as MainActivity?
        mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun onNavigationClick(fragment: WebViewFragment, view: View) {
        fragment.returnToMain()
    }

    private fun isCardSerialMatch(serial: String, expectedSerial: String): Boolean = serial == expectedSerial

    /**
     * Returns before any setup when the binding is missing, leaving webView null.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(extraHeader: String?, cardSerial: String?, url: String?) {
        val currentWebView = binding?.webView ?: return
        this.webView = currentWebView

        // JavaScript, DOM storage and pinch zoom are enabled, with the on-screen zoom buttons
        // hidden.
        currentWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
        }

        // Third-party cookies are accepted for this WebView through the view model's cookie
        // manager.
        sharedViewModel.cookieManager.setAcceptThirdPartyCookies(currentWebView, true)

        // pre compute headers
        extraHeaders = sharedViewModel.buildRequestParams(extraHeader, cardSerial)

        // Only this first load and the downloads send extraHeaders; later navigations through
        // loadUrlFrom load without them.
        url?.let { newUrl ->
            currentWebView.loadUrl(newUrl, extraHeaders)
        }

        // file upload handle
        currentWebView.webChromeClient =
            object : WebChromeClient() {
                override fun onProgressChanged(
                    view: WebView?,
                    newProgress: Int,
                ) {
                    // Hides the bar only at full progress; it is shown again by the clients on the
                    // next navigation.
                    if (newProgress == 100) {
                        binding?.progressBar?.visibility = View.GONE
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams?,
                ): Boolean {
                    // A pending callback is answered with null first, since the WebView waits for
                    // an answer to every callback it hands out.
                    if (this@WebViewFragment.filePathCallback != null) {
                        this@WebViewFragment.filePathCallback?.onReceiveValue(null)
                        this@WebViewFragment.filePathCallback = null
                    }

                    this@WebViewFragment.filePathCallback = filePathCallback
                    // The intent from the params is kept but turned into a GET_CONTENT request for
                    // openable PNG or JPEG files.
                    val intent: Intent? = fileChooserParams?.createIntent()
                    val mimeTypes = arrayOf("image/png", "image/jpeg")

                    intent?.apply {
                        action = Intent.ACTION_GET_CONTENT
                        addCategory(Intent.CATEGORY_OPENABLE)
                        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    }

                    // When no app can pick a file, the callback is dropped and false is returned,
                    // which tells the WebView the callback will not be invoked.
                    try {
                        startActivityForResult(intent, fileChooserRequestCode)
                    } catch (_: ActivityNotFoundException) {
                        this@WebViewFragment.filePathCallback = null
                        Logger.error("Cannot Open File Chooser")
                        return false
                    }

                    return true
                }
            }

        // Picks the client by platform level: above 23 the request-based client, otherwise the
        // string-based one.
        currentWebView.webViewClient =
            if (Build.VERSION.SDK_INT > 23) {
                WebClientApi24(url, this, currentWebView)
            } else {
                WebClientLegacy(url, this, currentWebView)
            }

        /* Listen for and handle back keys. */
        currentWebView.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent? ->
            if (null != event && keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (currentWebView.canGoBack()) {
                        currentWebView.goBack()
                    } else {
                        activity?.onBackPressed()
                    }
                }
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }

        // Only invoice, justificatory and contract download paths are handled; other downloads are
        // ignored.
        currentWebView.setDownloadListener(
            DownloadListener { urlSource, _, contentDisposition, mimeType, _ ->
                if (urlSource?.contains("/sales/invoice/download") == true ||
                    urlSource?.contains("/justificatory/download/") == true ||
                    urlSource?.contains("/contract/download/") == true
                ) {
                    context?.let { safeContext ->
                        if (sharedViewModel.hasStoragePermission(safeContext)) {
                            sharedViewModel.startDownload(
                                safeContext,
                                urlSource,
                                contentDisposition,
                                extraHeaders,
                            )
                        } else {
                            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                }
            },
        )
    }

    /**
     * Clears the screenshot-blocking flag when leaving a payment page and never sets it; then
     * loads the URL without extra headers and refreshes the toolbar.
     */
    private fun loadUrlFrom(
        view: WebView,
        url: String,
        fallbackTitle: String,
    ) {
        val flags: Int? = (activity as? MainActivity)?.window?.attributes?.flags
        if (flags != null) {
            val hasSecureFlag = (flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
            /**
             * Removes screenshot prevention outside secure.ogone pages.
             */
            if (!url.contains("https://secure.ogone") && hasSecureFlag) {
                (activity as MainActivity).window.clearFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                )
            }
        }
        view.loadUrl(url)
        // The fallback is the host string the clients pass in, used only while title is still
        // null.
        setupToolbar(title ?: fallbackTitle)
    }

    /**
     * Argument keys written here are the ones read in onCreateOptionsMenu and onViewCreated.
     */
    companion object FACTORY {
        fun newInstance(
            url: String,
            title: String,
            token: String? = null,
            serialNumber: String? = null,
        ): WebViewFragment {
            return WebViewFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("EXTRA_URL", url)
                        putString("EXTRA_TITLE", title)
                        putString("EXTRA_TOKEN", token ?: null)
                        putString("EXTRA_SERIAL", serialNumber ?: null)
                    }
            }
        }
    }

    /**
     * Substring match against fixed site pages; a match selects tab 4 and hides the cart action.
     */
    private fun isExternalPage(url: String): Boolean {
        return (
            url.contains("https://www.citytransit.example/fr/qui-sommes-nous") ||
                url.contains("https://www.citytransit.example/fr/conditions-generales-vente-utilisation") ||
                url.contains("https://www.citytransit.example/fr/mentions-legales") ||
                url.contains("https://www.citytransit.example/fr/faq") ||
                url.contains("https://www.citytransit.example/fr/sso/mon-compte/mes-informations-personnelles/mes-donnees-personnelles") ||
                url.contains("https://www.citytransit.example/fr/sso/login") ||
                url.contains("https://www.citytransit.example/fr/sso/reinitpassword") ||
                url.contains("https://www.citytransit.example/fr/actualites")
            )
    }

    /**
     * The receiver comes from the shared view model and is registered on every create for
     * download-complete broadcasts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadReceiver = sharedViewModel.downloadReceiver
        // The flags overload of registerReceiver exists from API 26, so older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED,
            )
        } else {
            requireContext().registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            )
        }
    }
}
