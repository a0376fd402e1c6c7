/*
 * Builds a PreferenceRepositoryImpl for Koin by reflection. invoke picks the class's first public
 * constructor, resolves that constructor's arguments from the scope, then calls it. When the
 * scope's logger is at DEBUG, each step runs through measureDurationForResult using the
 * SingleByDefault50Args and SingleByDefault50Instance wrappers, and its time is logged in
 * milliseconds. At any other level, the same library calls run directly.
 */
package com.orange.oab.smirt.internal.builder.impl

import kotlin.Function2
import com.orange.oab.smirt.data.repository.impl.UserPreferenceStore as PreferenceRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import app.names.getFullName

/** Koin definition that builds [PreferenceRepositoryImpl] through its first public constructor. */
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault50 :
    Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        val kClass = PreferenceRepositoryImpl::class
        scope.logger.debug("!- creating class:" + kClass.getFullName())
        // Class.constructors lists only public constructors, in no fixed order, so a class with
        // more than one may have a different one chosen. With no public constructor, error throws
        // IllegalStateException naming the class.
        val javaConstructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + kClass.getFullName() + "'")
        val logger = scope.logger
        val level = Level.DEBUG
        val args: Array<Any>
        if (logger.isAt(level)) {
            val (measuredArgs, time) = measureDurationForResult(
                SingleByDefault50Args(scope, javaConstructor)
            )
            args = measuredArgs
            scope.logger.debug("!- got arguments in " + time + " ms")
        } else {
            args = getArguments(javaConstructor, scope)
        }
        val instance: Any?
        if (scope.logger.isAt(level)) {
            val (created, time) = measureDurationForResult(
                SingleByDefault50Instance(args, javaConstructor)
            )
            instance = created
            scope.logger.debug("!- created instance in " + time + " ms")
        } else {
            instance = createInstance(args, javaConstructor)
        }
        // The cast throws if createInstance returned null or an object of another type.
        return instance as PreferenceRepositoryImpl
    }

    companion object {
        @JvmField
        val INSTANCE = KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault50()
    }
}
