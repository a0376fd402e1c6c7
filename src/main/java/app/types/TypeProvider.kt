/*
 * Adds a separate type next to the inherited default type.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeProvider : DefaultTypeProvider {
    fun getType(): KotlinType
}
