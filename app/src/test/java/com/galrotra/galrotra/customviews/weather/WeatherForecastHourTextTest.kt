/*
 * Checks that WeatherForecastHourText adds the state_now drawable state for a time one hour ahead.
 * Setting a time three hours ahead on the same view swaps it for state_not_now, so the view must
 * drop the old state when its time changes.
 */
package com.galrotra.galrotra.customviews.weather

import androidx.appcompat.app.AppCompatActivity
import galrotra.hunt.R
import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherForecastHourTextTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theHourAheadIsMarkedAsNowAndOtherHoursAreNot() {
        val hour = WeatherForecastHourText(activity, null)
        // Both times come from the current clock, so the check holds whenever the test runs.
        val inAnHour = Calendar.getInstance().apply { add(Calendar.HOUR, 1) }.time
        val inThreeHours = Calendar.getInstance().apply { add(Calendar.HOUR, 3) }.time

        hour.setTime(inAnHour)
        assertTrue(R.attr.state_now in hour.drawableState)

        hour.setTime(inThreeHours)
        assertTrue(R.attr.state_not_now in hour.drawableState)
        assertFalse(R.attr.state_now in hour.drawableState)
    }
}
