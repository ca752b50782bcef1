/*
 * Exercises waypoint attributes built from the application context, a color provider that reads
 * colors straight from resources, and the app's icon set. It looks icons up by name, lists icons
 * and colors with or without company-only entries, and draws one bitmap for each icon and color
 * pair.
 */
package com.talretro.ui.attributes.waypoints

import android.graphics.Color
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.waypoints.R
import com.talretro.domain.provider.RGBAColorProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class WaypointAttributesImplTest {
    /**
     * The Robolectric application gives real resources, so colors, strings and dimensions resolve
     * as they do in the app.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val attributes = WaypointAttributesImpl(
        context,
        object : RGBAColorProvider {
            // Each color resource is resolved through the context, so expected colors equal what
            // getColor returns.
            override fun getRGBAColor(colorResId: Int) = RGBAColor(context.getColor(colorResId))
        },
        AppWaypointIcons(),
    )

    @Test
    fun iconsAreFoundByAnyOfTheirNamesAndAnUnknownNameGivesTheDefault() {
        // Lookup matches names other than the primary one, as Jeep giving 4x4 shows, and ignores
        // case, as leupold shows; an unknown name falls back to Location.
        assertEquals("4x4", attributes.fetchWaypointIconByName("Jeep").primaryName)
        assertEquals("Leupold", attributes.fetchWaypointIconByName("leupold").primaryName)
        assertEquals("Location", attributes.fetchWaypointIconByName("no such icon").primaryName)
        // The default leads, then the others sorted by name; company icons only when asked for.
        val icons = attributes.fetchAllWaypointIcons(includeCompanyIcons = false)
        assertEquals(listOf("Location", "4x4", "ATV", "Access"), icons.take(4).map { it.name })
        assertFalse(icons.any { it.primaryName == "Leupold" })
        // Checks that the elk string resource resolves in the test's locale.
        assertEquals(context.getString(R.string.icon_elk), "Elk")
    }

    @Test
    fun colorsStartWithTheDefaultAndCompanyColorsComeLast() {
        // Ten colors remain when company colors are left out.
        assertEquals(10, attributes.getAllWaypointColors(false).size)
        val all = attributes.getAllWaypointColors(true)
        assertEquals(listOf("default", "blue"), all.take(2).map { it.name })
        assertEquals("leica", all.last().name)
        // Company exclusivity is decided from the color value alone: the revic background counts,
        // the red background does not.
        assertTrue(AppWaypoints.isColorCompanyExclusive(context, RGBAColor(context.getColor(R.color.waypoint_revic_background))))
        assertFalse(AppWaypoints.isColorCompanyExclusive(context, RGBAColor(context.getColor(R.color.waypoint_red_background))))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun iconBitmapsAreNamedByIconAndColorsAndDrawnInThePinColor() {
        val data = attributes.fetchWaypointIconColorData()
        // One entry per pair, so the count is the number of icons times the number of colors in
        // the default lists.
        assertEquals(attributes.fetchAllWaypointIcons().size * attributes.getAllWaypointColors().size, data.size)
        val red = context.getColor(R.color.waypoint_red_background)
        // Image ids carry the icon name and the background color's int value, so the red Camp
        // entry is found by prefix.
        val camp = data.first { it.imageId.startsWith("waypoint_Camp_${red}_") }
        val height = context.resources.getDimensionPixelSize(R.dimen.default_waypoint_height)
        // Bitmap height follows the default waypoint height dimension.
        assertEquals(height, camp.bitmap.height)
        // The pin's ring is tinted with the foreground colour.
        val ring = context.getColor(R.color.waypoint_red_foreground)
        // Only the red channel is compared, at the horizontal centre two pixels from the top.
        assertEquals(Color.red(ring), Color.red(camp.bitmap.getPixel(camp.bitmap.width / 2, 2)))
    }
}
