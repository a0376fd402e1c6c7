/*
 * Checks that PkceUtils makes a 43-character URL-safe code verifier that differs on each call. Its
 * challenge must equal the SHA-256 of the verifier bytes, written in unpadded URL-safe Base64.
 */
package app.api

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class PkceUtilsTest {

    @Test
    fun `challenge is the unpadded url-safe S256 of the verifier`() {
        val verifier = PkceUtils.generateCodeVerifier()
        assertEquals(43, verifier.length)
        assertTrue(verifier.matches(Regex("[A-Za-z0-9_-]+")))
        assertNotEquals(verifier, PkceUtils.generateCodeVerifier())

        // The expected value is built here with Android Base64 and MessageDigest, so the check
        // does not rely on PkceUtils itself.
        val expected = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        assertEquals(expected, PkceUtils.createCodeChallenge(verifier))
    }
}
