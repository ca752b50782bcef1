package com.galrotra.testing

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** Moves a finger over the view through [points] (its own pixels): down at the first, moves, up at the last. */
fun View.drag(points: List<PointF>) {
    val downTime = SystemClock.uptimeMillis()
    points.forEachIndexed { index, point ->
        val action = when (index) {
            0 -> MotionEvent.ACTION_DOWN
            points.lastIndex -> MotionEvent.ACTION_UP
            else -> MotionEvent.ACTION_MOVE
        }
        MotionEvent.obtain(downTime, downTime + index * 16L, action, point.x, point.y, 0).also { dispatchTouchEvent(it) }.recycle()
    }
}
