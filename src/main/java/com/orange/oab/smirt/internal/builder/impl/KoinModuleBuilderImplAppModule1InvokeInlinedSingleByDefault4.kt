/*
 * Creates the NetworkConnectorImpl object for a Koin single definition by invoking its first
 * public constructor reflectively. Control flows from class lookup to constructor choice, then
 * argument resolution from the given Scope, then construction and a cast back to
 * NetworkConnectorImpl. Only when the scope's logger is at DEBUG are the middle two steps routed
 * through the KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4Args and
 * KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4Instance helpers and timed with
 * measureDurationForResult; the results are the same either way.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.NetworkConnectorImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

/**
 * Koin definition that builds the instance reflectively through its first public constructor.
 */
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4 : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(`$this$single`: Scope, it: ParametersHolder): Any {
        val clazz = NetworkConnectorImpl::class
        `$this$single`.logger.debug("!- creating class:${clazz.getFullName()}")

        // A class without any public constructor stops here with an IllegalStateException that
        // names it.
        val constructor = clazz
            .java
            .constructors
            .firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '${clazz.getFullName()}'")


        val args =
            if (`$this$single`.logger.isAt(Level.DEBUG)) {
                val (res: Array<Any>, duration: Double) =
                    measureDurationForResult(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4Args(`$this$single`, constructor))
                `$this$single`.logger.debug("!- got arguments in $duration ms")
                res
            } else {
                getArguments(constructor, `$this$single`)
            }


        val instance: Any? =
            if (`$this$single`.logger.isAt(Level.DEBUG)) {
                val (res: Any?, duration: Double) =
                    measureDurationForResult(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4Instance(args, constructor))
                `$this$single`.logger.debug("!- created instance in $duration ms")
                res
            } else {
                createInstance(args, constructor)
            }

        // If construction yields null or another type, this cast throws rather than returning a
        // value.
        return instance as NetworkConnectorImpl
    }

    companion object {
        val instance = KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4()
    }
}
