/*
 * Creates an NfcLibrary by reflection for Koin. Its first public constructor is taken, and that
 * constructor's parameters are looked up in the calling scope. The array that results is handed to
 * createInstance, so resolution always precedes construction. At DEBUG level both steps run inside
 * NfcLibraryArguments and NfcLibraryInstance so that measureDurationForResult can log how long
 * each took. At other levels the library calls run unwrapped.
 */
package com.orange.oab.smirt.internal.builder.impl

import nfc.card.NfcLibrary
import org.koin.core.instance.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

internal object NfcLibraryDefinition : (Scope, ParametersHolder) -> NfcLibrary {
    // Builds the instance through its first public constructor, timing each step when debug logging is on
    override fun invoke(p1: Scope, p2: ParametersHolder): NfcLibrary {
        val clazz = NfcLibrary::class
        p1.logger.debug("!- creating class:" + clazz.getFullName())
        // If there is no public constructor, this throws IllegalStateException and resolves
        // nothing.
        val constructor = clazz.java.constructors.firstOrNull() ?: throw IllegalStateException("No constructor found for class '" + clazz.getFullName() + "'")
        val arguments = if (p1.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(NfcLibraryArguments(p1, constructor))
            p1.logger.debug("!- got arguments in $duration ms")
            result
        } else {
            getArguments(constructor, p1)
        }
        return if (p1.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(NfcLibraryInstance(arguments, constructor))
            p1.logger.debug("!- created instance in $duration ms")
            // The timed path yields Any, so the result is cast to NfcLibrary here.
            result as NfcLibrary
        } else {
            createInstance(arguments, constructor) as NfcLibrary
        }
    }
}
