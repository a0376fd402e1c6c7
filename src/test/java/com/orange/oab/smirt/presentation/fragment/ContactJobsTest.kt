package com.orange.oab.smirt.presentation.fragment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import com.orange.oab.smirt.presentation.activity.MainActivity
import com.orange.oab.smirt.presentation.backendCall
import com.orange.oab.smirt.presentation.open
import com.orange.oab.smirt.presentation.screen
import com.orange.oab.smirt.presentation.startApp
import com.orange.oab.smirt.presentation.texts
import com.orange.oab.smirt.presentation.viewmodel.ContactViewModel.Companion.REQUIRED_ENTRY
import com.orange.oab.smirt.presentation.viewmodel.ContactViewModel.Companion.SUCCESS_POST
import com.orange.oab.smirt.presentation.viewmodel.awaitUntil
import com.orange.oab.smirt.presentation.viewmodel.settle
import fr.passpass.application.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {

    /** Home "contact" with the fields filled in, the message body as given. */
    private fun fillContactForm(body: String): MainActivity {
        val activity = startApp().open(R.id.contactButton)
        assertTrue(activity.screen is ContactFragment)
        val gender = activity.findViewById<Spinner>(R.id.input_gender)!!
        val subject = activity.findViewById<Spinner>(R.id.input_subject)!!
        val network = activity.findViewById<Spinner>(R.id.input_network)!!
        awaitUntil { gender.adapter.count > 1 && subject.adapter.count > 1 && network.adapter.count > 1 }
        gender.setSelection(1)
        activity.findViewById<EditText>(R.id.input_lastname)!!.setText("Martin")
        activity.findViewById<EditText>(R.id.input_firstname)!!.setText("Alice")
        activity.findViewById<EditText>(R.id.input_email)!!.setText("alice.martin@example.org")
        subject.setSelection(1)
        network.setSelection(1)
        activity.findViewById<EditText>(R.id.input_body)!!.setText(body)
        settle()
        activity.findViewById<View>(R.id.button_send)!!.performClick()
        return activity
    }


    /** The contact requests the back end has kept. */
    private fun keptRequests(): String =
        backendCall("WS_VAD/aftersale/request").run { inputStream.bufferedReader().readText().also { disconnect() } }

    /** J26, from a new install's start: the lists are there, the message is sent as the request's Message, "message sent" shows, then the form closes. */
    @Test
    fun contactMessageIsSent() {
        val activity = fillContactForm("Ma carte ne passe plus aux valideurs.")
        awaitUntil { SUCCESS_POST in activity.texts }
        assertTrue(keptRequests(), keptRequests().contains("\"Message\":\"Ma carte ne passe plus aux valideurs.\""))
        // the message goes on to the back office once "message sent" is gone; then the form closes
        awaitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            activity.isFinishing || activity.screen !is ContactFragment
        }
    }

    /** J26: an empty message is marked required and nothing is sent. */
    @Test
    fun emptyMessageBlocksSending() {
        val activity = fillContactForm("")
        settle(1500)
        assertEquals(REQUIRED_ENTRY, activity.findViewById<TextInputLayout>(R.id.layout_body)!!.error)
        assertFalse(SUCCESS_POST in activity.texts)
        assertTrue(activity.screen is ContactFragment)
    }
}
