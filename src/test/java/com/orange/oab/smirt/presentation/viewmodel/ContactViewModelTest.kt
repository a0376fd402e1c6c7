/*
 * Exercises the contact form's view model field by field and then through postForm, with its
 * dependencies taken from ViewModelWiring. Each on...Changed call checks its own input at once and
 * writes that field's error LiveData: "" when valid, INCORRECT_ENTRY for a bad format and
 * REQUIRED_ENTRY for a blank or missing value. The second test shows state the view model keeps
 * between calls: a failed check stops postForm from posting. Only resetErrors followed by a fresh
 * fillForm lets the form be sent.
 */
package com.orange.oab.smirt.presentation.viewmodel

import app.model.Location2
import com.orange.oab.smirt.domain.model.SubjectContent
import com.orange.oab.smirt.presentation.viewmodel.ContactViewModel.Companion.INCORRECT_ENTRY
import com.orange.oab.smirt.presentation.viewmodel.ContactViewModel.Companion.REQUIRED_ENTRY
import com.orange.oab.smirt.presentation.viewmodel.ContactViewModel.Companion.SUCCESS_POST
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactViewModelTest {

    /**
     * The anonymous token is set while the wiring is built, so it is present before the view
     * model's constructor runs.
     */
    private val w = ViewModelWiring().apply { tokens.setAnonymousToken("anonymous-token") }
    private val viewModel = ContactViewModel(
        w.networks, w.cards, w.cardTickets, w.subjects, w.notifications, w.networkMapper, w.context,
        w.users, w.metadata, w.subjectMapper, w.contact, w.contexts
    )

    private fun fillForm(email: String) = with(viewModel) {
        onCivilityChanged(Location2(1, "Mme", "MME"))
        onLastNameChanged("Martin")
        onFirstNameChanged("Alice")
        onEmailChanged(email)
        onPostalCodeChanged("59000")
        onSubjectSelected(SubjectContent(name = "Carte", requestType = 3, subjectLabel = "Ma carte"))
        onProductTypeChanged(1)
        onIdentifierChanged("Ma carte ne passe plus aux valideurs.")
    }

    @Test
    fun `each field is checked as it is typed`() = with(viewModel) {
        onLastNameChanged("A")
        // A single letter is rejected as incorrect, while whitespace alone counts as missing.
        assertEquals(INCORRECT_ENTRY, lastNameError.value)
        onLastNameChanged("  ")
        assertEquals(REQUIRED_ENTRY, lastNameError.value)
        onFirstNameChanged("Élodie")
        // A name starting with an accented letter is rejected, while a hyphenated one passes.
        assertEquals(INCORRECT_ENTRY, firstNameError.value)
        onFirstNameChanged("Jean-Luc")
        assertEquals("", firstNameError.value)

        // An address with no dot after the domain part is rejected.
        onEmailChanged("alice@example")
        assertEquals(INCORRECT_ENTRY, emailError.value)
        onEmailChanged("alice.martin@example.org")
        assertEquals("", emailError.value)

        // the postal code may stay empty, but a typed one has four digits and one more character
        onPostalCodeChanged("")
        assertEquals("", postalCodeError.value)
        onPostalCodeChanged("5900")
        assertEquals(INCORRECT_ENTRY, postalCodeError.value)
        onPostalCodeChanged("59000")
        assertEquals("", postalCodeError.value)

        onCivilityChanged(null)
        assertEquals(REQUIRED_ENTRY, civilityError.value)
        onSubjectSelected(null)
        assertEquals(REQUIRED_ENTRY, subjectError.value)
        // -1 stands for no product type chosen and is reported as missing.
        onProductTypeChanged(-1)
        assertEquals(REQUIRED_ENTRY, productTypeError.value)
        onIdentifierChanged(" ")
        assertEquals(REQUIRED_ENTRY, identifierError.value)
    }

    @Test
    fun `a failed field blocks sending until the errors are reset and the fields checked again`() {
        fillForm("alice@example")
        viewModel.postForm()
        settle()
        // A null result means nothing was posted, neither a success nor a failure.
        assertNull(viewModel.formResultMessage.value)

        // correcting the field alone is not enough: the error flag stays until resetErrors
        viewModel.onEmailChanged("alice.martin@example.org")
        viewModel.postForm()
        settle()
        assertNull(viewModel.formResultMessage.value)

        viewModel.resetErrors()
        fillForm("alice.martin@example.org")
        viewModel.postForm()
        // await waits for the result, since sending completes after postForm returns.
        assertEquals(SUCCESS_POST, viewModel.formResultMessage.await())
    }
}
