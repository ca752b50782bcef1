/*
 * Checks the two feature-flag use cases against a local feature control set up from a map of flag
 * names to treatments, and against a repository whose client was never initialised. The on/off
 * case reads true only for the on treatment, while the with-config case returns a result that
 * succeeds with the treatment value or fails.
 */
package galrotra.featurecontrol.domain

import com.galrotra.testing.localhostFeatureControl
import galrotra.featurecontrol.data.FeatureControlRepository
import galrotra.featurecontrol.data.remote.split.SplitClientProviderImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureTreatmentUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun onOffTreatmentIsOnOnlyForTheOnTreatment() = runBlocking {
        val fetchOnOff = FetchOnOffTreatmentUseCase(
            localhostFeatureControl(context, mapOf("trail_reports" to "on", "map_theme" to "dark"))
        )

        // Only the on treatment counts as on: a different value or an unknown flag reads false.
        assertTrue(fetchOnOff("trail_reports"))
        assertFalse(fetchOnOff("map_theme"))
        assertFalse(fetchOnOff("unknown_flag"))
    }

    @Test
    fun treatmentWithConfigComesThroughAndAnUninitialisedClientFails() = runBlocking {
        val fetchWithConfig = FetchTreatmentWithConfigUseCase(localhostFeatureControl(context, mapOf("map_theme" to "dark")))
        assertEquals("dark", fetchWithConfig("map_theme").getOrThrow().treatmentValue)
        // An unknown flag is not a failure; it comes back with the control treatment.
        assertEquals("control", fetchWithConfig("unknown_flag").getOrThrow().treatmentValue)

        // With this client the with-config case reports failure, while the on/off case reads false
        // rather than throwing.
        val uninitialised = FeatureControlRepository(SplitClientProviderImpl(context))
        assertTrue(FetchTreatmentWithConfigUseCase(uninitialised)("map_theme").isFailure)
        assertFalse(FetchOnOffTreatmentUseCase(uninitialised)("map_theme"))
    }
}
