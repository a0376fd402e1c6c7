/*
 * Builds the class imported as FavoriteRepositoryImpl by reflection, as a function of a Koin scope
 * and parameters that fits a Koin definition. The first public constructor is looked up, and its
 * arguments are resolved from the scope. The constructor is then invoked with those arguments, and
 * the result is returned. At debug level the duration of each step is logged in milliseconds.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.FavoritesLocalDataSource as FavoriteRepositoryImpl
import java.lang.reflect.Constructor
import kotlin.reflect.KClass
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

/** Definition Class for type: FavoriteRepositoryImpl*/
object FavoriteRepositoryImplDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
      val kClass: KClass<FavoriteRepositoryImpl> = FavoriteRepositoryImpl::class
      scope.logger.debug("!- creating class:" + kClass.getFullName())
    val javaClass: Class<out FavoriteRepositoryImpl> = kClass.java
    val constructors: Array<Constructor<*>> = javaClass.constructors
    val constructor: Constructor<*>? = constructors.firstOrNull()
    // With no public constructor, error throws IllegalStateException with the class's full name.
    val __constructor: Constructor<*> = constructor ?: error("No constructor found for class '${kClass.getFullName()}'")
    // Arguments must exist before createInstance below can call the constructor, and any failure
    // to resolve one stops creation here.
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
      }) as FavoriteRepositoryImpl
    }
  }
