/*
 * Checks the two default kinds of feature access against gate treatments from a localhost feature
 * control built from a name-to-treatment map. A boolean access follows its gate's on or off
 * treatment. An ENABLED or DISABLED strategy, stored in LocalFeatureOverridesRepository's
 * preferences under the access's override id, decides instead. A JSON access is on whenever its
 * gate has any treatment at all. Overrides are written straight into those preferences, so they
 * are in place before the next access is built and read.
 */
package com.galrotra.featureAccess.domain

import android.content.Context
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.testing.localhostFeatureControl
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureAccessTest {
    private val context = RuntimeEnvironment.getApplication()
    private val overrides = LocalFeatureOverridesRepository(context)

    /**
     * Each call builds its own feature control from the given pairs, so treatments never carry
     * over from one call to the next.
     */
    private fun treatments(vararg treatments: Pair<String, String>): FeatureTreatmentRepository {
        val featureControl = localhostFeatureControl(context, mapOf(*treatments))
        return FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl))
    }

    /**
     * Stores the strategy's enum name under the override id; commit writes synchronously, so the
     * value is there before the next read.
     */
    private fun setOverride(id: String, strategy: LocalFeatureOverrideStrategy) {
        context.getSharedPreferences(LocalFeatureOverridesRepository.PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit().putString(id, strategy.name).commit()
    }

    /**
     * Each gate's override id is local_ followed by the gate name; for example trail_reports is
     * overridden under local_trail_reports, which is the id setOverride must use.
     */
    private class BooleanAccess(repository: FeatureTreatmentRepository, overrides: LocalFeatureOverridesRepository, gateName: String) :
        DefaultBooleanFeatureAccess(repository, overrides, Dispatchers.IO, gateName, "local_$gateName")

    private class LayerStylesAccess(repository: FeatureTreatmentRepository, gateName: String) :
        DefaultJsonFeatureAccess(repository, Dispatchers.IO, gateName)

    @Test
    fun booleanFeatureFollowsItsGateUnlessALocalOverrideDecides() = runBlocking {
        val repository = treatments("trail_reports" to "on", "offroad_maps" to "off")
        assertEquals(true, BooleanAccess(repository, overrides, "trail_reports").hasFeatureAccess.first())
        assertEquals(false, BooleanAccess(repository, overrides, "offroad_maps").hasFeatureAccess.first())

        /**
         * DISABLED wins over the gate's on treatment.
         */
        setOverride("local_trail_reports", LocalFeatureOverrideStrategy.DISABLED)
        assertEquals(false, BooleanAccess(repository, overrides, "trail_reports").hasFeatureAccess.first())

        /**
         * ENABLED wins over the gate's off treatment.
         */
        setOverride("local_offroad_maps", LocalFeatureOverrideStrategy.ENABLED)
        assertEquals(true, BooleanAccess(repository, overrides, "offroad_maps").hasFeatureAccess.first())
    }

    @Test
    fun jsonFeatureIsOnWhenItsGateHasATreatment() = runBlocking {
        val repository = treatments("layer_styles" to "v2")
        assertEquals(true, LayerStylesAccess(repository, "layer_styles").hasFeatureAccess.first())
        // A gate with no treatment in the map gives false.
        assertEquals(false, LayerStylesAccess(repository, "unknown_gate").hasFeatureAccess.first())
    }
}
