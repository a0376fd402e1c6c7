/*
 * Drives a contact form screen whose text fields and three spinners are bound through a view
 * binding and mirrored into a ContactViewModel. Values flow into the view model when a field loses
 * focus, when a spinner item is selected, and all at once on submit. Errors, option lists, loading
 * flags and send results flow back through LiveData observers that update the views. Focus and
 * editor-action callbacks share the nextField reference, which records where focus goes next and
 * where the scroll view scrolls. Submitting first checks token validity through
 * TokenValidityViewModel and posts the form only when the check does not return false.
 */
package com.orange.oab.smirt.presentation.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.orange.oab.smirt.domain.ErrorCode
import com.orange.oab.smirt.domain.model.SubjectContent
import com.orange.oab.smirt.presentation.Constants
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.adapter.ItemListAdapter
import com.orange.oab.smirt.presentation.viewmodel.ContactViewModel
import com.orange.oab.smirt.presentation.viewmodel.TokenValidityViewModel
import com.orange.oab.smirt.presentation.viewmodel.ViewModelBase
import converter.CardMapper
import app.ui.binding.FragmentContactBinding
import extensions.empty
import fr.passpass.application.android.R
import app.model.Location2
import app.model.SpinnerInformation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.UiHelper

/**
 * The fragment registers itself as the focus, editor-action, item-selection and touch listener for
 * its own form views. Each callback therefore works out which field fired by comparing the view
 * with the binding's members.
 */
class ContactFragment : Fragment(), TextView.OnEditorActionListener, View.OnFocusChangeListener,
    AdapterView.OnItemSelectedListener,
    View.OnTouchListener {

    /**
     * Backs the inputGender spinner; setupAdapters attaches it and populateCardSpinner replaces
     * its items whenever civilityOptions emits.
     */
    private val itemAdapter = ItemListAdapter<Location2>()
    private val stringAdapter = ItemListAdapter<String>()
    /**
     * Backs the inputNetwork spinner and is filled once from productTypeOptions in setupAdapters.
     */
    private val pairAdapter = ItemListAdapter<Pair<Int, String>>()
    /**
     * Backs the inputSubject spinner and is refilled whenever subjectOptions emits.
     */
    private val subjectAdapter = ItemListAdapter<SubjectContent>()
    private val integerAdapter = ItemListAdapter<Int>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so helpers read it once and return early
     * when it is null.
     */
    private var binding: FragmentContactBinding? = null
    private val viewModel: ContactViewModel by viewModel()
    private val tokenViewModel: TokenValidityViewModel by viewModel()
    /**
     * The current activity is passed to the helper as an injection parameter, which ties it to the
     * host activity.
     */
    private val viewHelper: UiHelper by inject { parametersOf(activity) }
    private val injectedHelper: CardMapper by inject()
    /**
     * Written by updateNextField and read by moveFocusToNextField; it stays null until the first
     * focus gain or spinner selection.
     */
    private var nextField: View? = null


    private fun setupSubmitButton() {
        val binding = this.binding ?: return
        binding.sendButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(view: View?) {
        handleSubmit()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and the
     * captured binding is not touched afterwards.
     */
    private fun observeViewModel() {
        val binding = binding ?: return
        viewModel.civilityError.observe(viewLifecycleOwner) {
            showGenderError(
                binding,
                it
            )
        }
        viewModel.lastNameError.observe(viewLifecycleOwner) {
            showNameError(
                binding,
                it
            )
        }
        viewModel.firstNameError.observe(viewLifecycleOwner) {
            showSurnameError(
                binding,
                it
            )
        }
        viewModel.emailError.observe(viewLifecycleOwner) {
            showEmailError(
                binding,
                it
            )
        }
        // The postal code error is shown on the zipcode layout through showPhoneError.
        viewModel.postalCodeError.observe(viewLifecycleOwner) {
            showPhoneError(
                binding,
                it
            )
        }
        viewModel.subjectError.observe(viewLifecycleOwner) {
            showSubjectError(
                binding,
                it
            )
        }
        viewModel.productTypeError.observe(viewLifecycleOwner) {
            showNetworkError(
                binding,
                it
            )
        }
        viewModel.identifierError.observe(viewLifecycleOwner) {
            showMessageError(
                binding,
                it
            )
        }

        viewModel.formResultMessage.observe(viewLifecycleOwner) { s ->
            showMessageSnackbar(
                s
            )
        }
        viewModel.sendingState.observe(viewLifecycleOwner) {
            updateSubmitState(
                binding,
                it
            )
        }
        // The emitted flag is ignored, so any value leaves the screen.
        viewModel.formSent.observe(viewLifecycleOwner) { navigateBack(it) }
        viewModel.civilityOptions.observe(viewLifecycleOwner) {
            populateCardSpinner(
                binding,
                it
            )
        }
        viewModel.subjectOptions.observe(viewLifecycleOwner) {
            populateSubjectSpinner(
                binding,
                it
            )
        }
        viewModel.errors.observe(viewLifecycleOwner) { showErrorCode(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            updateWarningVisibility(
                binding,
                it
            )
        }
        viewModel.subjectTypesLoading.observe(viewLifecycleOwner) {
            updateNoticeVisibility(
                binding,
                it
            )
        }
    }

    private fun showMessageSnackbar(s: String) {
        if (activity != null) {
            // The reload is attached as a dismiss callback, so it runs only after the snackbar
            // goes away. It runs only when the text equals the success message exactly; any other
            // message just disappears.
            viewHelper.makeSnackbarFromText(s, Snackbar.LENGTH_LONG)?.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    if (s == "Votre message a été envoyé avec succès") {
                        viewModel.loadMailingData()
                    }
                }
            })?.show()
        }
    }

    private fun updateSubmitState(binding: FragmentContactBinding, sending: Boolean) {
        // While sending, the button is disabled and its label blanked so the progress bar shows in
        // its place and repeated taps cannot post again. The form_post label comes back once
        // sending ends.
        if (sending) {
            binding.sendButton.isEnabled = false
            binding.sendButton.setText(String.empty())
            binding.sendProgressBar.visibility = View.VISIBLE
        } else {
            binding.sendButton.isEnabled = true
            binding.sendButton.text = getString(R.string.form_post)
            binding.sendProgressBar.visibility = View.GONE
        }
    }

    private fun navigateBack(sent: Boolean) {
        activity?.onBackPressed()
    }

    private fun populateCardSpinner(
        binding: FragmentContactBinding,
        options: List<SpinnerInformation<Location2>>
    ) {
        // Listeners are detached before the items are swapped and reselected. Otherwise the
        // programmatic selection would call onItemSelected, which saves the value and moves focus
        // to the next field.
        binding.inputGender.setOnTouchListener(null)
        binding.inputGender.setOnItemSelectedListener(null)

        itemAdapter.setItems(options, clearExisting = true)
        binding.inputGender.setSelection(0, false)

        // Attempt to select based on current user info
        viewModel.user?.let { info ->
            selectMatchingSpinnerItem(Constants.maleTitles, info.civility, 1)
            // Runs after the male check, so a title found in both lists ends at position 2. For
            // example, a civility found only in femaleTitles selects position 2.
            selectMatchingSpinnerItem(Constants.femaleTitles, info.civility, 2)
        }

        binding.inputGender.setOnTouchListener(this)
        binding.inputGender.setOnItemSelectedListener(this)
    }

    private fun populateSubjectSpinner(binding: FragmentContactBinding, options: List<SpinnerInformation<SubjectContent>>
    ) {
        // Same detach, fill, reselect and reattach sequence as the civility spinner, without any
        // preselection from the user.
        binding.inputSubject.setOnTouchListener(null)
        binding.inputSubject.setOnItemSelectedListener(null)
        subjectAdapter.setItems(options, clearExisting = true)
        binding.inputSubject.setSelection(0, false)
        binding.inputSubject.setOnTouchListener(this)
        binding.inputSubject.setOnItemSelectedListener(this)
    }

    private fun showErrorCode(code: ErrorCode) {
        // Card-expired and card-deactivated codes are dropped here; every other code is shown
        // through the helper.
        if (code != ErrorCode.CARD_EXPIRED_ERROR && code != ErrorCode.CARD_DEACTIVATED_ERROR)
            viewHelper.showMessage(code.resId, 0)
    }

    private fun updateWarningVisibility(binding: FragmentContactBinding, visible: Boolean?) {
        // A null value leaves the progress indicator as it was; only an explicit true or false
        // changes it.
        if (visible == true) {
            binding.progressGenders.visibility = View.VISIBLE
        } else if (visible == false) {
            binding.progressGenders.visibility = View.GONE
        }
    }

    private fun updateNoticeVisibility(binding: FragmentContactBinding, visible: Boolean?) {
        if (visible == true) {
            binding.progressSubject.visibility = View.VISIBLE
        } else if (visible == false) {
            binding.progressSubject.visibility = View.GONE
        }
    }

    private fun showGenderError(binding: FragmentContactBinding, error: String?) {
        showFieldError(binding.errorGender, binding.dividerGender, error)
    }

    private fun showNameError(binding: FragmentContactBinding, error: String?) {
        binding.layoutLastname.error = error
    }

    private fun showSurnameError(binding: FragmentContactBinding, error: String?) {
        binding.layoutFirstname.error = error
    }

    private fun showEmailError(binding: FragmentContactBinding, error: String?) {
        binding.layoutEmail.error = error
    }

    private fun showPhoneError(binding: FragmentContactBinding, error: String?) {
        binding.layoutZipcode.error = error
    }

    private fun showSubjectError(binding: FragmentContactBinding, error: String?) {
        showFieldError(binding.errorSubject, binding.dividerSubject, error)
    }

    private fun showNetworkError(binding: FragmentContactBinding, error: String?) {
        showFieldError(binding.errorNetwork, binding.dividerNetwork, error)
    }

    private fun showMessageError(binding: FragmentContactBinding, error: String?) {
        binding.layoutBody.error = error
    }

    /**
     * Sets the raw input type on the message body whether or not a user is loaded. Prefilling
     * happens only when viewModel.user is not null.
     */
    private fun fillUserInformation() {
        binding?.inputBody?.setRawInputType(1)
        val info = viewModel.user ?: return

        binding?.inputLastname?.setText(info.lastName)
        binding?.inputFirstname?.setText(info.firstName)
        binding?.inputEmail?.setText(info.email)
        binding?.inputZipcode?.setText(info.zipCode)

        selectMatchingSpinnerItem(Constants.maleTitles, info.civility, 1)
        selectMatchingSpinnerItem(Constants.femaleTitles, info.civility, 2)
    }

    /**
     * The loop does not stop at the first match; every title equal to currentTitle sets the same
     * index again. A null currentTitle selects nothing unless the list contains null.
     */
    private fun selectMatchingSpinnerItem(
        titles: List<String>,
        currentTitle: String?,
        index: Int
    ) {
        for (title in titles) {
            if (title == currentTitle) {
                binding?.inputGender?.setSelection(index, false)
            }
        }
    }

    /**
     * Called when a field loses focus and when a spinner item is selected. It pushes that field's
     * current value into the view model and ignores views that are not form inputs.
     */
    private fun saveFieldValue(view: View?) {
        val binding = this.binding ?: return


        if (view == binding.inputGender) {
            viewModel.onCivilityChanged(itemAdapter.getValueAt(binding.inputGender.selectedItemPosition))
        } else if (view == binding.inputLastname) {
            viewModel.onLastNameChanged(binding.inputLastname.text?.toString())
        } else if (view == binding.inputFirstname) {
            viewModel.onFirstNameChanged(binding.inputFirstname.text?.toString())
        } else if (view == binding.inputEmail) {
            viewModel.onEmailChanged(binding.inputEmail.text?.toString())
        } else if (view == binding.inputZipcode) {
            viewModel.onPostalCodeChanged(binding.inputZipcode.text?.toString())
        } else if (view == binding.inputSubject) {
                // Spinner values are read through the adapter at the selected position rather than
                // from the spinner's selected item.
                viewModel.onSubjectSelected(subjectAdapter.getValueAt(binding.inputSubject.selectedItemPosition))
        } else if (view == binding.inputNetwork) {
            viewModel.onProductTypeChanged(integerAdapter.getValueAt(binding.inputNetwork.selectedItemPosition))
        } else if (view == binding.inputBody) {
            viewModel.onIdentifierChanged(binding.inputBody.text?.toString())
        }
    }

    /**
     * Returns the top of the label above the field, so scrolling there keeps the label visible.
     * The send button returns its own top, any other view falls back to the civility label, and it
     * returns 0 when there is no binding.
     */
    private fun getFieldScrollTop(view: View?): Int {
        val binding = this.binding ?: return 0


        if (view === binding.inputGender) {
            return binding.titleGender.top
        } else if (view === binding.inputLastname) {
            return binding.titleLastname.top
        } else if (view === binding.inputFirstname) {
            return binding.titleFirstname.top
        } else if (view === binding.inputEmail) {
            return binding.titleEmail.top
        } else if (view === binding.inputZipcode) {
            return binding.titleZipcode.top
        } else if (view === binding.inputSubject) {
            return binding.titleSubject.top
        } else if (view === binding.inputNetwork) {
            return binding.titleNetwork.top
        } else if (view === binding.inputBody) {
            return binding.titleBody.top
        } else {
            return if (view === binding.sendButton) binding.sendButton.top else binding.titleGender.top
        }
    }

    private fun handleSubmit() {
        val binding = this.binding ?: return
        // Errors are reset first, then every field is pushed again. This captures the field that
        // still has focus, whose value is saved only when it loses focus.
        viewModel.resetErrors()

        viewModel.onCivilityChanged(itemAdapter.getValueAt(binding.inputGender.selectedItemPosition))
        viewModel.onLastNameChanged(binding.inputLastname.text?.toString())
        viewModel.onFirstNameChanged(binding.inputFirstname.text?.toString())
        viewModel.onEmailChanged(binding.inputEmail.text?.toString())
        viewModel.onPostalCodeChanged(binding.inputZipcode.text?.toString())
        viewModel.onSubjectSelected(subjectAdapter.getValueAt(binding.inputSubject.selectedItemPosition))
        viewModel.onProductTypeChanged(integerAdapter.getValueAt(binding.inputNetwork.selectedItemPosition))
        // The network spinner's display text is sent along with its value.
        viewModel.setNetworkName(integerAdapter.getItemText(binding.inputNetwork.selectedItemPosition))
        viewModel.onIdentifierChanged(binding.inputBody.text?.toString())

        // The anonymous object only hosts execute, which runs the block immediately and branches
        // on its result.
        object : ViewModelBase() {
            fun execute(block: () -> Boolean?) {
                val valid = block()
                // A null validity result is treated like true, so the form is posted unless the
                // token check returns exactly false.
                if (valid == true || valid == null) {
                    viewModel.postForm()
                } else if (valid == false) {
                    activity?.let {
                        viewHelper.showFragment(
                            it,
                            R.string.error_invalid_token
                        )
                    }
                }
            }
        }.execute {
            tokenViewModel.checkTokenValidity()
        }
    }

    private fun moveFocusToNextField(view: View?): Boolean {
        // Returns false without touching focus when no next field has been chosen yet.
        val next = nextField ?: return false
        view?.clearFocus()
        // The target is made focusable before the request so that requestFocusFromTouch can move
        // focus to views that are not focusable by default, such as spinners.
        next.isFocusable = true
        next.isFocusableInTouchMode = true
        next.requestFocusFromTouch()
        // For a spinner the keyboard is hidden against the root view; for a text field the helper
        // receives the field itself with focus set to false.
        if (next is AppCompatSpinner) {
            viewHelper.hideKeyboard(requireView())
        } else {
            viewHelper.hideKeyboard(next, focus = false)
        }
        // The scroll is posted so it runs after the focus change has been handled on the main
        // thread. It returns true once the move has been started.
        binding?.scrollView?.post { scrollToField(next) }
        return true
    }

    private fun scrollToField(nextFocus: View) {
        binding?.scrollView?.smoothScrollTo(
            0,
            getFieldScrollTop(
                nextFocus
            )
        )
    }

    private fun setupToolbar() {
        context?.let { context ->
            binding?.toolbar?.navigationIcon?.setTint(
                context.getColor(
                    R.color.white
                )
            )
            binding?.toolbar?.setTitleTextAppearance(
                context,
                R.style.Text_Roboto_Big_AllCaps
            )
            binding?.toolbar?.setTitle(R.string.msg_contact)
            binding?.toolbar?.setNavigationOnClickListener { onToolbarNavigationClick(it) }
            (activity as MainActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun onToolbarNavigationClick(view: View?) {
        (activity as MainActivity?)?.onBackPressed()
    }

    /**
     * Runs when a field gains focus. It posts an empty string to that field's error LiveData, and
     * the observer in observeViewModel then clears the message on screen.
     */
    private fun clearFieldError(view: View?) {
        val binding = this.binding ?: return


        if (view == binding.inputGender) {
            // postValue delivers the value later on the main thread, so the error is cleared after
            // this callback returns.
            viewModel.civilityError.postValue(String.empty())
        } else if (view == binding.inputLastname) {
            viewModel.lastNameError.postValue(String.empty())
        } else if (view == binding.inputFirstname) {
            viewModel.firstNameError.postValue(String.empty())
        } else if (view == binding.inputEmail) {
            viewModel.emailError.postValue(String.empty())
        } else if (view == binding.inputZipcode) {
            viewModel.postalCodeError.postValue(String.empty())
        } else if (view == binding.inputSubject) {
            viewModel.subjectError.postValue(String.empty())
        } else if (view == binding.inputNetwork) {
            viewModel.productTypeError.postValue(String.empty())
        } else if (view == binding.inputBody) {
            viewModel.identifierError.postValue(String.empty())
        }
    }

    /**
     * Sets the field order used when advancing: civility, last name, first name, email, zipcode,
     * subject, network, then body. For example, focus on inputEmail makes inputZipcode next.
     */
    private fun updateNextField(view: View?) {
        val binding = this.binding ?: return


        nextField = if (view === binding.inputGender) {
            binding.inputLastname
        } else if (view === binding.inputLastname) {
            binding.inputFirstname
        } else if (view === binding.inputFirstname) {
            binding.inputEmail
        } else if (view === binding.inputEmail) {
            binding.inputZipcode
        } else if (view === binding.inputZipcode) {
            binding.inputSubject
        } else if (view === binding.inputSubject) {
            binding.inputNetwork
        } else if (view === binding.inputNetwork) {
            binding.inputBody
        } else if (view === binding.inputBody) {
            // The body is the last field, so it points to itself; unknown views restart at the
            // last name.
            binding.inputBody
        } else {
            binding.inputLastname
        }
    }

    private fun setupAdapters() {
        // Only the network spinner is filled here; the civility and subject spinners get their
        // items later from view model observers.
        integerAdapter.setItems(viewModel.productTypeOptions)

        binding?.run {
            inputGender.setAdapter(itemAdapter)
            inputNetwork.setAdapter(integerAdapter)
            inputSubject.setAdapter(subjectAdapter)
        }
    }

    private fun showFieldError(textView: AppCompatTextView, divider: View, str: String?) {
        textView.text = str
        // Only the subject error text is hidden when empty. The civility and network error texts
        // stay visible even when they are blank.
        if (textView == binding?.errorSubject && textView.text == String.empty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
        }

        // The divider uses the primary color only when the message equals String.empty(); any
        // other message turns it orange.
        if (str == String.empty()) {
            divider.setBackgroundResource(R.color.colorPrimary)
        } else {
            divider.setBackgroundResource(R.color.orange)
        }
    }

    private fun setupListeners() {
        val binding = this.binding ?: return
        // If the civility at the current position reports isUnset, the spinner is reset to
        // position 0 without animation.
        val civility = itemAdapter.getValueAt(binding.inputGender.selectedItemPosition)
        if (civility != null && civility.isUnset()) {
            binding.inputGender.setSelection(0, false)
        }
        binding.inputGender.setOnTouchListener(this)
        binding.inputGender.setOnItemSelectedListener(this)

        // Focus listeners are set on both the input layout and the input inside it, so a focus
        // change on either one reaches onFocusChange.
        binding.layoutLastname.setOnFocusChangeListener(this)
        binding.inputLastname.onFocusChangeListener = this
        binding.inputLastname.setOnEditorActionListener(this)

        binding.layoutFirstname.setOnFocusChangeListener(this)
        binding.inputFirstname.onFocusChangeListener = this
        binding.inputFirstname.setOnEditorActionListener(this)

        binding.layoutEmail.setOnFocusChangeListener(this)
        binding.inputEmail.onFocusChangeListener = this
        binding.inputEmail.setOnEditorActionListener(this)

        binding.layoutZipcode.setOnFocusChangeListener(this)
        binding.inputZipcode.onFocusChangeListener = this
        binding.inputZipcode.setOnEditorActionListener(this)

        binding.inputSubject.setSelection(0, false)
        binding.inputSubject.setOnTouchListener(this)
        binding.inputSubject.setOnItemSelectedListener(this)

        binding.inputNetwork.setSelection(0, false)
        binding.inputNetwork.setOnTouchListener(this)
        binding.inputNetwork.setOnItemSelectedListener(this)

        binding.layoutBody.setOnFocusChangeListener(this)
        binding.inputBody.onFocusChangeListener = this
        binding.inputBody.setOnEditorActionListener(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Adapters are attached before the user prefill so the spinners have adapters when
        // selections are made. Listeners are attached after the prefill, so those selections
        // happen before this fragment is registered.
        setupAdapters()
        fillUserInformation()
        setupSubmitButton()
        setupToolbar()
        observeViewModel()
        setupListeners()
        // Loading starts only after the observers are registered in observeViewModel.
        viewModel.updateData()
        viewModel.loadSubjectTypes()
    }

    override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Action id 6 submits the form, and every other action advances focus. Returning false
        // leaves the event to the default editor handling as well.
        if (actionId == 6) {
            handleSubmit()
        } else {
            moveFocusToNextField(view)
        }
        return false
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }

    override fun onFocusChange(view: View?, focused: Boolean) {
        // Gaining focus clears the field's error and picks the next field; losing focus saves the
        // field's value.
        if (focused) {
            clearFieldError(view)
            updateNextField(view)
        } else {
            saveFieldValue(view)
        }
    }

    override fun onItemSelected(
        adapter: AdapterView<*>?,
        view: View?,
        i: Int,
        j: Long
    ) {
        // The AdapterView itself is passed on, because the field lookup compares against the
        // spinner views in the binding.
        saveFieldValue(adapter)
        updateNextField(adapter)
        moveFocusToNextField(adapter)
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Returning true consumes the touch, so the spinner's own touch handling does not run.
        // performClick opens the spinner after the keyboard has been hidden.
        viewHelper.hideKeyboard(requireView())
        view?.performClick()
        return true
    }

    companion object {

        /**
         * Stores the serial, which may be null, as a Serializable under the EXTRA_CARD_SERIAL key
         * in the fragment's arguments.
         */
        fun newInstance(serial: String? = null): ContactFragment {
            return ContactFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "EXTRA_CARD_SERIAL",
                        serial
                    )
                }
            }
        }
    }
}
