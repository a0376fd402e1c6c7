package com.orange.oab.smirt.internal.builder.impl

import android.app.Activity
import backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KoinModuleBuilderImplTest {

    /** Every registered type is built from the module alone, with the activity UiHelper takes. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolvesUnderItsType() {
        System.setProperty("transit.backend", StubBackend.start())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(KoinModuleBuilderImpl().build())
        }.koin
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.distinct()
        val failed = types.filter { type ->
            runCatching { koin.get<Any>(type, null) { parametersOf(activity) } }.isFailure
        }
        assertEquals(emptyList<Any>(), failed)
    }
}
