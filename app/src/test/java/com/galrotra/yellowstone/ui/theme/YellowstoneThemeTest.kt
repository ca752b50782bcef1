/*
 * Composes the theme twice in one composition, once with the activity's configuration and once
 * with a copy forced into night mode, captures the colors each exposes, and checks text and
 * background colors against the light and dark palettes. The first pass uses the configuration as
 * given, so it yields the light palette only while that configuration is not in night mode.
 */
package com.galrotra.yellowstone.ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.galrotra.galrotra.MainActivity
import com.galrotra.yellowstone.ui.theme.color.CalderaColors
import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YellowstoneThemeTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun appliesTheLightPaletteInLightModeAndTheDarkOneInDarkMode() {
        var light: YellowstoneColors? = null
        var dark: YellowstoneColors? = null
        rule.activityRule.scenario.onActivity {
            it.setContent {
                val configuration = LocalConfiguration.current
                // The copy constructor leaves the activity's own configuration untouched.
                val night = Configuration(configuration).apply {
                    // Masking out the night bits and then setting NIGHT_YES keeps every other
                    // uiMode bit, such as the device type, as it was.
                    uiMode = Configuration.UI_MODE_NIGHT_YES or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
                }
                YellowstoneTheme { light = YellowstoneTheme.colors }
                // Overriding LocalConfiguration only around the second theme lets both palettes be
                // read side by side.
                CompositionLocalProvider(LocalConfiguration provides night) {
                    YellowstoneTheme { dark = YellowstoneTheme.colors }
                }
            }
        }
        // The colors are captured during composition, so this wait must come before the vars are
        // read.
        rule.waitForIdle()

        assertEquals(CalderaColors.lightColorTextPrimary, light!!.textPrimary)
        assertEquals(CalderaColors.lightColorBackgroundPrimary, light!!.backgroundPrimary)
        assertEquals(CalderaColors.darkColorTextPrimary, dark!!.textPrimary)
        assertEquals(CalderaColors.darkColorBackgroundPrimary, dark!!.backgroundPrimary)
    }
}
