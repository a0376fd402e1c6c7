package daltadex

import org.koin.core.Koin

/**
 * Provide access to Koin
 *
 */
interface KoinProvider {

    /**
     * Get Koin
     *
     */
    val koin: Koin
}
