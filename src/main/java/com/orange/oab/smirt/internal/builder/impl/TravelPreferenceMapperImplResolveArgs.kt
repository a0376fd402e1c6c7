package com.orange.oab.smirt.internal.builder.impl

import org.koin.core.scope.Scope
import java.lang.reflect.Constructor
import org.koin.experimental.builder.getArguments

/**
 * Wraps argument resolution as a function so measureDurationForResult can time it.
 */
class TravelPreferenceMapperImplResolveArgs(
    private val scope: Scope,
    private val constructor: Constructor<*>
) : Function0<Array<Any>> {
    override fun invoke(): Array<Any> {
        return getArguments(constructor, scope)
    }
}
