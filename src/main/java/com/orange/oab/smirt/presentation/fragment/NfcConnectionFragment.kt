/*
 * Drives an NFC card read on this screen: once the view exists it asks the NFC view model to build
 * an SDK, and when initialization is reported it registers result observers and starts the read. A
 * read serial is checked against the serial passed at creation, then the card is selected, read
 * and its info processed. Expired, locked, rejected or failing reads end in a validation panel or
 * a message. An accepted card loads saleable items and is read again, and a blocked result marks
 * the user connected, updates the card and arms awaitingReady so the next cardLoading value picks
 * the final panel. The screen is kept on between onResume and onPause.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.viewmodel.ConnectionViewModel
import com.orange.oab.smirt.presentation.viewmodel.NfcConnectionViewModel
import app.ui.binding.FragmentNfcConnectionBinding
import fr.passpass.application.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.EventObserver
import app.util.UiHelper

class NfcConnectionFragment : Fragment() {

    /**
     * Null outside the view lifecycle; every access goes through ?. so callbacks arriving after
     * onDestroyView change nothing.
     */
    private var binding: FragmentNfcConnectionBinding? = null
    /**
     * Set only by the cardBlocked observer and cleared by every cardLoading emission, so only the
     * first cardLoading value after a blocked card chooses between the success panel and the API
     * error.
     */
    private var awaitingReady = false

    private val nfcViewModel: NfcConnectionViewModel by viewModel()
    private val connectionViewModel: ConnectionViewModel by viewModel()
    private val messenger: UiHelper by inject { parametersOf(activity) }
    /**
     * Starts from the arguments; when null, the first serial read is stored here and every later
     * read must match it.
     */
    private var cardSerial: String? = null

    companion object {
        /**
         * A null serial means any card is accepted. The serial is held in the fragment arguments, so
         * it outlives a recreation of the fragment.
         */
        fun create(cardSerial: String? = null): NfcConnectionFragment {
            val fragment = NfcConnectionFragment()
            // The key must match the one read back in onCreate.
            fragment.arguments = Bundle().apply { putString("EXTRA_SERIAL", cardSerial) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are restored with the fragment, so the serial filter survives recreation; a
        // missing value leaves the filter off.
        cardSerial = arguments?.getString("EXTRA_SERIAL")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNfcConnectionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Messages are cleared with the view so they do not stay on screen after this fragment's
        // view is gone.
        messenger.clearMessages()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Not called in this class; it opens the account screen when the connection view model reports
     * connected, otherwise it delegates to the activity's back handling.
     */
    fun openConnectedAccount() {
        if (connectionViewModel.isConnected) {
            (activity as MainActivity).replaceFragment(ConnectedAccountFragment.newInstance(), "ACCOUNT_TAG")
        } else {
            (activity as MainActivity).handleBackNavigation()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeNfcConnection()
        // The SDK is requested only while attached to an activity; its outcome arrives through
        // sdkInitialized, whose observer is registered on the line above.
        activity?.let(nfcViewModel::buildSdk)
    }

    private fun observeNfcConnection() {
        // Both false and null take the else branch and leave the screen.
        nfcViewModel.sdkInitialized.observe(viewLifecycleOwner) { initialized ->
            if (initialized == true) {
                startNfcScan()
            } else {
                // SDK not initialized: leave the screen after a short delay
                messenger.showMessage(R.string.msg_nfc_connecting)
                // The coroutine is not bound to the fragment lifecycle, so activity?. keeps the
                // back press from running if the fragment is detached after the 3000 ms delay.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(3000)
                    activity?.onBackPressed()
                }
            }
        }
    }

    private fun setupToolbar() {
        context?.let {
            binding?.nfcToolbar?.setNavigationOnClickListener {
                (activity as MainActivity?)?.onBackPressed()
            }
            (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun startNfcScan() {
        // Final-state observers are attached first, then the view model's own observation, and
        // only then is the read started.
        observeFinalStates()
        nfcViewModel.observe(viewLifecycleOwner)
        nfcViewModel.onCardRead()
    }

    /**
     * Plain equality, so two null serials count as the same.
     */
    private fun isSameSerial(serialFromSdk: String?, serialSelected: String?): Boolean = serialFromSdk == serialSelected

    private fun notifyConnected() {
        connectionViewModel.setConnected(true)
    }

    /**
     * Only a true argument changes the view; the cardBlocked observer always passes true.
     */
    private fun showConnectionSuccess(isConnectionNotDeal: Boolean) {
        if (isConnectionNotDeal) {
            binding?.apply {
                nfcMainRead.visibility = View.INVISIBLE
                nfcMainSuccess.visibility = View.VISIBLE
                mainNfcTextView.text = getString(R.string.msg_nfc_connection_success)
            }
        }
    }

    private fun showErrorMessage(errorMessage: String?) {
        binding?.apply {
            validationLayout.visibility = View.VISIBLE
            // A non-null message shows that text with a contact-form button and lets a tap on the
            // panel hide it; null shows the card-details text with a button to CardTicketFragment.
            when (errorMessage != null) {
                true -> {
                    validationLayout.setOnClickListener { validationLayout.visibility = View.GONE }
                    nfcValidateButton.setOnClickListener {
                        (activity as? MainActivity)?.replaceFragment(ContactFragment.newInstance(), "ACCOUNT_TAG")
                    }
                    validationTV.text = errorMessage
                    nfcValidateButton.text = getString(R.string.action_msg_contact_form)
                }
                false -> {
                    validationTV.text = getString(R.string.msg_nfc_card_details)
                    nfcValidateButton.text = getString(R.string.msg_nfc_alert_validate)
                    nfcValidateButton.setOnClickListener {
                        (activity as? MainActivity)?.replaceFragment(CardTicketFragment.newInstance(), "ACCOUNT_TAG")
                    }
                }
            }
        }
    }

    private fun vibrate() {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            // API 26 and later use VibrationEffect; older versions use the millisecond overload,
            // both for 200 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(200)
            }
        }
    }

    private fun observeFinalStates() {
        nfcViewModel.stringResult.observe(viewLifecycleOwner, EventObserver { cardNumberSerial ->
            vibrate()
            binding?.apply {
                // Hides any panel left from a previous card before handling the new read.
                if (validationLayout.visibility == View.VISIBLE) {
                    validationLayout.visibility = View.GONE
                }
            }
            // Example: created with "A1" and the SDK reads "B2", the mismatch message names "A1",
            // the handler returns and cardSerial stays "A1"; created with null, "B2" is stored and
            // later reads must be "B2".
            cardSerial?.let {
                if (!isSameSerial(cardNumberSerial, it)) {
                    messenger.showMessageWithAction(getString(R.string.error_updating_card_serial, it), 0)
                    return@EventObserver
                }
            }
            cardSerial = cardNumberSerial

            connectionViewModel.selectCardBySerial(cardNumberSerial)
            messenger.showMessage(R.string.msg_nfc_reading, -2)
            nfcViewModel.readCard(cardNumberSerial)
        })

        nfcViewModel.mediaInfo.observe(viewLifecycleOwner) { mediaInfoResponse ->
            nfcViewModel.processCardInfo(mediaInfoResponse)
        }

        // A true value only shows the empty-card message; false is ignored.
        nfcViewModel.deliverableLoaded.observe(viewLifecycleOwner) { isDeliverable ->
            if (isDeliverable) {
                messenger.showMessage(R.string.error_empty_card)
            }
        }

        nfcViewModel.expired.observe(viewLifecycleOwner) { isExpired ->
            if (isExpired) {
                messenger.clearMessages()
                showErrorMessage(getString(R.string.error_nfc_card_expired))
            }
        }

        nfcViewModel.locked.observe(viewLifecycleOwner) { isLocked ->
            if (isLocked) {
                messenger.clearMessages()
                showErrorMessage(getString(R.string.error_nfc_card_deactivated))
            }
        }

        // An accepted card loads the saleable items for the current serial, and saleableLoaded
        // then calls readCard again.
        nfcViewModel.cardAccepted.observe(viewLifecycleOwner) { cardAccepted ->
            if (cardAccepted) {
                // With no serial stored, nothing is loaded.
                cardSerial?.let { nfcViewModel.loadSaleableItems(it) }
            } else {
                messenger.showMessageWithAction(getString(R.string.error_invalid_card))
            }
        }

        // Only an explicit true triggers the second readCard; false or null is ignored.
        nfcViewModel.saleableLoaded.observe(viewLifecycleOwner) { isTariffLoaded ->
            if (isTariffLoaded == true) {
                cardSerial?.let { nfcViewModel.readCard(it) }
            }
        }

        nfcViewModel.cardBlocked.observe(viewLifecycleOwner) { isBlocked ->
            if (isBlocked) {
                // The flag is raised before updateCard so the cardLoading response it triggers is
                // treated as the answer to this card.
                awaitingReady = true
                notifyConnected()
                showConnectionSuccess(isBlocked)
                connectionViewModel.updateCard(Card(cardSerial), true)
            }
        }

        // Example: after a blocked card, true clears messages and shows the card-details panel,
        // false shows the API error; either way the flag is reset, so a later emission without a
        // new blocked card changes nothing.
        connectionViewModel.cardLoading.observe(viewLifecycleOwner) { isReady ->
            if (isReady && awaitingReady) {
                messenger.clearMessages()
                showErrorMessage(null)
            } else if (!isReady && awaitingReady) {
                messenger.showMessage(R.string.error_manager_api)
            }
            awaitingReady = false
        }

        nfcViewModel.errorResId.observe(viewLifecycleOwner) { errorId ->
            when (errorId != R.string.error_updating_card) {
                true -> {
                    messenger.clearMessages()
                    when (errorId) {
                        R.string.error_tag_lost -> messenger.showMessageWithAction(getString(errorId), 0)
                        else -> showErrorMessage(getString(errorId) + getString(R.string.error_link_to_action))
                    }
                }
                false -> {
                    messenger.clearMessages()
                    showErrorMessage(getString(R.string.error_updating_card))
                }
            }
        }
    }
}
