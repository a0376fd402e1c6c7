/*
 * Shows the connected-account screen: it inflates the account layout, checks the session token
 * through TokenValidityViewModel and, unless that check returns false, loads data, wires the
 * buttons and observes ConnectedAccountViewModel. User-information and card emissions fill the
 * name and button labels, user information also sends the stored push token to the server, and any
 * loading-state emission unregisters push and finishes MainActivity. Button handlers open other
 * fragments through MainActivity.replaceFragment, mostly web views of fixed pages, or start
 * disconnection, and most first require ensureConnectivity to return false. The binding lives from
 * onCreateView to onDestroyView, so every view access goes through safe calls.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AccountConnectedBinding
import app.util.UiHelper
import com.orange.oab.smirt.domain.model.Card
import com.orange.oab.smirt.domain.model.UserInformation
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.view.SuppressAccountDialog
import com.orange.oab.smirt.presentation.viewmodel.ConnectedAccountViewModel
import com.orange.oab.smirt.presentation.viewmodel.PushNotificationViewModel
import com.orange.oab.smirt.presentation.viewmodel.ViewModelBase
import com.orange.oab.smirt.presentation.viewmodel.TokenValidityViewModel
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import repository.FirebaseRepository

class ConnectedAccountFragment : AbsBaseFragment() {

    private val connectedAccountViewModel: ConnectedAccountViewModel by viewModel()
    private val pushNotificationViewModel: PushNotificationViewModel by viewModel()
    private val tokenValidityViewModel: TokenValidityViewModel by viewModel()
    private val userSession: FirebaseRepository by inject()
    /**
     * Koin's inject is lazy, so parametersOf(activity) is evaluated on first use of viewHelper;
     * using it before the fragment is attached would pass a null activity.
     */
    private val viewHelper: UiHelper by inject {
        parametersOf(activity)
    }

    /**
     * Set by onUserInformationChanged and read by onCardChanged, which writes the card serial into
     * the name only while this is still null.
     */
    private var userInformation: UserInformation? = null
    private var binding: AccountConnectedBinding? = null

    /**
     * Opens FavoriteFragment unless the session token is reported invalid; it does not call
     * ensureConnectivity first.
     */
    private fun onFavoriteClick(view: View) {
        // check the session token before opening the screen
        if (tokenValidityViewModel.isSessionTokenValid() == false) {
            // Reached only when isSessionTokenValid returns exactly false, so a null result
            // navigates like true; the message is shown only while the fragment is attached.
            activity?.let {
                viewHelper.showFragment(it, R.string.error_invalid_token)
            }
            return
        }
        (activity as MainActivity?)?.replaceFragment(FavoriteFragment.newInstance(),
                                                     "FAVORITE_TAG")
    }

    /**
     * Opens the personal-data web page with the current token from the token repository, after two
     * gates in order: a token not reported invalid, then ensureConnectivity returning false.
     */
    private fun onAccountClick(view: View) {
        // check the session token before opening the screen
        if (tokenValidityViewModel.isSessionTokenValid() == false) {
            activity?.let {
                viewHelper.showFragment(it, R.string.error_invalid_token)
            }
            return
        }

        // A true result from ensureConnectivity ends the click without navigation.
        if (ensureConnectivity()) {
            return
        }

        (activity as MainActivity?)?.replaceFragment(
            WebViewFragment.FACTORY.newInstance(
                "https://www.transit.example/fr/sso/mon-compte/mes-informations-personnelles/mes-donnees-personnelles",
                getString(R.string.label_my_account),
                connectedAccountViewModel.getTokenRepository().getToken()
            ),
            "ACCOUNT_TAG"
        )
    }

    /**
     * callback reagindo aos clicks nos botoes de contato
     */
    private fun onConnectionClick(view: View) {
        // The anonymous ViewModelBase subclass only hosts handle; the nullable validity result
        // opens ContactFragment on true or null and shows the invalid-token message only on false.
        object : ViewModelBase() {
            fun handle(block: () -> Boolean?) {
                val valid = block()
                if (valid == true || valid == null) {
                    (activity as MainActivity?)?.replaceFragment(ContactFragment.newInstance(),
                                                                 "ACCOUNT_TAG")
                } else if (valid == false) {
                    activity?.let { viewHelper.showFragment(it, R.string.error_invalid_token) }
                }
            }
        }.handle {
            // The lambda runs synchronously inside handle, so the check and the navigation happen
            // within the same click.
            tokenValidityViewModel.checkTokenValidity()
        }
    }

    private fun onCardClick(view: View) {
        // Connectivity is checked before the token here, the reverse of onAccountClick.
        if (ensureConnectivity()) {
            return
        }
        // Same rule as onConnectionClick, true or null navigates and false shows the message, but
        // the target is CardTicketFragment.
        object : ViewModelBase() {
            fun handle(block: () -> Boolean?) {
                val valid = block()
                if (valid == true || valid == null) {
                    (activity as MainActivity?)?.replaceFragment(CardTicketFragment.newInstance(),
                                                                 "ACCOUNT_TAG")
                } else if (valid == false) {
                    activity?.let { viewHelper.showFragment(it, R.string.error_invalid_token) }
                }
            }
        }.handle {
            tokenValidityViewModel.checkTokenValidity()
        }
    }

    private fun onSuppressClick(view: View) {
        // The dialog is this fragment's child and takes this fragment's view model, so the
        // suppression runs through the same instance that drives logout and loadingState.
        SuppressAccountDialog.newInstance()
            .show(childFragmentManager, "SuppressDialogTAG")
    }

    private fun onNavigationClick(view: View) {
        (activity as MainActivity?)?.onBackPressed()
    }

    /**
     * Uses as? so a host that is not MainActivity skips navigation; the other handlers use as
     * MainActivity?, which throws ClassCastException for a non-null activity of another type.
     */
    private fun onHelpClick(view: View) {
        if (ensureConnectivity()) {
            return
        }

        (activity as? MainActivity)?.replaceFragment(
            WebViewFragment.FACTORY.newInstance(
                "https://www.transit.example/fr/faq",
                getString(R.string.msg_help)
            ),
            "ACCOUNT_TAG"
        )
    }

    /**
     * Like onHelpClick, opens a fixed page in WebViewFragment with no token argument under the
     * shared ACCOUNT_TAG.
     */
    private fun onLegalClick(view: View) {
        if (ensureConnectivity()) {
            return
        }

        (activity as MainActivity?)?.replaceFragment(
            WebViewFragment.FACTORY.newInstance(
                "https://www.transit.example/fr/mentions-legales",
                getString(R.string.msg_legal)
            ),
            "ACCOUNT_TAG"
        )
    }

    private fun onCguClick(view: View) {
        if (ensureConnectivity()) {
            return
        }
        (activity as MainActivity?)?.replaceFragment(
            WebViewFragment.FACTORY.newInstance(
                "https://www.transit.example/fr/conditions-generales-vente-utilisation",
                getString(R.string.msg_cgu)
            ),
            "ACCOUNT_TAG"
        )
    }

    private fun onWhoAreWeClick(view: View) {
        if (ensureConnectivity()) {
            return
        }
        (activity as MainActivity?)?.replaceFragment(
            WebViewFragment.FACTORY.newInstance(
                "https://www.transit.example/fr/qui-sommes-nous",
                getString(R.string.msg_who_are_we)
            ),
            "ACCOUNT_TAG"
        )
    }

    /**
     * The activity is not finished here but in onDisconnect, on the next loadingState emission.
     */
    private fun onLogoutClick(view: View) {
        if (ensureConnectivity()) {
            return
        }
        connectedAccountViewModel.startDisconnection()
    }

    /**
     * Stores the information first so later card emissions stop overwriting the name; the greeting
     * is built from first and last name, the account button is revealed, and the push token is
     * sent again on every emission.
     */
    private fun onUserInformationChanged(information: UserInformation) {
        userInformation = information
        binding?.nameTextView?.text = getString(R.string.msg_user_arg, information.firstName, information.lastName)
        binding?.myAccountLabelButton?.visibility = View.VISIBLE
        // send the current push token to the server
        syncPushToken()
    }

    /**
     * Example: if a card emits before any user information, the name field shows the card serial
     * and the card button is relabelled; once user information is stored, later card emissions
     * change nothing.
     */
    private fun onCardChanged(card: Card) {
        if (userInformation == null) {
            binding?.nameTextView?.text = getString(R.string.msg_card_arg, card.serialNumber)
            binding?.myCardButton?.text = getString(R.string.msg_my_card)
        }
    }

    private fun onErrorMessage(errorMessage: Int) {
        viewHelper.showMessage(errorMessage)
    }

    /**
     * The Boolean is ignored: any loadingState value, true or false, unregisters push and finishes
     * the activity.
     */
    private fun onDisconnect(loading: Boolean) {
        pushNotificationViewModel.unregisterPush()
        (activity as MainActivity?)?.finish()
    }

    /**
     * Passes the push token held by the injected FirebaseRepository to the push view model for
     * acknowledgment.
     */
    private fun syncPushToken() {
        pushNotificationViewModel.acknowledgeToServer(userSession.getPushToken())
    }

    /**
     * Wires every button except suppressButton, which onViewCreated sets through
     * initSuppressListener.
     */
    private fun initClickListeners() {
        initMenuClickListeners()
        initConnectionRelatedClickListeners()
        binding?.prefButton?.setOnClickListener(this::onFavoriteClick)
        binding?.myAccountLabelButton?.setOnClickListener(this::onAccountClick)
    }

    private fun initConnectionRelatedClickListeners() {
        binding?.contactButton?.setOnClickListener(this::onConnectionClick)
        binding?.myCardButton?.setOnClickListener(this::onCardClick)
    }

    private fun initSuppressListener() {
        binding?.suppressButton?.setOnClickListener(this::onSuppressClick)
    }

    private fun initMenuClickListeners() {
        binding?.helpButton?.setOnClickListener(this::onHelpClick)
        binding?.legalButton?.setOnClickListener(this::onLegalClick)
        binding?.cguButton?.setOnClickListener(this::onCguClick)
        binding?.whoAreWeButton?.setOnClickListener(this::onWhoAreWeClick)
        binding?.disconnectionButton?.setOnClickListener(this::onLogoutClick)
    }

    private fun setupToolbar() {
        context?.apply {
            // The tint needs a context and is skipped when the fragment is detached.
            binding?.toolbar?.navigationIcon?.setTint(getColor(R.color.pink))
        }
        binding?.toolbar?.setNavigationOnClickListener(this::onNavigationClick)
        (activity as MainActivity?)?.apply {
            // Hides the action bar's up arrow, so back navigation goes through the toolbar
            // listener set above.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }


    private fun showVersion() {
        binding?.versionTextView?.text = getString(R.string.msg_version, "2.1.89")
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and no callback runs
     * after onDestroyView clears the binding.
     */
    private fun observeViewModel() {
        connectedAccountViewModel.userInformation.observe(viewLifecycleOwner, ::onUserInformationChanged)
        connectedAccountViewModel.cardLiveData.observe(viewLifecycleOwner, ::onCardChanged)
        connectedAccountViewModel.errorState.observe(viewLifecycleOwner, ::onErrorMessage)
        connectedAccountViewModel.loadingState.observe(viewLifecycleOwner, ::onDisconnect)
    }

    /**
     * Does nothing when the fragment is detached, since activity is then null.
     */
    fun finishActivity() {
        (activity as MainActivity?)?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        binding = AccountConnectedBinding.inflate(inflater,
                                                     container,
                                                     false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; handlers that fire later see null and skip their view updates.
        binding = null
    }

    /**
     * Rechecks the token on every resume but only reports an explicit false; unlike onViewCreated
     * it never sets up the screen.
     */
    override fun onResume() {
        super.onResume()
        // reports an invalid session token
        object : ViewModelBase() {
            fun handle(block: () -> Boolean?) {
                if (block() == false) {
                    activity?.let { viewHelper.showFragment(it, R.string.error_invalid_token) }
                }
            }
        }.handle {
            tokenValidityViewModel.checkTokenValidity()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the check, so the toolbar and its back action work even when the token is
        // reported invalid.
        setupToolbar()
        // the screen is only set up when the session token is not reported invalid
        object : ViewModelBase() {
            fun handle(block: () -> Boolean?) {
                if (block() == false) {
                    activity?.let { viewHelper.showFragment(it, R.string.error_invalid_token) }
                } else {
                    // On a true or null result data loading starts and listeners and observers are
                    // registered; on false none of these run, leaving every button except the
                    // toolbar's back action without a listener.
                    connectedAccountViewModel.loadData()
                    showVersion()
                    initClickListeners()
                    observeViewModel()
                    initSuppressListener()
                }
            }
        }.handle {
            tokenValidityViewModel.checkTokenValidity()
        }
    }


    companion object {
        /**
         * Creates the fragment without an arguments bundle; all shown data comes from the view
         * models after onViewCreated.
         */
        fun newInstance(): ConnectedAccountFragment {
            return ConnectedAccountFragment()
        }
    }
}
