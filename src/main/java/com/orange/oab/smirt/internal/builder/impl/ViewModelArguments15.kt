/*
 * Holds a Koin scope and a constructor so that each call resolves that constructor's arguments
 * from the scope anew, with no result kept between calls.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.experimental.builder.getArguments
import org.koin.core.scope.Scope

/**
 * Resolves the arguments of [constructor] from [scope].
 */
class ViewModelArguments15(private val scope: Scope, private val constructor: Constructor<*>) : () -> Array<Any> {

    override fun invoke(): Array<Any> = getArguments(constructor, scope)

}
