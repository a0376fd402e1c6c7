/*
 * Wraps a Koin scope and a constructor as a no-argument function that yields the constructor's
 * arguments.
 */
package com.orange.oab.smirt.internal.builder.impl

import java.lang.reflect.Constructor
import org.koin.core.scope.Scope
import org.koin.experimental.builder.getArguments

/**
 * Constructor arguments resolver function.
 */
class ConstructorArgumentsFunction(
	private val scope: Scope,
	private val constructor: Constructor<*>
) : () -> Array<out Any?> {
	/**
	 * Arguments are resolved again on each call, and this class keeps no result.
	 */
	override fun invoke(): Array<out Any?> = getArguments(constructor, scope)
}
