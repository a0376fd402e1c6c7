/*
 * Creates a NfcSessionFactory, imported under the alias ScriptEventNotifierFactoryImpl, by
 * reflection for a Koin definition. It takes the class's first public constructor, asks the scope
 * for a value for each of its parameter types, then calls the constructor with those values. When
 * the logger is at DEBUG, both steps run inside measureDurationForResult so their times in
 * milliseconds are logged; otherwise the same library calls run without timing.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.NfcSessionFactory as ScriptEventNotifierFactoryImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

object SingleByDefault46 : (Scope, ParametersHolder) -> ScriptEventNotifierFactoryImpl {
    // Builds the instance from its first public constructor, timing each step when debug logging is on.
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScriptEventNotifierFactoryImpl {
        val kClass = ScriptEventNotifierFactoryImpl::class
        scope.logger.debug("!- creating class:" + kClass.getFullName())
        // Class.constructors lists public constructors only, in no guaranteed order; if there are
        // none, error() throws IllegalStateException.
        val constructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + kClass.getFullName() + "'")
        // Both branches produce the same argument array; the DEBUG branch only adds timing.
        val args: Array<Any> = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault551(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        } else {
            getArguments(constructor, scope)
        }
        val instance: Any? = if (scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault552(args, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        } else {
            createInstance(args, constructor)
        }
        return instance as ScriptEventNotifierFactoryImpl
    }
}
