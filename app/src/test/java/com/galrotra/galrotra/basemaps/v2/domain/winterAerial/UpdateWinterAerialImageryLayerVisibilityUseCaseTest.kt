/*
 * Checks that the winter aerial use case sets MapRepository's winterAerialImageryActive flow to
 * the requested visibility at once, and writes that value under WINTER_AERIAL_IMAGERY_KEY only
 * when shouldSave is true.
 */
package com.galrotra.galrotra.basemaps.v2.domain.winterAerial

import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.MapRepository_Factory
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateWinterAerialImageryLayerVisibilityUseCaseTest {
    private val preferences = PreferencesDatasource_Factory.newInstance(RuntimeEnvironment.getApplication())
    private val mapRepository = MapRepository_Factory.newInstance(preferences)
    private val updateWinterAerial = UpdateWinterAerialImageryLayerVisibilityUseCase(mapRepository)

    /**
     * Null means the key was never written. That is how the first step shows no save took place.
     */
    private fun saved() = runBlocking { preferences.fetchBooleanPreference(MapRepository.WINTER_AERIAL_IMAGERY_KEY).first() }

    @Test
    fun `shows the winter aerial layer and saves the choice only when asked to`() {
        updateWinterAerial(isVisible = true, shouldSave = false)
        assertEquals(true, mapRepository.winterAerialImageryActive.value)
        assertNull(saved())

        // A stored false, unlike null, proves that the second call wrote the value.
        updateWinterAerial(isVisible = false, shouldSave = true)
        assertEquals(false, mapRepository.winterAerialImageryActive.value)
        assertEquals(false, saved())
    }
}
