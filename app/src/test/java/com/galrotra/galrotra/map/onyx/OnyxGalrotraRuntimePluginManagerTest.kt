/*
 * Builds an Onyx map view on a Robolectric activity, wired to OnyxGalrotraRuntimePluginManager,
 * and checks what each plugin lookup returns. The manager gets its LMS client from
 * MapScreenFixtures, plus a main and a default dispatcher. testMapViewBindings hands the manager,
 * the identity fixture and the shared scope to the view through HiltActivityContext. tearDown
 * closes the identity and cancels the scope after each test.
 */
package com.galrotra.galrotra.map.onyx

import android.app.Activity
import com.galrotra.backcountry.spot.map.OnyxTrailheadPlugin
import com.galrotra.galrotra.map.LegacyLayerPlugin
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.map.onyx.plugins.OnyxLegacyLayerPlugin
import com.galrotra.hunt.leafoff.map.OnyxLeafOffPlugin
import com.galrotra.offroad.offroad.map.OnyxOffroadPlugin
import com.galrotra.map.HiltActivityContext
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.testMapViewBindings
import com.galrotra.testing.IdentityFixture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnyxGalrotraRuntimePluginManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    /**
     * Unconfined runs a launched coroutine on the calling thread up to its first suspension, so
     * fixture work starts at once.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    @Test
    fun `the Onyx view gets the app's runtime plugins, its legacy layers and the hunt, backcountry and offroad ones`() {
        val lms = MapScreenFixtures(activity.application, scope).lmsClient()
        val manager = OnyxGalrotraRuntimePluginManager(lms, Dispatchers.Main, Dispatchers.Default)
        val map = OnxOnyxView(HiltActivityContext(activity, testMapViewBindings(activity, identity, scope, manager)), null)

        // This plugin is looked up by the LegacyLayerPlugin interface and must resolve to the Onyx
        // implementation. The other three are looked up by their own class.
        assertTrue(map.getMapPlugin(LegacyLayerPlugin::class) is OnyxLegacyLayerPlugin)
        assertTrue(map.getMapPlugin(OnyxLeafOffPlugin::class) is OnyxLeafOffPlugin)
        assertTrue(map.getMapPlugin(OnyxTrailheadPlugin::class) is OnyxTrailheadPlugin)
        assertTrue(map.getMapPlugin(OnyxOffroadPlugin::class) is OnyxOffroadPlugin)
    }
}
