/*
 * Adds the class descriptor to the default-type contract.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface DescriptorProvider : DefaultTypeProvider {
    fun getClassDescriptor(): ClassDescriptor
}
