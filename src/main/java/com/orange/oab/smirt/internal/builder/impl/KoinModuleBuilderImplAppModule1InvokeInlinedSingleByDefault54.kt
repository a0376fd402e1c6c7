/*
 * Returns a freshly constructed ProfileRepositoryImpl each time invoke runs. The first entry of
 * the class's public constructors is chosen, getArguments resolves its parameters from the scope,
 * and createInstance invokes it. With the logger at DEBUG, the helpers ending in 541 and 542 carry
 * the same calls into measureDurationForResult, so each step's duration can be logged in
 * milliseconds.
 */
package com.orange.oab.smirt.internal.builder.impl

import kotlin.Function2
import com.orange.oab.smirt.data.repository.impl.ProfilePreferences as ProfileRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import app.names.getFullName

/** Koin definition that builds [ProfileRepositoryImpl] through its first public constructor. */
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault54 :
    Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        val kClass = ProfileRepositoryImpl::class
        scope.logger.debug("!- creating class:" + kClass.getFullName())
        val javaConstructor = kClass.java.constructors.firstOrNull()
            ?: error("No constructor found for class '" + kClass.getFullName() + "'")
        val logger = scope.logger
        val level = Level.DEBUG
        val args: Array<Any>
        // Without DEBUG the timing wrappers are skipped and the same two calls run directly, so
        // the results match in both branches; only the log output differs.
        if (logger.isAt(level)) {
            val (measuredArgs, time) = measureDurationForResult(
                KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault541(scope, javaConstructor)
            )
            args = measuredArgs
            scope.logger.debug("!- got arguments in " + time + " ms")
        } else {
            args = getArguments(javaConstructor, scope)
        }
        val instance: Any?
        if (scope.logger.isAt(level)) {
            val (created, time) = measureDurationForResult(
                KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault542(args, javaConstructor)
            )
            instance = created
            scope.logger.debug("!- created instance in " + time + " ms")
        } else {
            // args comes from getArguments for this same constructor, so it lines up with the
            // constructor's parameters.
            instance = createInstance(args, javaConstructor)
        }
        return instance as ProfileRepositoryImpl
    }

    companion object {
        @JvmField
        val INSTANCE = KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault54()
    }
}
