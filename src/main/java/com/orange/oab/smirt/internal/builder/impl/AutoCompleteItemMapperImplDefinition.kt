/*
 * Builds a StopPlaceMapperImpl, imported under the alias AutoCompleteItemMapperImpl, by reflection
 * for a Koin scope: it takes the first public constructor, resolves each of its parameters from
 * the scope, then invokes it with those values. When the scope logger is at DEBUG, both steps run
 * through ConstructorArgs and InstanceCreation so measureDurationForResult can time them and log
 * the durations; otherwise getArguments and createInstance are called directly with the same
 * inputs.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.StopPlaceMapperImpl as AutoCompleteItemMapperImpl
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName
import org.koin.core.parameter.ParametersHolder

internal object AutoCompleteItemMapperImplDefinition : (Scope, ParametersHolder) -> AutoCompleteItemMapperImpl {
  override fun invoke(scope: Scope, params: ParametersHolder): AutoCompleteItemMapperImpl {
    val clazz = AutoCompleteItemMapperImpl::class
    scope.logger.debug("!- creating class:" + clazz.getFullName())
    val javaClass = clazz.java
    // Only public constructors are listed; if the class has none, error throws an
    // IllegalStateException naming the class.
    val constructor = javaClass.constructors
      .firstOrNull()
      ?: error("No constructor found for class '${clazz.getFullName()}'")
    // get constructor argument values
    val args = if (scope.logger.isAt(Level.DEBUG)) {
      val (resolved, duration) = measureDurationForResult(ConstructorArgs(scope, constructor))
      scope.logger.debug("!- got arguments in $duration ms")
      resolved
    } else {
      getArguments(constructor, scope)
    }
    // create instance with resolved constructor
    val instance = if (scope.logger.isAt(Level.DEBUG)) {
      val (created, duration) = measureDurationForResult(InstanceCreation(args, constructor))
      scope.logger.debug("!- created instance in $duration ms")
      created
    } else {
      createInstance(args, constructor)
    }
    return instance as AutoCompleteItemMapperImpl
  }
}
