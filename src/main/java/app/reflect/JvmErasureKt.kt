package app.reflect

import h6.b_2
import h6.c_2
import h6.k_2
import h6.l_2

import kotlin.collections.i_2
import kotlin.jvm.internal.n_2
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.d_2

/**
 * Throws when b() is null.
 */
public val k_2.jvmErasure: b_2<*>
    get() = b()?.jvmErasure
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

/**
 * A class erases to itself; a type parameter to its first class-typed upper bound.
 */
public val c_2.jvmErasure: b_2<*>
    get() = when (this) {
        is b_2<*> -> this
        is l_2 -> {
            // Prefer the first upper bound that is a real class (not an interface or annotation)
            val firstUpperBound = upperBounds.firstOrNull {
                val cls = (it as KTypeImpl).e().U0().c()
                cls is d_2 && cls.s() != ClassKind.INTERFACE && cls.s() != ClassKind.ANNOTATION_CLASS
            } ?: i_2.Q(upperBounds)

            // If none qualifies, i_2.Q(upperBounds) supplies the bound; a null result erases to
            // Any.
            firstUpperBound?.jvmErasure ?: n_2.b(Any::class.java)
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
