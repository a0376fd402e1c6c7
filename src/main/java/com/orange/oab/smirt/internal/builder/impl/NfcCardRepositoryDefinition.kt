/*
 * Builds an NfcCardRepositoryImpl for a Koin scope by reflection: it takes the first public
 * constructor, resolves that constructor's arguments from the scope, and then calls it with them.
 * When the logger is at DEBUG, each of the two steps runs through a supplier object so its
 * duration can be measured and logged. Otherwise getArguments and createInstance are called
 * directly. Arguments are resolved first because createInstance consumes them.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.NfcCardRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

internal object NfcCardRepositoryDefinition: (Scope, a_2) -> NfcCardRepositoryImpl {
    override fun invoke(scope: Scope, parameters: a_2): NfcCardRepositoryImpl {
        scope.logger.debug("!- creating class:${NfcCardRepositoryImpl::class.getFullName()}")
        // With no public constructor, error() throws IllegalStateException naming the class.
        val constructor =  NfcCardRepositoryImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${NfcCardRepositoryImpl::class.getFullName()}'")

        val arguments = if(scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(ConstructorArgumentsSupplier(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        }else{
            getArguments(constructor, scope)
        }

        val constructorInstance = if(scope.logger.isAt(Level.DEBUG)){
            val (result, duration) = measureDurationForResult(ConstructorInstanceSupplier(arguments, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        }else{
            createInstance(arguments, constructor)
        }

        return constructorInstance as NfcCardRepositoryImpl
    }

}
