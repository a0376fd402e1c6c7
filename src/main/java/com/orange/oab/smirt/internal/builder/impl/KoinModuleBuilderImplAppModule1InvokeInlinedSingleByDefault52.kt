/*
 * Supplies Koin with a RecentAddressRepositoryImpl made by reflection. invoke finds the first
 * public constructor and asks getArguments for a value for each parameter from the scope. It
 * passes that array to createInstance and returns the result cast to the class. Under DEBUG
 * logging, the wrappers ending in 521 and 522 let measureDurationForResult time the two steps, and
 * their durations are logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import kotlin.Function2
import com.orange.oab.smirt.data.repository.impl.RecentAddressRepository as RecentAddressRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import app.names.getFullName

/** Koin definition that builds [RecentAddressRepositoryImpl] through its first public constructor. */
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault52 :
    Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        val kClass = RecentAddressRepositoryImpl::class
        scope.logger.debug("!- creating class:" + kClass.getFullName())
        // Throws IllegalStateException with the class name when the class has no public
        // constructor, since Class.constructors holds only public ones.
        val javaConstructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + kClass.getFullName() + "'")
        val logger = scope.logger
        val level = Level.DEBUG
        val args: Array<Any>
        if (logger.isAt(level)) {
            val (measuredArgs, time) = measureDurationForResult(
                KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault521(scope, javaConstructor)
            )
            args = measuredArgs
            scope.logger.debug("!- got arguments in " + time + " ms")
        } else {
            args = getArguments(javaConstructor, scope)
        }
        val instance: Any?
        if (scope.logger.isAt(level)) {
            val (created, time) = measureDurationForResult(
                KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault522(args, javaConstructor)
            )
            instance = created
            scope.logger.debug("!- created instance in " + time + " ms")
        } else {
            instance = createInstance(args, javaConstructor)
        }
        return instance as RecentAddressRepositoryImpl
    }

    companion object {
        @JvmField
        val INSTANCE = KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault52()
    }
}
