/*
 * Makes an instance of the class imported as FirebaseRepositoryImpl through reflection, shaped as
 * a Koin definition function of scope and parameters. It picks the first public constructor,
 * resolves its arguments from the scope, and invokes it with them. Each of these steps is measured
 * and logged only while the logger is at debug level.
 */
package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.FirebaseTokenLocalDataSource as FirebaseRepositoryImpl
import java.lang.reflect.Constructor
import kotlin.reflect.KClass
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments

/** Definition Class for type: FirebaseRepositoryImpl*/
object FirebaseRepositoryImplDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
      val kClass: KClass<FirebaseRepositoryImpl> = FirebaseRepositoryImpl::class
      scope.logger.debug("!- creating class:" + kClass.getFullName())
    val javaClass: Class<out FirebaseRepositoryImpl> = kClass.java
    val constructors: Array<Constructor<*>> = javaClass.constructors
    val constructor: Constructor<*>? = constructors.firstOrNull()
    // error throws IllegalStateException, naming the class, when no public constructor is found.
    val __constructor: Constructor<*> = constructor ?: error("No constructor found for class '${kClass.getFullName()}'")
    val args : Array<Any> = if(scope.logger.isAt(Level.DEBUG)) {
      val (__args, duration) = measureDurationForResult { getArguments(__constructor, scope) }
      scope.logger.debug("!- got arguments in $duration ms")
      __args
      } else {
      getArguments(__constructor, scope)
      }
    // Both branches call createInstance with the same arguments; only the debug branch measures
    // and logs the time taken.
    return (if(scope.logger.isAt(Level.DEBUG)) {
      val (instance, duration ) = measureDurationForResult { createInstance(args, __constructor) }
      scope.logger.debug("!- created instance in $duration ms")
      instance
      } else {
      createInstance(args, __constructor)
      }) as FirebaseRepositoryImpl
    }
  }
