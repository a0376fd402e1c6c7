package com.orange.oab.smirt.internal.builder.impl

import com.orange.oab.smirt.data.ws.impl.NetworkConnectorImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

/**
 * Koin definition that builds the instance reflectively through its first public constructor.
 */
class KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4 : Lambda<Any>(2), (Scope, o8.a_2) -> Any {
    /**
     * Builds one NetworkConnectorImpl; the second parameter is never read.
     */
    override fun invoke(`$this$single`: Scope, it: o8.a_2): Any {
        val clazz = NetworkConnectorImpl::class
        `$this$single`.i().b("!- creating class:${u8.a_2.a(clazz)}")

        // Only public constructors count, and with none this throws IllegalStateException before
        // any argument is resolved.
        val constructor = clazz
            .java
            .constructors
            .firstOrNull()
            ?: throw IllegalStateException("No constructor found for class '${u8.a_2.a(clazz)}'")


        val args =
            if (`$this$single`.i().g(Level.DEBUG)) {
                val (res: Array<Any?>, duration: Double) =
                    r8.a_2.b(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4Args(`$this$single`, constructor))
                `$this$single`.i().b("!- got arguments in $duration ms")
                res
            } else {
                t8.a_2.b(constructor, `$this$single`)
            }


        // Arguments are resolved before this step, and the DEBUG branch only adds timing around
        // the same call.
        val instance: Any? =
            if (`$this$single`.i().g(Level.DEBUG)) {
                val (res: Any?, duration: Double) =
                    r8.a_2.b(KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4Instance(args, constructor))
                `$this$single`.i().b("!- created instance in $duration ms")
                res
            } else {
                t8.a_2.a(args, constructor)
            }

        // A null or differently typed result fails this cast instead of being returned.
        return instance as NetworkConnectorImpl
    }

    companion object {
        val instance = KoinModuleBuilderImplAppModule1InvokeInlinedSingleByDefault4()
    }
}
