/*
 * Builds a PKCE pair: a random verifier and its SHA-256 challenge, both encoded as URL-safe Base64
 * without padding or line breaks.
 */
package app.api

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

object PkceUtils {
    fun generateCodeVerifier(): String {
        val sr = SecureRandom()
        // With 32 random bytes, unpadded Base64 gives a verifier of 43 characters.
        val code = ByteArray(32)
        sr.nextBytes(code)
        return Base64.encodeToString(code, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    fun createCodeChallenge(verifier: String): String {
        // The challenge hashes the ASCII bytes of the verifier, so it must be given the exact
        // string the verifier step returned.
        val bytes = verifier.toByteArray(Charsets.US_ASCII)
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(bytes, 0, bytes.size)
        val digestBytes = digest.digest()
        return Base64.encodeToString(digestBytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
