/*
 * Resolves the Koin single definition for the class imported as ReverseGeocodingMapperImpl by
 * reflectively calling its first public constructor with arguments taken from the Scope passed to
 * invoke. Arguments must be resolved before construction, as createInstance consumes them. A
 * DEBUG-level logger sends each step through the
 * KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault40Args or
 * KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault40Instance helper wrapped in
 * measureDurationForResult and logs the milliseconds it reports; any other level skips timing and
 * calls the library functions directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.CoordinatesMapper as ReverseGeocodingMapperImpl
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
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault40 : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(`$this$single`: Scope, it: ParametersHolder): Any {
        val clazz = ReverseGeocodingMapperImpl::class
        `$this$single`.logger.debug("!- creating class:${clazz.getFullName()}")

        // An empty constructor array ends creation with IllegalStateException naming the class.
        val constructor = clazz
            .java
            .constructors
            .firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '${clazz.getFullName()}'")


        val args =
            if (`$this$single`.logger.isAt(Level.DEBUG)) {
                val (res: Array<Any>, duration: Double) =
                    measureDurationForResult(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault40Args(`$this$single`, constructor))
                `$this$single`.logger.debug("!- got arguments in $duration ms")
                res
            } else {
                getArguments(constructor, `$this$single`)
            }


        val instance: Any? =
            if (`$this$single`.logger.isAt(Level.DEBUG)) {
                val (res: Any?, duration: Double) =
                    measureDurationForResult(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault40Instance(args, constructor))
                `$this$single`.logger.debug("!- created instance in $duration ms")
                res
            } else {
                createInstance(args, constructor)
            }

        return instance as ReverseGeocodingMapperImpl
    }

    companion object {
        /**
         * A single shared definition object; the class keeps no state, so one object serves every
         * call.
         */
        val instance = KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault40()
    }
}
