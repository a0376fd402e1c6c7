/*
 * Koin definition that constructs an SsoPreferencesStore by reflection. It uses the first public
 * constructor, resolves the arguments from the scope via ArgumentsSupplier, and creates the
 * instance via InstanceSupplier. Each call of invoke reflects and constructs anew, so this object
 * caches nothing itself.
 */
package com.orange.oab.smirt.internal.builder.impl

import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.time.measureDurationForResult
import org.koin.ext.getFullName

@Suppress("UNCHECKED_CAST", "FunctionName")
object WebRepositoryDefinition : (Scope, ParametersHolder) -> com.orange.oab.smirt.data.repository.impl.SsoPreferencesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder) : com.orange.oab.smirt.data.repository.impl.SsoPreferencesStore {
        val clazz = com.orange.oab.smirt.data.repository.impl.SsoPreferencesStore::class
        scope.logger.debug("!- creating class:" + clazz.getFullName())
        // If the class declares several public constructors, which one is chosen depends on
        // reflection order, and that decides which dependencies getArguments will look up.
        val constructor = clazz.java.constructors.firstOrNull() ?: error("No constructor found for class '" + clazz.getFullName() + "'")
        val args = if (scope.logger.isAt(Level.DEBUG)) {
            val (a, duration) = measureDurationForResult { ArgumentsSupplier(scope, constructor)() }
            scope.logger.debug("!- got arguments in $duration ms")
            a
        } else {
            ArgumentsSupplier(scope, constructor)()
        }
        val instance = if (scope.logger.isAt(Level.DEBUG)) {
            val (i, duration) = measureDurationForResult { InstanceSupplier(args, constructor)() }
            scope.logger.debug("!- created instance in $duration ms")
            i
        } else {
            InstanceSupplier(args, constructor)()
        }
        // The returned object is the one created just above, so the cast matches the class the
        // constructor came from.
        return instance as com.orange.oab.smirt.data.repository.impl.SsoPreferencesStore
    }
}
