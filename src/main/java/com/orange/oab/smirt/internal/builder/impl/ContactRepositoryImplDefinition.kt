/*
 * Creates an instance of the class imported as ContactRepositoryImpl by reflection, and can serve
 * as a Koin definition function taking a scope and parameters. It resolves the arguments of the
 * first public constructor from the scope, then calls that constructor with them. Each of the two
 * steps is timed and logged only when the logger is at debug level.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.MetadataRepository as ContactRepositoryImpl
import java.lang.reflect.Constructor
import kotlin.reflect.KClass
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

/** Definition Class for type: ContactRepositoryImpl*/
object ContactRepositoryImplDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
      val kClass: KClass<ContactRepositoryImpl> = ContactRepositoryImpl::class
      scope.logger.debug("!- creating class:" + kClass.getFullName())
    val javaClass: Class<out ContactRepositoryImpl> = kClass.java
    val constructors: Array<Constructor<*>> = javaClass.constructors
    val constructor: Constructor<*>? = constructors.firstOrNull()
    // A class with no public constructor makes error throw IllegalStateException naming the class.
    val __constructor: Constructor<*> = constructor ?: error("No constructor found for class '${kClass.getFullName()}'")
    val args : Array<Any> = if(scope.logger.isAt(Level.DEBUG)) {
      val (__args, duration) = measureDurationForResult { getArguments(__constructor, scope) }
      scope.logger.debug("!- got arguments in $duration ms")
      __args
      } else {
      getArguments(__constructor, scope)
      }
    // Debug level is read again here, so this step is timed separately from argument resolution.
    return (if(scope.logger.isAt(Level.DEBUG)) {
      val (instance, duration ) = measureDurationForResult { createInstance(args, __constructor) }
      scope.logger.debug("!- created instance in $duration ms")
      instance
      } else {
      createInstance(args, __constructor)
      }) as ContactRepositoryImpl
    }
  }
