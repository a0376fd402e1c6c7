package app.random.impl

import java.security.SecureRandom
import kotlin.random.Random

/**
 * A Random drawing its bits from java.security.SecureRandom.
 */
class SecureRandomImpl : Random() {
    private val secureRandom = SecureRandom()

    override fun nextBits(bitCount: Int): Int =
        secureRandom.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
