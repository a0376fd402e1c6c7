package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.repository.impl.FirebaseRepositoryImpl
import creation.ConstructorInvoker
import java.lang.reflect.Constructor
import kotlin.reflect.KClass
import app.names.FullNameCache
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import time.DurationTimer

/** Definition Class for type: FirebaseRepositoryImpl*/
object FirebaseRepositoryImplDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Instantiates FirebaseRepositoryImpl by reflection, filling constructor parameters from the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
      val kClass: KClass<com.orange.oab.smirt.data.repository.impl.FirebaseRepositoryImpl> = FirebaseRepositoryImpl::class
      scope.logger.debug("!- creating class:" + FullNameCache.fullName(kClass))
    val javaClass: Class<out com.orange.oab.smirt.data.repository.impl.FirebaseRepositoryImpl> = kClass.java
    val constructors: Array<Constructor<*>> = javaClass.constructors
    // Public constructors only, and the first one found is taken.
    val constructor: Constructor<*>? = constructors.firstOrNull()
    // If no public constructor exists, an IllegalStateException reports the class name.
    val __constructor: Constructor<*> = constructor ?: error("No constructor found for class '${FullNameCache.fullName(kClass)}'")
    // Both branches resolve the same arguments; only DEBUG adds timing and a log line.
    val args : Array<Any?> = if(scope.logger.isAt(Level.DEBUG)) {
      val (__args, duration) = DurationTimer.measure { ConstructorInvoker.createArguments(__constructor, scope) }
      scope.logger.debug("!- got arguments in $duration ms")
      __args
      } else {
      ConstructorInvoker.createArguments(__constructor, scope)
      }
    // Uses the arguments resolved above. Casting fails if the created object is another type.
    return (if(scope.logger.isAt(Level.DEBUG)) {
      val (instance, duration ) = DurationTimer.measure { ConstructorInvoker.createInstance(args, __constructor) }
      scope.logger.debug("!- created instance in $duration ms")
      instance
      } else {
      ConstructorInvoker.createInstance(args, __constructor)
      }) as FirebaseRepositoryImpl
    }
  }
