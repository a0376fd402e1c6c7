/*
 * Checks, on Robolectric's shared preferences, how MapFilterLocalDataSource stores the chosen map
 * filter types with Gson. Nothing stored reads back as null, and a chosen list reads back as
 * written. A stored value that does not parse is ignored and removed.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.Context
import com.google.gson.Gson
import com.orange.oab.smirt.domain.model.MapFilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapFilterLocalDataSourceTest {

    /**
     * Same file the data source writes to, so a test can plant a raw value and later check whether
     * its key is still there.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("appprefs", Context.MODE_PRIVATE)
    private val repository = MapFilterLocalDataSource(preferences, Gson())

    @Test
    fun `no filters are stored until the user chooses some, and an empty choice stays empty`() {
        assertNull(repository.getFilters())

        repository.setFilters(listOf(MapFilterType.VELO, MapFilterType.METRO))
        assertEquals(listOf(MapFilterType.VELO, MapFilterType.METRO), repository.getFilters())

        // An empty choice must read back as an empty list, not null, so that choosing nothing
        // stays distinct from never choosing.
        repository.setFilters(emptyList())
        assertEquals(emptyList<MapFilterType>(), repository.getFilters())
    }

    @Test
    fun `unreadable filters are dropped`() {
        // commit writes at once, so the unparsable string is in place before getFilters reads it.
        preferences.edit().putString("KEY_USER_FILTERS", "{not a list").commit()

        assertNull(repository.getFilters())
        assertFalse(preferences.contains("KEY_USER_FILTERS"))
    }
}
