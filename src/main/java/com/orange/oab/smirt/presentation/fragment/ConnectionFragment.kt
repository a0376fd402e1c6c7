/*
 * Presents a sign-in screen where the user can log in with a login and password, submit a card
 * number, or start an NFC connection, and it moves to the connected-account screen on success.
 * Every button first checks connectivity through updateConnectivityView. It then shows an
 * indefinite loading snackbar and passes the input to ConnectionViewModel. Results return through
 * LiveData that is observed only while the view model reports no authenticated user. Error values
 * become indefinite snackbars whose action opens the contact screen, and a true connected state
 * uploads push preferences. The binding exists only between onCreateView and onDestroyView, so
 * each helper reads it null-safely.
 */
package com.orange.oab.smirt.presentation.fragment

import android.content.Context
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.viewmodel.ConnectionViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import app.ui.binding.ConnectionBinding
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.UiHelper
import extensions.StringResources

/**
 * Fragment to connect a user
 */
class ConnectionFragment : AbsBaseFragment() {

    /**
     * Assigned in onCreateView and set to null in onDestroyView. Helpers use ?. or an early
     * return, so a call made after the view is gone does nothing.
     */
    private var binding: ConnectionBinding? = null

    private val connectionViewModel: ConnectionViewModel by viewModel()
    private val pushNotificationViewModel: PushNotificationViewModel by viewModel()
    /**
     * Koin resolves this lazily with the hosting activity as its parameter, so the first use must
     * come while the fragment is attached.
     */
    private val viewHelper: UiHelper by inject { parametersOf(activity) }

    companion object Factory {
        fun newInstance(): ConnectionFragment {
            return ConnectionFragment()
        }
    }

    // Listeners

    private fun createContactClickListener(): View.OnClickListener {
        // Both error snackbars reuse this listener as their action, so either kind of error gives
        // a route to the contact form.
        return View.OnClickListener { v ->
            onContactClicked(v)
        }
    }

    private fun onContactClicked(view: View) {
        // Empties the login, password and card fields before the contact screen replaces this one.
        clearInputs()
        (activity as? MainActivity)?.replaceFragment(
            ContactFragment.newInstance(),
            "ACCOUNT_TAG"
        )
    }

    // Initialisation

    private fun adjustButtonLayout() {
        // Returns silently when the fragment is detached or has no view binding.
        val context = context ?: return
        val button = binding?.coButton ?: return

        // lineCount is only valid after layout, so the check is posted to run once the button has
        // been measured.
        button.post {
            applyButtonMarginsIfMultiline(button, this, context)
        }
    }

    private fun applyButtonMarginsIfMultiline(button: Button, fragment: ConnectionFragment, context: Context) {
        if (button.lineCount > 1) {
            // Reads the binding again from the fragment, because the posted block can run after
            // onDestroyView has set it to null.
            val binding = fragment.binding ?: return
            val marginInDp = 8
            // Converts 8 dp to pixels and truncates the result. For example, a density of 2.75
            // gives 22.0, which becomes 22 px.
            val marginPx = (context.resources.displayMetrics.density * marginInDp).toInt()
            // Copies the container's current layout params, then sets only horizontal margins. The
            // top and bottom margins become 0, and the button's padding is removed.
            val params = LinearLayout.LayoutParams(binding.backgroundButtons.layoutParams)
            params.setMargins(marginPx, 0, marginPx, 0)
            button.setPaddingRelative(0, 0, 0, 0)
            binding.backgroundButtons.layoutParams = params
        }
    }

    private fun isNfcAvailable(): Boolean {
        // A null default adapter means the device has no NFC support. The cast fails if the host
        // is not a MainActivity.
        return NfcAdapter.getDefaultAdapter(activity as MainActivity) != null
    }

    private fun hideSecondaryView() {
        // Hides the card-number block each time the view is created.
        binding?.cardConnectionMain?.visibility = View.GONE
    }

    private fun setupClickListeners() {
        // Buttons
        binding?.let {
            it.coButton.setOnClickListener {v_ ->
                onLoginClicked(v_)
            }
            it.cardCoButton.setOnClickListener {v_ ->
                onSubmitEmailClicked(v_)
            }
        }

        binding?.let {
            it.popUpLayout.setOnClickListener {v_ ->
                hideViewOnClick(v_)
            }
        }

        setupWebLinks()
        setupNfcButton()
    }

    private fun onLoginClicked(view: View) {
        // Every action aborts when updateConnectivityView returns false. Here only its boolean
        // result is used.
        if (!updateConnectivityView()) return

        val binding = binding ?: return

        val login = binding.loginEditText.text
        val password = binding.passEditText.text
        // Both fields must pass StringResources.hasText. Otherwise the tap does nothing and shows
        // no message.
        if (StringResources.hasText(login) && StringResources.hasText(password)) {
            viewHelper.hideKeyboard(
                view
            )
            showLoadingSnackbar()
            // The outcome arrives through userInformation, connectedState or the error LiveData
            // registered in observeViewModel.
            connectionViewModel.connectUser(
                binding.loginEditText.text.toString(),
                binding.passEditText.text.toString()
            )
        }
    }

    private fun onSubmitEmailClicked(view: View) {
        if (!updateConnectivityView()) return

        viewHelper.hideKeyboard(view)
        showLoadingSnackbar()
        // Unlike login, the input is not checked for emptiness. The card field text is wrapped as
        // is, and it is null when the binding is gone. The outcome arrives through cardLiveData.
        connectionViewModel.updateCard(
            Card(
                binding?.cardConnectionEditText?.text?.toString()
            )
        )
    }

    private fun hideViewOnClick(view: View) {
        view.visibility = View.GONE
    }

    private fun setupNfcButton() {
        binding?.let { it.nfcConnexionButton.setOnClickListener {v_ ->
            onNfcClicked(v_)
        } }
    }

    private fun onNfcClicked(view: View) {
        if (!updateConnectivityView()) return

        val isNfcAvailable = isNfcAvailable()
        // There are three outcomes. An enabled adapter opens the NFC connection screen, and a
        // disabled one only dismisses dialogs through viewHelper. No adapter shows the
        // error_nfc_needed snackbar.
        if (isNfcAvailable) {
            if (NfcAdapter.getDefaultAdapter(activity as MainActivity).isEnabled) {
                (activity as MainActivity?)?.replaceFragment(
                    NfcConnectionFragment.create(),
                    "NFC_CONNEXION_TAG"
                )
            } else {
                viewHelper.dismissDialogs()
            }
        } else if (!isNfcAvailable) {
            viewHelper.makeSnackbarFromText(getString(R.string.error_nfc_needed))
        }
    }

    private fun setupToolbar() {
        context?.let {
            // Tints the navigation icon pink, but only when a context is available.
            binding?.toolbar?.navigationIcon?.setTint(it.getColor(R.color.pink))
        }
        // The navigation button behaves like the back button of the hosting MainActivity.
        binding?.toolbar?.setNavigationOnClickListener {v_ ->
            onNavigationClicked(v_)
        }
        (activity as? MainActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun onNavigationClicked(view: View) {
        (activity as? MainActivity)?.onBackPressed()
    }

    /**
     * Each link first checks connectivity, then opens a WebViewFragment on an account-portal page
     * with its own title, under the "ACCOUNT_TAG" tag.
     */
    private fun setupWebLinks() {
        binding?.let {
            it.registerTextView.setOnClickListener {v_ ->
                onSignUpClicked(v_)
            }
            it.forgotPasswordTextView.setOnClickListener { v_ ->
                onForgotPasswordClicked(v_)
            }
        }
    }

    private fun onSignUpClicked(view: View) {
        if (!updateConnectivityView()) return

        (activity as MainActivity?)?.replaceFragment(
            WebViewFragment.newInstance("https://www.account-portal.example/fr/sso/login#scrollfirstvisit", getString(R.string.msg_sign_up)),
            "ACCOUNT_TAG"
        )
    }

    private fun onForgotPasswordClicked(view: View) {
        if (!updateConnectivityView()) return

        (activity as MainActivity?)?.replaceFragment(
            WebViewFragment.newInstance("https://www.account-portal.example/fr/sso/reinitpassword", getString(R.string.msg_forgotten_password)),
            "ACCOUNT_TAG"
        )
    }

    // REGISTER CARD SUCCESS

    private fun openConnectedAccount() {
        (activity as? MainActivity)?.replaceFragment(
            ConnectedAccountFragment.newInstance(),
            "ACCOUNT_TAG"
        )
    }

    // Live data observable

    private fun observeViewModel() {
        // All observers are bound to viewLifecycleOwner. They stop when the view is destroyed and
        // are registered again on the next onViewCreated.
        connectionViewModel.errorResId.observe(viewLifecycleOwner, createIntegerObserver())
        connectionViewModel.errorMessage.observe(viewLifecycleOwner, createStringObserver())
        // Any emission from cardLiveData or userInformation opens the connected-account screen.
        // The value itself, including null, is ignored.
        connectionViewModel.cardLiveData.observe(viewLifecycleOwner) { card ->
            onCardChanged(card)
        }
        connectionViewModel.userInformation.observe(viewLifecycleOwner) { userInformation ->
            onUserInformationChanged(userInformation)
        }
        connectionViewModel.connectedState.observe(viewLifecycleOwner) { pushEnabled ->
            onPushEnabledChanged(pushEnabled)
        }
    }

    private fun onCardChanged(card: Card?) {
        openConnectedAccount()
    }

    private fun onUserInformationChanged(userInformation: UserInformation?) {
        openConnectedAccount()
    }

    private fun onPushEnabledChanged(isPushEnabled: Boolean) {
        // Only true sends push preferences, and false is ignored.
        if (isPushEnabled) pushNotificationViewModel.putPushNotificationPreferences()
    }

    private fun createIntegerObserver(): Observer<Int> {
        return Observer { resId ->
            showSnackbarForResId(resId)
        }
    }

    private fun showSnackbarForResId(resId: Int) {
        // Shows an indefinite snackbar for the error resource, with the action_msg_contact_form
        // label leading to the contact screen. It stays until it is replaced or cleared.
        viewHelper.showActionMessage(resId,
            Snackbar.LENGTH_INDEFINITE,
            Pair(R.string.action_msg_contact_form,
                createContactClickListener()))
    }

    private fun clearInputs() {
        binding?.let {
            it.loginEditText.setText(null)
            it.passEditText.setText(null)
            it.cardConnectionEditText.setText(null)
        }
    }

    private fun showLoadingSnackbar() {
        // The snackbar is indefinite and stays until a result or error message replaces it, or
        // until onDestroyView clears it.
        viewHelper.showMessage(
            R.string.msg_snackbar_loading,
            Snackbar.LENGTH_INDEFINITE
        )
    }

    private fun createStringObserver(): Observer<String> {
        return Observer { stringError ->
            showErrorSnackbar(stringError)
        }
    }

    private fun showErrorSnackbar(message: String) {
        viewHelper.showMessageWithAction(message,
            Snackbar.LENGTH_INDEFINITE,
            Pair(R.string.action_msg_contact_form,
                createContactClickListener()))
    }

    // Android life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = ConnectionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears messages shown through viewHelper, such as a pending loading snackbar, before the
        // binding is dropped.
        viewHelper.clearMessages()
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View setup
        hideSecondaryView()
        // Runs after the card block is hidden. Listeners and the toolbar are configured next on
        // the same binding.
        adjustButtonLayout()
        setupClickListeners()
        setupToolbar()

        // View Model setup
        if (!connectionViewModel.isAuthenticated()) {
            // When the view model already reports an authenticated user, no LiveData is observed
            // here. In that case login, card and error results produce no navigation or message on
            // this screen.
            observeViewModel()
        }
    }
}
