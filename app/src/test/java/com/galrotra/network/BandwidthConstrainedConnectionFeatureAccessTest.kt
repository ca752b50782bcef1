/*
 * Tests that access to bandwidth-constrained connections follows a gate shared across instances,
 * or else an employee override stored in shared preferences. Each check builds a new instance and
 * reads the first value of its access flow. A local override set to ENABLED grants access even
 * while the shared gate is off.
 */
package com.galrotra.network

import android.content.Context
import com.galrotra.featureAccess.domain.LocalFeatureOverrideStrategy
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.settings.EmployeeSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BandwidthConstrainedConnectionFeatureAccessTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A new instance for each read, so the value reflects the gate and the preferences at the
     * moment of the call.
     */
    private fun hasAccess() = runBlocking {
        BandwidthConstrainedConnectionFeatureAccess(Dispatchers.IO, LocalFeatureOverridesRepository(context))
            .hasFeatureAccess.first()
    }

    @Test
    fun accessComesFromTheSharedGateOrTheEmployeeOverride() {
        // The gate is set on the companion, so it reaches instances created after the call.
        BandwidthConstrainedConnectionFeatureAccess.setFeatureGateAccess(false)
        assertEquals(false, hasAccess())

        BandwidthConstrainedConnectionFeatureAccess.setFeatureGateAccess(true)
        assertEquals(true, hasAccess())

        BandwidthConstrainedConnectionFeatureAccess.setFeatureGateAccess(false)
        // commit writes the override synchronously, so it is stored before the next read. The gate
        // stays off here, so the true that follows can only come from the override.
        context.getSharedPreferences(LocalFeatureOverridesRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(
                EmployeeSettings.BooleanSetting.BANDWIDTH_CONSTRAINED_CONNECTIONS_ALLOWED.localOverrideId,
                LocalFeatureOverrideStrategy.ENABLED.name
            ).commit()
        assertEquals(true, hasAccess())
    }
}
