package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Provide coroutine context
 *
 */
interface CoroutineContextProvider {

    /**
     * Invoke coroutines on main thread
     *
     */
    val mainContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Invoke coroutines on IO thread pool
     *
     */
    val ioContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Declares no members, so both contexts come from the interface's default getters.
     */
    class DefaultCoroutineContextProvider : CoroutineContextProvider
}
