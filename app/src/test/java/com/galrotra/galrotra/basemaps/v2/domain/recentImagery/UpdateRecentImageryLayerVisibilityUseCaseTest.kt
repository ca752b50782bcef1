/*
 * Checks the recent imagery visibility use case against a real MapRepository and preferences
 * store, with a split provider built from real parts. The test makes two calls that differ only in
 * shouldSave. It expects the layer to stay hidden in both cases. It also expects that only the
 * call with shouldSave true writes the choice to preferences and reports a state change.
 */
package com.galrotra.galrotra.basemaps.v2.domain.recentImagery

import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.basemaps.v2.domain.recentImagery.UpdateRecentImageryLayerVisibilityUseCase.RecentImageryLayerVisibilityToggleResult
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.MapRepository_Factory
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateRecentImageryLayerVisibilityUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesDatasource_Factory.newInstance(app)
    private val mapRepository = MapRepository_Factory.newInstance(preferences)
    private val viewer = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
    /**
     * The split provider is built from employee settings and the viewer repository. The test name
     * says the recent imagery flag is off in this setup.
     */
    private val split = SplitSDKProvider_Factory.newInstance(app, EmployeeSettings(preferences, viewer), viewer)
    private val updateRecentImagery = UpdateRecentImageryLayerVisibilityUseCase(mapRepository, split)

    /**
     * Reads the stored boolean under RECENT_IMAGERY_KEY once. Null means nothing was ever written
     * under that key.
     */
    private fun saved() = runBlocking { preferences.fetchBooleanPreference(MapRepository.RECENT_IMAGERY_KEY).first() }

    @Test
    fun `without the recent imagery flag the layer stays hidden, while the user's choice is saved when asked`() = runBlocking {
        // shouldSave false: the result is SuccessNoStateChange, the repository's flow stays false
        // and the key stays unwritten.
        assertEquals(RecentImageryLayerVisibilityToggleResult.SuccessNoStateChange, updateRecentImagery(isVisible = true, shouldSave = false))
        assertEquals(false, mapRepository.recentImageryVisible.value)
        assertNull(saved())

        // shouldSave true: the user's true is stored even though recentImageryVisible remains
        // false.
        assertEquals(RecentImageryLayerVisibilityToggleResult.SuccessWithStateChange, updateRecentImagery(isVisible = true, shouldSave = true))
        assertEquals(false, mapRepository.recentImageryVisible.value)
        assertEquals(true, saved())
    }
}
