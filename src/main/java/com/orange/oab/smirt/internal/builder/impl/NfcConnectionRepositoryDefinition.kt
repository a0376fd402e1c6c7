/*
 * Creates a NfcConnectionRepositoryImpl, the local alias for NfcCardSerialReader, inside a Koin
 * scope through reflection. The first public constructor is taken, its arguments are resolved from
 * the scope with getArguments, and createInstance invokes it with that array. The logger level is
 * checked before each step. At DEBUG the step is wrapped in a supplier so measureDurationForResult
 * can log how long it took.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.NfcCardSerialReader as NfcConnectionRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

internal object NfcConnectionRepositoryDefinition: (Scope, a_2) -> NfcConnectionRepositoryImpl {
    override fun invoke(scope: Scope, parameters: a_2): NfcConnectionRepositoryImpl {
        scope.logger.debug("!- creating class:${NfcConnectionRepositoryImpl::class.getFullName()}")
        val constructor =  NfcConnectionRepositoryImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${NfcConnectionRepositoryImpl::class.getFullName()}'")

        // DEBUG timing wraps the same getArguments call without changing its result.
        val arguments = if(scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(ConstructorArgumentsSupplier(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        }else{
            getArguments(constructor, scope)
        }

        // The level is read again here, so each timing follows the logger on its own.
        val constructorInstance = if(scope.logger.isAt(Level.DEBUG)){
            val (result, duration) = measureDurationForResult(ConstructorInstanceSupplier(arguments, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        }else{
            createInstance(arguments, constructor)
        }

        // The Any? from createInstance is cast to the alias type before it is returned.
        return constructorInstance as NfcConnectionRepositoryImpl
    }

}
