/*
 * Asks for a username and password and deletes the account in two steps. First,
 * ConnectionViewModel.connect checks the credentials. Its callback then starts
 * connectForSuppression on the parent screen's ConnectedAccountViewModel. The dialog watches that
 * view model's loading and result LiveData to lock the form and report the outcome, and shows
 * error messages from the credential check. It must be shown as a child of a fragment, because
 * viewModel is resolved through requireParentFragment.
 */
package com.orange.oab.smirt.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import org.koin.core.parameter.parametersOf
import extensions.StringResources
import app.ui.binding.AccountSuppressDialogBinding
import app.util.UiHelper
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.presentation.viewmodel.ConnectedAccountViewModel
import com.orange.oab.smirt.presentation.viewmodel.ConnectionViewModel
import fr.passpass.application.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment dialog to ask one's credentials before deleting one's account.
 *
 */
class SuppressAccountDialog : DialogFragment() {

    /** The parent account screen's own view model, so the deletion drives its logout and loading. */
    val viewModel: ConnectedAccountViewModel by lazy { requireParentFragment().getViewModel() }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: AccountSuppressDialogBinding? = null

    /**
     * Built with the hosting activity as a parameter and used for the keyboard and for snackbar
     * messages.
     */
    private val viewHelper: UiHelper by inject { parametersOf(activity) }

    /**
     * Scoped to this dialog rather than the parent. It is used only for the credential check and
     * its error ids.
     */
    private val connectionViewModel: ConnectionViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = AccountSuppressDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        observeViewModel()
    }

    private fun initClickListeners() {
        binding?.cancelButton?.setOnClickListener { onCancelClick() }
        binding?.suppressButton?.setOnClickListener { onConfirmClick() }
    }

    /**
     * Closes without calling either view model.
     */
    private fun onCancelClick() = dialog?.dismiss()

    // credentials are checked first, the deletion only starts once that succeeded
    private fun onConfirmClick() = connectionViewModel.connect(
        "${binding?.usernameEditText?.text}",
        "${binding?.passwordEditText?.text}"
    ) { submitAccountDeletion() }

    private fun submitAccountDeletion() {
        // The fields are read again when the callback runs. If either field is empty, nothing
        // starts and the keyboard stays open.
        if (StringResources.hasText(binding?.usernameEditText?.text)
            && StringResources.hasText(binding?.passwordEditText?.text)
        ) {
            viewModel.connectForSuppression(
                "${binding?.usernameEditText?.text}",
                "${binding?.passwordEditText?.text}"
            )
            viewHelper.hideKeyboard(view)
        }
    }

    private fun observeViewModel() {
        // Uses viewLifecycleOwner so the observers stop at onDestroyView, together with the
        // binding.
        viewModel.infoLoading.observe(viewLifecycleOwner, Observer(::onLoadingChanged))
        viewModel.infoLoaded.observe(viewLifecycleOwner, Observer(::onDeleteResult))
        connectionViewModel.errorResId.observe(viewLifecycleOwner, createResIdObserver())
    }

    private fun onLoadingChanged(callActive: Boolean) {
        binding?.let {
            // While a call runs, every field and both buttons are disabled. When loading ends,
            // only the progress bar is hidden; closing the dialog is left to onDeleteResult.
            if (callActive) {
                it.progressBar.visibility = View.VISIBLE
                it.usernameEditText.isEnabled = false
                it.passwordEditText.isEnabled = false
                it.cancelButton.isEnabled = false
                it.suppressButton.isEnabled = false
            } else {
                it.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Each error id from the credential check shows a long snackbar and leaves the dialog open, so
     * the user can try again.
     */
    private fun createResIdObserver() = Observer<Int> { resId ->
        viewHelper.showMessage(resId, Snackbar.LENGTH_LONG)
    }

    private fun onDeleteResult(callSuccess: Boolean) {
        // On success the dialog stays open until the snackbar goes away; the listener then logs
        // out and closes.
        if (callSuccess) {
            viewHelper
                .makeSnackbar(R.string.account_deleted, Snackbar.LENGTH_LONG)
                ?.addCallback(SnackbarDismissListener())
                ?.show()
        } else {
            // On failure the dialog closes at once, without disconnecting.
            viewHelper.showMessage(R.string.error_account_no_deleted)
            dialog?.dismiss()
        }
    }

    private inner class SnackbarDismissListener : Snackbar.Callback() {
        /**
         * Runs on any kind of dismissal, whether timeout, swipe or replacement, so every shown
         * success message ends in a logout.
         */
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            super.onDismissed(snackbar, event)
            viewModel.disconnect()
            dialog?.dismiss()
        }
    }

    companion object {
        /**
         * Takes no arguments; the dialog gets its parent's view model from the fragment hierarchy
         * instead.
         */
        fun newInstance(): SuppressAccountDialog {
            return SuppressAccountDialog()
        }
    }

}
