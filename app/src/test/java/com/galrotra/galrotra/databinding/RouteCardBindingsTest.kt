/*
 * Inflates the route create/edit and route preview bindings with the app theme and checks where
 * nested views sit, then binds an empty FrameLayout to show that a missing view fails with its id
 * in the message.
 */
package com.galrotra.galrotra.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The route create/edit sheet's and the route preview card's bindings find their layouts' views. */
@RunWith(RobolectricTestRunner::class)
class RouteCardBindingsTest {
    /**
     * The layouts need the app theme, so the application context is wrapped in AppTheme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), galrotra.hunt.R.style.AppTheme)

    @Test
    fun bothRouteCardsBindTheirViewsAndAMissingViewIsNamed() {
        val inflater = LayoutInflater.from(context)
        val edit = FragmentCreateEditRouteBinding.inflate(inflater, null, false)
        assertEquals(edit.root, edit.sketchingToolsLayout.root.parent)
        assertTrue(edit.shareComponent.binding.shareButton.parent === edit.shareComponent)
        val preview = RoutingPreviewFragmentBinding.inflate(inflater, FrameLayout(context), false)
        assertEquals(preview.root, preview.routingPreviewPeekBoundary.parent)

        val error = runCatching { RoutingPreviewFragmentBinding.bind(FrameLayout(context)) }.exceptionOrNull()
        // The message must name routing_button_container, so a missing child is reported by its
        // layout id and not only as a null.
        assertTrue(error is NullPointerException && error.message!!.contains("routing_button_container"))
    }
}
