package app.platform

import kotlin.random.Random

/**
 * Makes the random generator of the platform.
 */
open class RandomProvider {
    open fun createRandom(): Random = Random.Default
}
