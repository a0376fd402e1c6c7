package app.reflect

import kotlin.reflect.KClass as b_2
import kotlin.reflect.KClassifier as c_2
import kotlin.reflect.KType as k_2
import kotlin.reflect.KTypeParameter as l_2

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * Throws when classifier is null.
 */
public val k_2.jvmErasure: b_2<*>
    get() = classifier?.jvmErasure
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
                val cls = it.classifier
                cls is b_2<*> && !cls.java.isInterface && !cls.java.isAnnotation
            } ?: upperBounds.firstOrNull()

            // If none qualifies, upperBounds.firstOrNull() supplies the bound; a null result erases to
            // Any.
            firstUpperBound?.jvmErasure ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
