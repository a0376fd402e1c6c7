/*
 * Constructs SubjectTypeMapperImpl, which aliases MailSubjectMapper, when a Koin scope asks for
 * it. The flow is fixed: log the class name, find the first public constructor, resolve its
 * arguments from the scope, create the instance from them, then cast and return it. DEBUG timing
 * only changes how each step is invoked, not what it produces.
 */
package com.orange.oab.smirt.internal.builder.impl

import app.mapper.MailSubjectMapper as SubjectTypeMapperImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.time.measureDurationForResult
import org.koin.experimental.builder.createInstance
import org.koin.experimental.builder.getArguments
import org.koin.ext.getFullName

internal object SubjectTypeMapperDefinition: (Scope, a_2) -> SubjectTypeMapperImpl {
    override fun invoke(scope: Scope, parameters: a_2): SubjectTypeMapperImpl {
        scope.logger.debug("!- creating class:${SubjectTypeMapperImpl::class.getFullName()}")
        // Java reflection lists only public constructors here; if there are none, error() throws
        // IllegalStateException with the class's full name.
        val constructor =  SubjectTypeMapperImpl::class.java.constructors.firstOrNull()
                ?: error("No constructor found for class '${SubjectTypeMapperImpl::class.getFullName()}'")

        val arguments = if(scope.logger.isAt(Level.DEBUG)) {
            val (result, duration) = measureDurationForResult(ConstructorArgumentsSupplier(scope, constructor))
            scope.logger.debug("!- got arguments in $duration ms")
            result
        }else{
            getArguments(constructor, scope)
        }

        // Under DEBUG a supplier lets creation time be logged; otherwise createInstance runs directly.
        val constructorInstance = if(scope.logger.isAt(Level.DEBUG)){
            val (result, duration) = measureDurationForResult(ConstructorInstanceSupplier(arguments, constructor))
            scope.logger.debug("!- created instance in $duration ms")
            result
        }else{
            createInstance(arguments, constructor)
        }

        return constructorInstance as SubjectTypeMapperImpl
    }

}
