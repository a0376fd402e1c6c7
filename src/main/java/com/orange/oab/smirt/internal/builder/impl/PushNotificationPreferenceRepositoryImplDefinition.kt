/*
 * Creates the class imported as PushNotificationPreferenceRepositoryImpl through reflection, in
 * the form of a Koin definition function of a scope and parameters. The first public constructor
 * is chosen. Its arguments are resolved from the scope, and it is then invoked with them. Each
 * step is timed and logged in milliseconds only when the logger is at debug level.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.FavoriteStopRepository as PushNotificationPreferenceRepositoryImpl
import java.lang.reflect.Constructor
import kotlin.reflect.KClass
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

/** Definition Class for type: PushNotificationPreferenceRepositoryImpl*/
object PushNotificationPreferenceRepositoryImplDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
      val kClass: KClass<PushNotificationPreferenceRepositoryImpl> = PushNotificationPreferenceRepositoryImpl::class
      scope.logger.debug("!- creating class:" + kClass.getFullName())
    val javaClass: Class<out PushNotificationPreferenceRepositoryImpl> = kClass.java
    val constructors: Array<Constructor<*>> = javaClass.constructors
    val constructor: Constructor<*>? = constructors.firstOrNull()
    // If reflection finds no public constructor, error throws IllegalStateException naming the
    // class.
    val __constructor: Constructor<*> = constructor ?: error("No constructor found for class '${kClass.getFullName()}'")
    val args : Array<Any> = if(scope.logger.isAt(Level.DEBUG)) {
      val (__args, duration) = measureDurationForResult { getArguments(__constructor, scope) }
      scope.logger.debug("!- got arguments in $duration ms")
      __args
      } else {
      getArguments(__constructor, scope)
      }
    // The debug check is repeated here, so instance creation is timed on its own. The result is
    // cast to the aliased type before being returned as Any.
    return (if(scope.logger.isAt(Level.DEBUG)) {
      val (instance, duration ) = measureDurationForResult { createInstance(args, __constructor) }
      scope.logger.debug("!- created instance in $duration ms")
      instance
      } else {
      createInstance(args, __constructor)
      }) as PushNotificationPreferenceRepositoryImpl
    }
  }
