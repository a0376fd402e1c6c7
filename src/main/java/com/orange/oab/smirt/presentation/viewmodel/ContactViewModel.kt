/*
 * Collects a contact form field by field into one JourneySegment, publishing per-field errors
 * through LiveData and recording any rejection in a shared flag that blocks sending. postForm
 * sends the segment through the trip service and keeps the returned request number.
 * loadMailingData then fetches the admin mail data, fills its template with HTML-escaped form
 * values, and hands the result to postFormToAdmin, which ends the sending state and marks the form
 * as sent. Each background operation runs on the IO context in viewModelScope and cancels its own
 * previous job first. Spinner options start from cached repository values and are refreshed and
 * re-cached by loadSubjectTypes and updateData.
 */
package com.orange.oab.smirt.presentation.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.model.JourneySegment
import app.model.Location2
import app.model.Result2
import app.model.SpinnerInformation
import app.transit.CardService
import app.transit.MessageService
import app.transit.NotificationService
import app.transit.TripService

import logger.Logger

import com.orange.oab.smirt.domain.model.DataMailSubject
import com.orange.oab.smirt.domain.model.MessageSubject
import com.orange.oab.smirt.domain.model.SubjectContent
import com.orange.oab.smirt.domain.model.Ticket

import converter.NetworkMapper
import converter.SubjectMapper

import coroutines.CoroutineContextProvider

import app.notification.AdminForm
import app.notification.NotificationResponse

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import extensions.getEmptyString
import extensions.getInt

import repository.CardRepository
import repository.MetadataDataSource
import repository.NetworkRepository
import repository.UserRepository

import java.util.Calendar
import java.util.UUID

/**
 * Holds the contact form, validates its fields and sends it to the back office.
 */
class ContactViewModel(networkRepository: NetworkRepository,
                       private val cardRepository: CardRepository,
                       cardTicketConnector: CardService,
                       private val subjectTypeConnector: MessageService,
                       private val notificationConnector: NotificationService,
                       networkMapper: NetworkMapper,
                       private val context: Context,
                       private val userRepository: UserRepository,
                       private val contactRepository: MetadataDataSource,
                       private val contactMapper: SubjectMapper,
                       private val contactConnector: TripService,
                       private val coroutineContextProvider: CoroutineContextProvider) :
        CardTicketViewModel(userRepository, cardTicketConnector, cardRepository, coroutineContextProvider) {

    companion object {
        const val REGEX_TEXT = "^(?!\\s*$)[a-zA-Z ,.'-].+\$"
        const val REGEX_EMAIL = "^(?!\\s*$)[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.].+\$"
        const val REGEX_POST_CODE = "^(?!\\s*$)[0-9]{4}.\$"
        const val REQUIRED_ENTRY = "Ce champ est requis"
        const val INCORRECT_ENTRY = "La valeur de ce champ ne correspond pas à un format connu"
        const val SUCCESS_POST = "Votre message a été envoyé avec succès"
        const val UNKNOWN_ERROR_POST = "Veuillez nous excuser, une erreur est survenue lors de l'envoi"
    }

    /**
     * Set by every handler that rejects a value and cleared only by resetErrors. While it is true,
     * postForm returns without sending.
     */
    private var hasValidationError = false
    /**
     * Each job field holds the last coroutine started by its method, so that a repeated call
     * cancels the earlier run instead of racing it.
     */
    private var postFormJob: Job? = null
    private var updateDataJob: Job? = null
    private var subjectTypesJob: Job? = null
    private var mailingDataJob: Job? = null
    private var adminFormJob: Job? = null
    /**
     * Taken from a successful postForm result and substituted for %NUMDEMANDE% by fillTemplate.
     * The placeholder is only replaced if this value was set before the template is filled.
     */
    private var requestNumber: String? = null
    private var networkName: String? = null

    // Observers
    val civilityError = MutableLiveData<String>()
    /**
     * An empty string means the field currently has no error; otherwise the value is
     * REQUIRED_ENTRY or INCORRECT_ENTRY.
     */
    val lastNameError = MutableLiveData<String>()
    val firstNameError = MutableLiveData<String>()
    val emailError = MutableLiveData<String>()
    val postalCodeError = MutableLiveData<String>()
    val subjectError = MutableLiveData<String>()
    val productTypeError = MutableLiveData<String>()
    val identifierError = MutableLiveData<String>()
    /**
     * Receives SUCCESS_POST or UNKNOWN_ERROR_POST once postForm has a result.
     */
    val formResultMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Exposed as sendingState. It is true from the start of postForm until a post error or an
     * admin notification result arrives.
     */
    private val sending = MutableLiveData<Boolean>()
    val sendingState
        get() = sending
    private val loading2 = MutableLiveData<Boolean>()
    val loadingState
        get() = loading2
    val subjectTypesLoading = MutableLiveData<Boolean>()
    /**
     * Set to true after the admin notification returns either Success or Error, so it does not
     * tell whether the email was registered.
     */
    val formSent = MutableLiveData<Boolean>()
    private val tickets = MutableLiveData<List<Ticket>>()

    /**
     * Subject labels are appended on every successful loadSubjectTypes.
     */
    private val subjectTypeNames : MutableList<String> = mutableListOf()
    /**
     * Field mapping used by the handlers and fillTemplate: departure is civility, id is last name,
     * time is first name, date is email, status is identifier, label is subject, count is product
     * type, code is postal code, name is user code. Each handler nulls its field before
     * validating, so a rejected input never leaves an older valid value in place.
     */
    private var formData = JourneySegment()

    /**
     * Seeded from values cached in contactRepository, falling back to an empty list when the
     * mapper returns null. updateData and loadSubjectTypes replace these with fresh server data.
     */
    val civilityOptions = MutableLiveData<List<SpinnerInformation<Location2>>>(contactMapper.wrapSources(contactRepository.getSources()) ?: emptyList())
    val productTypeOptions = networkMapper.toNetworkIds(networkRepository.getNetworks())
    val subjectOptions = MutableLiveData<List<SpinnerInformation<SubjectContent>>>(contactMapper.wrapContents(contactRepository.getContents()) ?: emptyList())

    fun onCivilityChanged(value: Location2?) {
        civilityError.value = String.getEmptyString()
        formData.departure = null

        // A null or unset location counts as no selection.
        if (value == null || value.isUnset())
        {
            this.civilityError.value = REQUIRED_ENTRY
            this.hasValidationError = true
        }
        else {
            formData.departure = value
        }
    }

    fun onLastNameChanged(value: String?) {
        lastNameError.value = String.getEmptyString()
        formData.id = null

        if (validate(value, REGEX_TEXT, lastNameError)) {
            formData.id = value
        }
    }

    fun onFirstNameChanged(value: String?) {
        firstNameError.value = String.getEmptyString()
        formData.time = null

        if (!validate(value, REGEX_TEXT, firstNameError)) {
            return
        }
        formData.time = value
    }

    fun onEmailChanged(value: String?) {
        emailError.value = String.getEmptyString()
        formData.date = null

        if (validate(value, REGEX_EMAIL, emailError)) {
            formData.date = value
        }
    }


    /**
     * Only non-blankness is checked; there is no pattern. The value is stored in status, which
     * fillTemplate inserts as %MESSAGE% with line breaks kept.
     */
    fun onIdentifierChanged(value: String?) {
        identifierError.value = String.getEmptyString()
        formData.status = null

        if (value.isNullOrBlank()) {
            identifierError.value = REQUIRED_ENTRY
            hasValidationError = true
            return
        }

        formData.status = value
    }

    fun onSubjectSelected(value: SubjectContent?) {
        subjectError.value = String.getEmptyString()
        formData.label = null
        formData.arrival = null

        // When a price pair exists, it prefixes the label. For example, price ("A", "B") with
        // subject "Retard" gives "A - B - Retard". Without a price, the label is the subject name
        // alone.
        if (value != null && !value.isEmpty()) {
            if (formData.price == null) {
                formData.label = value.name
            } else {
                formData.label = "${formData.price!!.first} - ${formData.price!!.second} - ${value.name}"

            }
            val arrival = Location2(14, value.requestType.toString(), value.name)
            formData.arrival = arrival
        }
        else {
            subjectError.value = REQUIRED_ENTRY
            hasValidationError = true
        }
    }

    fun onProductTypeChanged(value: Int?) {
        productTypeError.value = String.getEmptyString()
        formData.count = null

        // Null, or a value equal to Int.getInt(), is treated as no product chosen.
        if (value == null
                || value == Int.getInt()
                || value == Int.getInt()) {
            productTypeError.value = REQUIRED_ENTRY
            hasValidationError = true
        }
        else {
            formData.count = value
        }
    }

    fun setNetworkName(name: String?) {
        networkName = null
        // An empty name is stored as null, so fillTemplate substitutes an empty string for
        // %NOMRESEAU%.
        if (name != String.getEmptyString()) {
            networkName = name
        }
    }

    fun onPostalCodeChanged(value: String?) {
        postalCodeError.value = String.getEmptyString()
        formData.code = null

        // Postal code is optional: blank input leaves the field null and sets no error. Non-blank
        // input must match REGEX_POST_CODE.
        if (!value.isNullOrBlank()) {
            if (validate(value, REGEX_POST_CODE, postalCodeError)) {
                formData.code = value
            }
        }
    }

    fun loadMailingData() {
        mailingDataJob?.cancel()
        // On success, builds a one-recipient AdminForm with a random id, the appliId as userId,
        // and an expiry three days from now, then hands it to postFormToAdmin. On Error, only a
        // log line is written.
        mailingDataJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val result: Result2<DataMailSubject> = subjectTypeConnector.getDataMailSubject()

            when (result) {
                is Result2.Success -> {
                    val mailData = result.data

                    val adminEmailAddress = mailData.adminEmailAddress
                    val adminMailTemplate = mailData.adminMailTemplate?.value
                    val adminMailSubject = mailData.adminMailSubject
                    val uuid = mailData.appliId
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, 3)

                    val template = fillTemplate(adminMailTemplate)

                    val adminForm = AdminForm(
                            id = UUID.randomUUID().toString(),
                            userId = uuid,
                            subject = adminMailSubject,
                            text = template,
                            recipients = mutableListOf(adminEmailAddress),
                            expiryDate = calendar.time)

                    postFormToAdmin(adminForm)


                }
                is Result2.Error -> {
                    Logger.error("backOffice result error ${result.errorCode}")
                }
                else -> {}
            }
        }

    }

    fun loadSubjectTypes() {
        subjectTypesJob?.cancel()
        subjectTypesJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // Set before the request and cleared after either outcome. On success, the options are
            // refreshed, the labels are collected and the content is cached for the next start.
            subjectTypesLoading.postValue(true)
            val result: Result2<MessageSubject> = subjectTypeConnector.getMessageSubject()

            when (result) {
                is Result2.Success -> {
                    val messageSubject = result.data
                    subjectOptions.postValue(contactMapper.wrapContents(messageSubject.content))

                    messageSubject.content?.forEach {
                        subjectTypeNames.add(it.subjectLabel)
                    }

                    messageSubject.content?.let { contactRepository.saveContents(it) }
                }
                is Result2.Error -> {
                    Logger.error("backOffice result error ${result.errorCode}")
                }
                else -> {}
            }
            val isCompleted = async { subjectTypesJob?.isCompleted }
            isCompleted.await()

            subjectTypesLoading.postValue(false)
        }
    }

    /**
     * Returns false and sets REQUIRED_ENTRY for null or blank input, or INCORRECT_ENTRY when the
     * pattern fails. For example, "x" against REGEX_TEXT is non-blank but too short, so it gets
     * INCORRECT_ENTRY. On success the error is left as the caller cleared it. It writes
     * LiveData.value directly, so it must run on the main thread, as the field handlers do.
     */
    fun validate(text: String?, pattern: String, error: MutableLiveData<String>): Boolean {
        if (text.isNullOrBlank()) {
            error.value = REQUIRED_ENTRY

            hasValidationError = true
            return false
        } else if (text.matches(pattern.toRegex())) {
            return true
        }
        error.value = INCORRECT_ENTRY
        hasValidationError = true
        return false
    }

    /**
     * Replaces the placeholders of the admin mail template with the form values.
     */
    fun fillTemplate(template: String?): String? {
        // Optional placeholders are replaced only when their value is non-null; otherwise the
        // placeholder stays in the text. A null template yields null.
        var result = template
        formData.id?.let { result = result?.replace("%NOM%", TextUtils.htmlEncode(it), ignoreCase = false) }
        formData.time?.let { result = result?.replace("%PRENOM%", TextUtils.htmlEncode(it), ignoreCase = false) }
        formData.departure?.code?.let { result = result?.replace("%CIVILITE%", TextUtils.htmlEncode(it), ignoreCase = false) }

        requestNumber?.let { result = result?.replace("%NUMDEMANDE%", TextUtils.htmlEncode(it), ignoreCase = false) }
        formData.date?.let { result = result?.replace("%EMAIL%", TextUtils.htmlEncode(it), ignoreCase = false) }
        var userCode = userRepository.getUserInformation()?.login
        if (userCode == null) {
            userCode = String.getEmptyString()
        }

        // These three placeholders are always replaced, with an empty string when no value is
        // available.
        result = result?.replace("%IDENTIFIANT%", TextUtils.htmlEncode(userCode), ignoreCase = false)
        result = result?.replace("%MEDIASERIALNUMBER%", TextUtils.htmlEncode(formData.duration ?: String.getEmptyString()), ignoreCase = false)
        result = result?.replace("%NOMRESEAU%", TextUtils.htmlEncode(networkName ?: String.getEmptyString()), ignoreCase = false)
        formData.label?.let { result = result?.replace("%SUBJECT%", TextUtils.htmlEncode(it), ignoreCase = false) }

        formData.status?.let  { message ->
            val text = TextUtils.htmlEncode(message).replace("\n", "<br>")
            result = result?.replace("%MESSAGE%", text, ignoreCase = false)
        }

        return result
    }

    fun postForm() {
        // Any rejection since the last resetErrors blocks sending. No message is posted in that
        // case.
        if (hasValidationError) {
            return
        }

        postFormJob?.cancel()
        postFormJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // The sending state is set here and cleared on error below or in postFormToAdmin().
            sendingState.postValue(true)
            val message: String = when (val result: Result2<String> = contactConnector.postForm(formData)) {
                is Result2.Success -> {
                    // On success, sending stays true; the pending state continues until
                    // postFormToAdmin reports.
                    requestNumber = result.data.toString()
                    SUCCESS_POST
                }

                is Result2.Error, is Result2.StringError -> {
                    sendingState.postValue(false)
                    UNKNOWN_ERROR_POST
                }
            }

            formResultMessage.postValue(message)
        }
    }

    fun postFormToAdmin(adminForm : AdminForm) {
        adminFormJob?.cancel()
        adminFormJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val result: Result2<NotificationResponse> = notificationConnector.registerNotification(adminForm)

            // Success and Error both end the sending state and set formSent. A StringError falls
            // to the empty branch and leaves both unchanged.
            when (result) {
                is Result2.Success -> {
                    Logger.info("Successfully send email to admin ${result.data.id}")
                    sendingState.postValue(false)
                    formSent.postValue(true)
                }
                is Result2.Error -> {
                    Logger.error("backOffice result error ${result.errorCode}")
                    sendingState.postValue(false)
                    formSent.postValue(true)
                }
                else -> {}
            }
        }
    }

    fun resetErrors() {
        // The only place the validation flag is cleared, so it has to be called before the fields
        // are revalidated for a new attempt.
        hasValidationError = false
        civilityError.value = String.getEmptyString()
        lastNameError.value = String.getEmptyString()
        firstNameError.value = String.getEmptyString()
        emailError.value = String.getEmptyString()
        postalCodeError.value = String.getEmptyString()
        subjectError.value = String.getEmptyString()
        identifierError.value = String.getEmptyString()
    }

    fun updateData() {
        // Cards are initialised only when a user is known and no card is selected yet.
        if (cardRepository.getSelectedCard() == null && userRepository.getUserInformation() != null) {
            initCards()
        }
        updateDataJob?.cancel()
        updateDataJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            loadingState.postValue(true)
            // On success, the civility options are replaced and the list is cached in
            // contactRepository. Both error kinds are only logged, with Error resolved to a string
            // resource through context.
            val result: Result2<List<Location2>> = contactConnector.getDisruptions(2)

            when (result) {
                is Result2.Success -> {
                    this@ContactViewModel.civilityOptions.postValue(contactMapper.wrapSources(result.data))
                    contactRepository.saveSources(result.data)
                }
                is Result2.Error -> {
                    Logger.error(context.getString(result.errorCode.resId))
                }
                is Result2.StringError -> {
                    Logger.error(result.message)
                }
            }

            val isCompleted = async { updateDataJob?.isCompleted }
            isCompleted.await()

            loadingState.postValue(false)
        }
        // Runs right after the launch, without waiting for the network result. It is null when no
        // user information is stored.
        formData.name = userRepository.getUserInformation()?.userCode
    }

}
