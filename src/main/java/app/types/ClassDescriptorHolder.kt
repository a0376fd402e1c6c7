/*
 * Wraps one class descriptor and serves both its default type and the descriptor itself. Equality,
 * hashing and toString all come from the wrapped descriptor, so two holders of the same descriptor
 * are equal whatever origin they were given, subclasses included.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassDescriptorHolder(
    private val classDescriptor: ClassDescriptor,
    origin: ClassDescriptorHolder?
) : DefaultTypeProvider, DescriptorProvider {

    private val origin = origin ?: this
    private val ownDescriptor = classDescriptor

    override fun getDefaultType(): SimpleType {
        return classDescriptor.getDefaultType()
    }

    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorHolder)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    /**
     * Final, so subclasses cannot change which descriptor is exposed.
     */
    final override fun getClassDescriptor(): ClassDescriptor {
        return classDescriptor
    }

    override fun toString(): String {
        return "Class{${getDefaultType()}}"
    }
}
