/*
 * Lets callers ask for one default Kotlin type from any provider.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface DefaultTypeProvider {
    fun getDefaultType(): KotlinType
}
