/*
 * Drives a real ContentAdapter inside a RecyclerView under Robolectric and checks what its
 * callbacks report and what the markup store keeps. Two waypoints are saved first. The adapter is
 * then given a count row, an expanded waypoint header and both markups. After that, taps on a row,
 * its checkbox, the header's checkbox and the header itself are made in turn. Every callback
 * appends to the shared `reported` list, so the order of the taps fixes the expected list. Row
 * reads go through `names()`, which lays the list out and idles the main looper, and
 * `untilOnMainLooper` polls it until the rows settle.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.adapterdelegatepattern.markup.ContentRecyclerViewMarkup
import com.galrotra.galrotra.content.adapterdelegatepattern.multiselect.ContentRecyclerViewSelectAndFilterCountItem
import com.galrotra.galrotra.content.adapterdelegatepattern.typeheader.ContentRecyclerViewTypeHeader
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MarkupRepository_Factory
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.constants.MarkupType
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R
import io.reactivex.Single
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My Content's list adapter: a type's section collapses and expands, a markup is opened with a tap,
 * and a section or a single markup is shown on or hidden from the map, kept in the store.
 */
@RunWith(RobolectricTestRunner::class)
class ContentAdapterTest {
    /**
     * The same application context backs the preferences, the repositories and the list, so all of
     * them share one set of shared preferences.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This uuid is written into the viewer preferences below and is also the viewer given to each
     * markup item.
     */
    private val viewer = Viewer("viewer-1")
    private val preferences = PreferencesDatasource(app)
    /**
     * Lazy, so the store is built only on first use, when the adapter is constructed, after both
     * waypoints are saved. The viewer's uuid is committed under ViewerRepository's own preference
     * name and key before the repository is created; commit() writes it at once.
     */
    private val markupRepository by lazy {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_UUID, viewer.uuid).commit()
        // One ViewerRepository is shared by the employee settings and the split provider below.
        val viewers = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
        // Built through the factory with a real DatabaseManager and an XGPS API over a plain
        // OkHttpClient.
        MarkupRepository_Factory.newInstance(
            DatabaseManager(), XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), AppWaypointIcons(), preferences,
            SplitSDKProvider(app, EmployeeSettings(preferences, viewers), viewers),
        )
    }
    /**
     * Callbacks append here, and the assertions compare the whole list, so both the wording and
     * the order count.
     */
    private val reported = mutableListOf<String>()

    /**
     * Each waypoint gets the same fixed point and is saved with saveDB() before the adapter sees
     * it. The later checks read the stored model back by its uuid.
     */
    private fun waypoint(name: String) = Waypoint(MarkupModel.create()).apply {
        setPointFromLatitudeAndLongitude(45.0, -111.0)
        this.name = name
        saveDB()
    }

    /**
     * Rows without a name view, such as the count row and the type header, give null here and are
     * dropped. Only children attached after this layout are counted.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The rows' boxes are set once the multi-select flag arrives on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.content_v2_markup_item_name)?.text?.toString()
        }
    }

    /**
     * Returns the first attached row whose name text equals `name`. It throws if no such row is on
     * screen, for example while the section is collapsed.
     */
    private fun row(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.content_v2_markup_item_name)?.text == name }

    /**
     * Finds the type header as the first attached child that holds the header root view.
     */
    private fun header(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<android.view.View>(R.id.content_v2_type_header_root) != null }

    @Test
    fun aSectionCollapsesAMarkupOpensAndBothAreShownOrHiddenOnTheMap() {
        val camp = waypoint("Camp")
        val blind = waypoint("Blind")
        // The Single gives false, so multi-select is off and the checkboxes mean on the map. Only
        // three callbacks record anything: one markup on or off the map, a markup opened, and a
        // list of markups on or off the map. The rest are no-ops. Reading `markupRepository` here
        // triggers its lazy set-up.
        val adapter = ContentAdapter(
            Single.just(false),
            {}, { markup, on -> reported += "${markup.name} on map $on" }, { reported += "open ${it.name}" },
            {}, {}, { _, _ -> }, { _, _ -> }, { _, _ -> },
            { markups: List<Markup>, on -> reported += "${markups.map { it.name }} on map $on" },
            {}, markupRepository,
        )
        // With no item animator, rows removed by a collapse are detached at once. Otherwise they
        // would stay as children while they animate out, and `names()` would still count them.
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); itemAnimator = null; this.adapter = adapter }
        // The separators added here are exercised by the draw call after the rows appear.
        list.addItemDecoration(ContentHeaderItemDecoration(1, Color.GRAY))
        list.addItemDecoration(ContentMarkupItemDecoration(1, 16, Color.GRAY))
        FrameLayout(app).addView(list)
        // The count row says 2 of 2 shown with none selected. The header is an expanded waypoint
        // section of 2. Both markups start on the map, which is why unchecking Camp reports `on
        // map false`.
        adapter.setItems(
            listOf(
                ContentRecyclerViewSelectAndFilterCountItem(false, 2, 2, 0),
                ContentRecyclerViewTypeHeader(MarkupType.WAYPOINT, true, true, false, false, 2),
                ContentRecyclerViewMarkup(viewer, camp, true, false, false),
                ContentRecyclerViewMarkup(viewer, blind, true, false, false),
            )
        )
        // Waits until both markups are laid out, in item order.
        untilOnMainLooper { names(list) == listOf("Camp", "Blind") }
        // The separators are drawn between the rows, the first row having none above it.
        list.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))

        // A tap on the row's root opens the markup. The checkbox then turns Camp off the map, and
        // the wait holds until the stored model's isSelected is false.
        row(list, "Camp").findViewById<android.view.View>(R.id.content_v2_markup_item_root).performClick()
        row(list, "Camp").findViewById<CheckBox>(R.id.content_v2_markup_item_checkbox).performClick()
        untilOnMainLooper { MarkupModel.getMarkupModelForUUID(camp.uuid)?.isSelected == false }
        // The open is reported before the map change, in tap order.
        assertEquals(listOf("open Camp", "Camp on map false"), reported)

        // The section's box hides the markups still shown, and only those.
        header(list).findViewById<CheckBox>(R.id.content_v2_type_header_checkbox).performClick()
        // The header's checkbox yields exactly one more report.
        untilOnMainLooper { reported.size == 3 }
        // Camp is already off the map, so only Blind is listed.
        assertEquals("[Blind] on map false", reported.last())
        // The change is kept in the store, not only reported.
        assertFalse(MarkupModel.getMarkupModelForUUID(blind.uuid)!!.isSelected)

        // Collapsing the section hides its markups; expanding shows them again.
        header(list).performClick()
        // After a collapse, no markup rows remain, but the header stays, so it can be tapped again
        // below.
        untilOnMainLooper { names(list).isEmpty() }
        header(list).performClick()
        // Expanding brings back both markups in their original order.
        untilOnMainLooper { names(list) == listOf("Camp", "Blind") }
    }
}
