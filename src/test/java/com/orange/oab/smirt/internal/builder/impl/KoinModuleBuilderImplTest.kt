package com.orange.oab.smirt.internal.builder.impl

import android.app.Activity
import backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinModuleBuilderImplTest {

    /** Every registered type of the app's module is built, with the activity UiHelper takes. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolvesUnderItsType() {
        System.setProperty("transit.backend", StubBackend.start())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // SmirtApplication, named in the manifest, has started Koin with this module.
        val koin = GlobalContext.get()
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.distinct()
        val failed = types.filter { type ->
            runCatching { koin.get<Any>(type, null) { parametersOf(activity) } }.isFailure
        }
        assertEquals(emptyList<Any>(), failed)
    }
}
