/*
 * Checks ScalebarUtils.findScalebarData on a map sized so that screen inches equal kilometers. The
 * test reads the result as (bar length in inches, round value, unit). It passes 0.5 and 1.5 as the
 * allowed length range.
 */
package com.galrotra.galrotra.map.scalebar

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScalebarUtilsTest {
    private val resources = RuntimeEnvironment.getApplication().resources
    /** A map width at which one inch of the screen is one kilometer. */
    private val kmAcross = (resources.displayMetrics.widthPixels / resources.displayMetrics.xdpi).toDouble()

    @Test
    fun `the longest round bar that fits is chosen, in the user's units`() {
        val metric = ScalebarUtils.findScalebarData(resources, kmAcross, UnitSystem.METRIC, 0.5f, 1.5f)!!
        assertEquals(1000 to DistanceUnit.METER, metric.second to metric.third)
        assertEquals(1.0f, metric.first, 1e-4f)
        // 2000 ft is 0.6096 km.
        val imperial = ScalebarUtils.findScalebarData(resources, kmAcross, UnitSystem.IMPERIAL, 0.5f, 1.5f)!!
        assertEquals(2000 to DistanceUnit.FOOT, imperial.second to imperial.third)
        assertEquals(0.6096f, imperial.first, 1e-4f)

        // A map zero kilometers wide gives no bar.
        assertNull(ScalebarUtils.findScalebarData(resources, 0.0, UnitSystem.METRIC, 0.5f, 1.5f))
        // No bar fits under a hundredth of an inch.
        assertNull(ScalebarUtils.findScalebarData(resources, kmAcross, UnitSystem.METRIC, 0.5f, 0.01f))
    }
}
