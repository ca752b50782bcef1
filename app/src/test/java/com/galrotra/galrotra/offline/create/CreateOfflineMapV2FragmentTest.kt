package com.galrotra.galrotra.offline.create

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.map.nomap.NoMapRuntimePluginManager
import com.galrotra.map.HiltActivityContext
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.testMapViewBindings
import com.galrotra.testing.IdentityFixture
import galrotra.hunt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The create offline map screen, opened over the map as the program opens it: the area is drawn
 * in draw mode, which ends with the drawing; reset clears it; touches outside draw mode go to the
 * map; leaving the screen tells the host. The map is the one the main activity's map repository
 * holds (the no-map view here), from which the drawn area takes its points.
 */
@RunWith(RobolectricTestRunner::class)
class CreateOfflineMapV2FragmentTest {
    class Host : AppCompatActivity(), CreateOfflineMapV2Fragment.OnCreateOfflineMapV2FragmentInteractionListener {
        val closed = mutableListOf<Boolean>()
        override fun onCloseCreateOfflineMap(entered: Boolean) { closed += entered }
    }

    private fun touch(canvas: OfflineMapDrawingCanvas, action: Int, x: Float, y: Float): Boolean =
        canvas.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

    @Test
    fun drawsTheAreaInDrawModeResetsItAndTellsTheHostOnLeaving() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val identity = IdentityFixture(host)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        Robolectric.buildActivity(MainActivity::class.java).setup().get().mapRepository.map =
            NoMapView(HiltActivityContext(host, testMapViewBindings(host, identity, scope, NoMapRuntimePluginManager())))
        val fragment = CreateOfflineMapV2Fragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        val canvas = view.findViewById<OfflineMapDrawingCanvas>(R.id.fragment_create_offline_map_v2_canvas)
        assertTrue(view.findViewById<RecyclerView>(R.id.fragment_create_offline_map_recyclerview).adapter!!.itemCount > 0)

        // Outside draw mode the map takes the touches.
        assertFalse(touch(canvas, MotionEvent.ACTION_DOWN, 10f, 10f))

        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_create_offline_map_v2_edit))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(touch(canvas, MotionEvent.ACTION_DOWN, 100f, 100f))
        touch(canvas, MotionEvent.ACTION_MOVE, 400f, 100f)
        touch(canvas, MotionEvent.ACTION_MOVE, 400f, 400f)
        touch(canvas, MotionEvent.ACTION_UP, 100f, 400f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, canvas.simplifiedPoints!!.size)
        // The drawing ends draw mode.
        assertFalse(touch(canvas, MotionEvent.ACTION_DOWN, 10f, 10f))

        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_create_offline_map_v2_reset))
        assertNull(canvas.simplifiedPoints)

        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(listOf(false), host.closed)
        identity.close()
        scope.cancel()
    }
}
