/*
 * Builds the account menu screen: once the view exists it sets the version label, styles the
 * toolbar and wires each menu button to a handler. Every handler asks the host MainActivity to
 * swap in another fragment. That fragment is a favorites, contact or connection screen, or a
 * WebViewFragment showing a fixed page under a localized title. The four web handlers first call
 * ensureConnectivity and stop when it returns true.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AccountBinding
import com.orange.oab.smirt.presentation.activity.MainActivity
import fr.passpass.application.android.R

/**
 * Tag used only for the favorites screen; every other destination here uses ACCOUNT_TAG.
 */
const val FAVORITE_TAG: String = "FAVORITE_TAG"

const val ACCOUNT_TAG: String = "ACCOUNT_TAG"

class AccountFragment : AbsBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment can outlive its view;
     * reads outside that window see null and do nothing.
     */
    private var _binding: AccountBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AccountBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the binding, yet each step still tolerates a null
        // binding.
        setVersionText()
        setupToolbar()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Each button is nullable in the binding, so one missing from the inflated layout simply
        // gets no listener; the handlers fit View.OnClickListener because each takes the clicked
        // View.
        binding?.apply {
            prefButton?.setOnClickListener(::onFavoriteClick)
            helpButton?.setOnClickListener(::onHelpClick)
            legalButton?.setOnClickListener(::onLegalClick)
            cguButton?.setOnClickListener(::onCguClick)
            whoAreWeButton?.setOnClickListener(::onWhoAreWeClick)
            contactButton?.setOnClickListener(::onContactClick)
            coButton?.setOnClickListener(::onConnectionClick)
        }
    }

    private fun onFavoriteClick(view: View) {
        (activity as MainActivity?)?.run {
            replaceFragment(FavoriteFragment.newInstance(), FAVORITE_TAG)
        }
    }

    private fun onHelpClick(view: View) {
        // A true result ends the handler before any navigation; the favorites, contact and
        // connection handlers skip this check.
        if (ensureConnectivity()) return
        (activity as? MainActivity)?.run {
            // With as?, a host that is not MainActivity gives null and the click is ignored;
            // getString is qualified because the run receiver is the activity.
            val title = this@AccountFragment.getString(R.string.msg_help)
            replaceFragment(
                WebViewFragment.newInstance("https://www.transit-info.example/fr/faq", title),
                ACCOUNT_TAG
            )
        }
    }

    private fun onLegalClick(view: View) {
        if (ensureConnectivity()) return
        (activity as MainActivity?)?.run {
            val title = this@AccountFragment.getString(R.string.msg_legal)
            replaceFragment(
                WebViewFragment.newInstance("https://www.transit-info.example/fr/mentions-legales", title),
                ACCOUNT_TAG
            )
        }
    }

    private fun onCguClick(view: View) {
        if (ensureConnectivity()) return
        (activity as MainActivity?)?.run {
            val title = this@AccountFragment.getString(R.string.msg_cgu)
            replaceFragment(
                WebViewFragment.newInstance(
                    "https://www.transit-info.example/fr/conditions-generales-vente-utilisation",
                    title
                ),
                ACCOUNT_TAG
            )
        }
    }

    private fun onWhoAreWeClick(view: View) {
        if (ensureConnectivity()) return
        (activity as MainActivity?)?.run {
            val title = this@AccountFragment.getString(R.string.msg_who_are_we)
            replaceFragment(
                WebViewFragment.newInstance(
                    "https://www.transit-info.example/fr/qui-sommes-nous",
                    title
                ),
                ACCOUNT_TAG
            )
        }
    }

    private fun onContactClick(view: View) {
        (activity as MainActivity?)?.run {
            replaceFragment(ContactFragment.newInstance(), ACCOUNT_TAG)
        }
    }

    private fun onConnectionClick(view: View) {
        (activity as MainActivity?)?.run {
            replaceFragment(ConnectionFragment.newInstance(), ACCOUNT_TAG)
        }
    }

    private fun setupToolbar() {
        val context = context
        // In the nested apply blocks navigationIcon resolves to the toolbar and getColor to the
        // context, so the tint is skipped while context is null.
        binding?.toolbar?.apply {
            context?.apply {
                navigationIcon?.setTint(getColor(R.color.pink))
            }
            setNavigationOnClickListener { this@AccountFragment.onNavigationClick(it) }
        }
        (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun onNavigationClick(view: View) {
        (activity as MainActivity?)?.onBackPressed()
    }

    private fun setVersionText() {
        // Formats a fixed version literal into the msg_version string.
        binding?.versionTextView?.text = getString(R.string.msg_version, "2.1.89")
    }

    companion object {
        fun newInstance() = AccountFragment()
    }
}
