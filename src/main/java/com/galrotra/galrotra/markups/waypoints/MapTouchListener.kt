package com.galrotra.galrotra.markups.waypoints

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * Touch listener that forwards touch events to the map. Any time the user scrolls while this
 * fragment is displayed, the point is updated.
 */
class MapTouchListener(private val fragment: EditWaypointFragment) : View.OnTouchListener {
    private val gestureDetector = GestureDetectorCompat(fragment.requireContext(), object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
            ): Boolean {
           // Recomputes the point on each scroll step. Returning false lets the move still reach
           // the map.
           fragment.updatePoint()
            return false
        }
    })
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val result = gestureDetector.onTouchEvent(event)
        if (event != null) {
            when(event.action) {
                // The down event always reaches the map so the map can track the gesture.
                MotionEvent.ACTION_DOWN -> fragment.mapViewHelper?.dispatchTouchEvent(event)
                else -> if(!result) fragment.mapViewHelper?.dispatchTouchEvent(event)
            }
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true
    }
}
