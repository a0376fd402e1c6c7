package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.ContactRepositoryImpl
import creation.ConstructorInvoker
import java.lang.reflect.Constructor
import kotlin.reflect.KClass
import app.names.FullNameCache
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import time.DurationTimer

/** Definition Class for type: ContactRepositoryImpl*/
object ContactRepositoryImplDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Builds a ContactRepositoryImpl through reflection, resolving constructor arguments from the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
      val kClass: KClass<com.orange.oab.smirt.data.repository.impl.ContactRepositoryImpl> = ContactRepositoryImpl::class
      scope.logger.debug("!- creating class:" + FullNameCache.fullName(kClass))
    val javaClass: Class<out com.orange.oab.smirt.data.repository.impl.ContactRepositoryImpl> = kClass.java
    val constructors: Array<Constructor<*>> = javaClass.constructors
    // Non-public constructors are not listed; the first public one is used.
    val constructor: Constructor<*>? = constructors.firstOrNull()
    // An empty list throws an IllegalStateException that names the class.
    val __constructor: Constructor<*> = constructor ?: error("No constructor found for class '${FullNameCache.fullName(kClass)}'")
    // Timing and its log line occur only at DEBUG; otherwise the call is untimed.
    val args : Array<Any?> = if(scope.logger.isAt(Level.DEBUG)) {
      val (__args, duration) = DurationTimer.measure { ConstructorInvoker.createArguments(__constructor, scope) }
      scope.logger.debug("!- got arguments in $duration ms")
      __args
      } else {
      ConstructorInvoker.createArguments(__constructor, scope)
      }
    // This relies on the arguments resolved above, and the cast fails on a mismatched type.
    return (if(scope.logger.isAt(Level.DEBUG)) {
      val (instance, duration ) = DurationTimer.measure { ConstructorInvoker.createInstance(args, __constructor) }
      scope.logger.debug("!- created instance in $duration ms")
      instance
      } else {
      ConstructorInvoker.createInstance(args, __constructor)
      }) as ContactRepositoryImpl
    }
  }
