package com.orange.oab.smirt.internal.builder.impl

import instance.ConstructorInvoker
import org.koin.core.scope.Scope
import java.lang.reflect.Constructor

/**
 * Wraps argument resolution as a function so DurationTimer.measureDuration can time it.
 */
class TravelPreferenceMapperImplResolveArgs(
    private val scope: Scope,
    private val constructor: Constructor<*>
) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        return ConstructorInvoker.resolveArgs(constructor, scope)
    }
}
