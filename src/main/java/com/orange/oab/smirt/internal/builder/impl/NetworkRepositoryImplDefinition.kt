/*
 * Builds the class imported as NetworkRepositoryImpl by reflection, matching the function type of
 * a Koin definition over a scope and parameters. Arguments for its first public constructor are
 * resolved from the scope, and that constructor is then invoked with them. At debug level, both
 * steps are timed and their durations logged.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.NetworkPreferences as NetworkRepositoryImpl
import java.lang.reflect.Constructor
import kotlin.reflect.KClass
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

/** Definition Class for type: NetworkRepositoryImpl*/
object NetworkRepositoryImplDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
      val kClass: KClass<NetworkRepositoryImpl> = NetworkRepositoryImpl::class
      scope.logger.debug("!- creating class:" + kClass.getFullName())
    val javaClass: Class<out NetworkRepositoryImpl> = kClass.java
    val constructors: Array<Constructor<*>> = javaClass.constructors
    val constructor: Constructor<*>? = constructors.firstOrNull()
    // IllegalStateException comes from error, with the class name, if the class declares no public
    // constructor.
    val __constructor: Constructor<*> = constructor ?: error("No constructor found for class '${kClass.getFullName()}'")
    // The non-debug branch makes the same call without the cost of measuring;
    // measureDurationForResult returns the result paired with its duration.
    val args : Array<Any> = if(scope.logger.isAt(Level.DEBUG)) {
      val (__args, duration) = measureDurationForResult { getArguments(__constructor, scope) }
      scope.logger.debug("!- got arguments in $duration ms")
      __args
      } else {
      getArguments(__constructor, scope)
      }
    return (if(scope.logger.isAt(Level.DEBUG)) {
      val (instance, duration ) = measureDurationForResult { createInstance(args, __constructor) }
      scope.logger.debug("!- created instance in $duration ms")
      instance
      } else {
      createInstance(args, __constructor)
      }) as NetworkRepositoryImpl
    }
  }
