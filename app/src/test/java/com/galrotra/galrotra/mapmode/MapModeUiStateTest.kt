/*
 * Tests MapModeUiState built by initialState and changed by its with* functions. It reads the
 * filter items listed for each map mode. A basic member's saved activities show checked but
 * locked, with an upsell item. A premium member's layer toggle is checked in both DIRT and SNOW.
 * Each with* call returns a new state, so the original stays available for comparison.
 */
package com.galrotra.galrotra.mapmode

import com.galrotra.galrotra.R
import com.galrotra.galrotra.mapmode.ui.MapModeLayerGroupDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleGroupDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeUpsellDisplay
import com.galrotra.galrotra.mapmode.ui.anyActivityEnabled
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.map.MapMode
import com.galrotra.purchase.Subscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The map mode filter's state: the filters built from the saved config, and its toggle rules. */
class MapModeUiStateTest {
    /**
     * Toggle groups are addressed by the string resource id of their title, here taken from the
     * hunt module's R.
     */
    private val activities = galrotra.hunt.R.string.map_mode_offroad_activity_filter_group_title

    /**
     * getValue throws if DIRT has no item list, which fails the test.
     */
    private fun MapModeUiState.dirt() = modeFilterItems.getValue(MapMode.DIRT)

    @Test
    fun aBasicMembersSavedActivitiesAreKeptLockedAndTheirTogglesFollowTheRules() {
        val saved = MapModeFilterConfig(MapMode.DIRT, activityTypes = listOf(ActivityType.ATV))
        // No subscription is passed, and the test expects the locked state of a basic member.
        val state = initialState(saved, MapMode.DIRT)

        val group = state.dirt().filterIsInstance<MapModeToggleGroupDisplay>().single()
        // A toggle's textId holds the activity's value, so the checked toggles map straight to
        // ActivityType.ATV.value.
        assertEquals(listOf(ActivityType.ATV.value), group.toggles.filter { it.isChecked }.map { it.textId })
        assertTrue(group.isDisabled)
        assertTrue(MapModeUpsellDisplay in state.dirt())

        // Unchecking the only activity leaves none on: an activity group doesn't fall back to "all"
        val toggled = state.withToggledGroupFilter(activities, ActivityType.ATV.value)
        assertFalse(anyActivityEnabled(toggled.dirt()))
        // withFilterValueChanges compares against the untouched initial state, so removing ATV
        // counts as a change.
        assertTrue(toggled.withFilterValueChanges(state).filterValuesChanged)
    }

    @Test
    fun aPremiumMembersLayerTurnsOnInEveryMode() {
        val premium = Subscription.Companion.Builder(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM)).build()
        // my_content is offered but off, so the layer starts unchecked in every mode.
        val state = initialState(null, MapMode.DIRT, subscription = premium, availableMapLayers = mapOf("my_content" to false))

        // A layer is toggled by the string resource id of its name.
        val toggled = state.withMapLayerToggled(R.string.map_mode_layer_my_content, isChecked = true)
        val layers = listOf(MapMode.DIRT, MapMode.SNOW).map { mode ->
            toggled.modeFilterItems.getValue(mode).filterIsInstance<MapModeLayerGroupDisplay>().single().layers.single().isChecked
        }
        assertEquals(listOf(true, true), layers)
        assertFalse(MapModeUpsellDisplay in state.dirt())
    }
}
