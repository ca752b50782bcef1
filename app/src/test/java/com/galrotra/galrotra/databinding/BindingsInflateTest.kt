package com.galrotra.galrotra.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException

/**
 * Inflates each layout through its binding's inflate(), so that a layout that lacks a view its
 * binding looks up, or holds it as another type, fails. A binding of a <merge> layout inflates
 * into a parent.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    private val bindings = listOf(
        OverviewBinding::class.java,
        FragmentMapQueryWeatherBinding::class.java,
        ElevationScrubbingInfoBoxBinding::class.java,
        ListItemMarkupSectionHeaderBinding::class.java,
        ListItemMarkupListHeaderBinding::class.java,
        ListItemMarkupBinding::class.java,
        ListItemCollectionCardTileBinding::class.java,
        ListItemCollectionCardHorizontalBinding::class.java,
        ListItemCollectionCardHorizontalEditableBinding::class.java,
        ActivityAccountBinding::class.java,
        ActivityAttributionBinding::class.java,
        ActivityEliteStateAdderBinding::class.java,
        ActivityInboxBinding::class.java,
        ActivityModeItemBinding::class.java,
        ActivityModifyAccountBinding::class.java,
        ActivityProfileBinding::class.java,
        ActivityShareGrantsForMarkupBinding::class.java,
        ActivityTypeGridItemBinding::class.java,
        ActivityWebBinding::class.java,
        AddToCollectionDialogBinding::class.java,
        BackcountryNearbyTrailsPreviewAdventureBinding::class.java,
        BottomSheetRideType2Binding::class.java,
        BottomSheetTrailStatusBannerBinding::class.java,
        BottomSheetTrailStatusListBinding::class.java,
        BottomSheetWeatherForecastBinding::class.java,
        CollectionActionsDialogBinding::class.java,
        DialogMarkupTypeActionsBinding::class.java,
        DialogSharedWithActionsBinding::class.java,
        DialogTextInputBinding::class.java,
    )

    @Test
    fun eachLayoutInflatesThroughItsBinding() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val inflater = LayoutInflater.from(activity)
        val failures = bindings.mapNotNull { binding ->
            val parent = FrameLayout(activity)
            runCatching {
                binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
            }.exceptionOrNull()?.let {
                "${binding.simpleName}: ${(it as? InvocationTargetException)?.targetException ?: it}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
