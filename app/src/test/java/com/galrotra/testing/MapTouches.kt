package com.galrotra.testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Touches the map view where it shows the place at [latitude], [longitude], as a finger would:
 * down and up at that pixel, held past the long press timeout when [hold]; then idles the main
 * looper.
 */
fun MapView.touch(latitude: Double, longitude: Double, hold: Boolean = false) {
    val pixel = mapboxMap.pixelForCoordinate(Point.fromLngLat(longitude, latitude))
    val down = SystemClock.uptimeMillis()
    fun send(action: Int) =
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pixel.x.toFloat(), pixel.y.toFloat(), 0).also {
            dispatchTouchEvent(it)
            it.recycle()
        }
    send(MotionEvent.ACTION_DOWN)
    if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
    send(MotionEvent.ACTION_UP)
    shadowOf(Looper.getMainLooper()).idle()
}
