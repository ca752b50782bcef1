/*
 * Lays out a ClearableEditText 400 px wide and checks that the end compound drawable appears once
 * the field has text. A tap on that drawable clears the field and removes the drawable again,
 * while a tap on the text leaves both alone.
 */
package com.galrotra.galrotra.customviews.clearableedittext

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClearableEditTextTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Sends DOWN then UP with the same timestamp at y = 10, inside the 60 px height, so the pair
     * reads as a single tap at x.
     */
    private fun tap(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 10f, 0))
    }

    @Test
    fun theClearButtonShowsWithTextAndATapOnItEmptiesTheField() {
        val field = ClearableEditText(activity)
        // The explicit layout gives the field a width, so x = 395 falls at the end edge where the
        // clear drawable sits; index 2 of compoundDrawablesRelative is the end drawable.
        field.layout(0, 0, 400, 60)
        assertNull(field.compoundDrawablesRelative[2])

        field.append("Elk camp")
        assertNotNull(field.compoundDrawablesRelative[2])

        // A tap on the text keeps it; a tap on the button at the end clears it.
        tap(field, 20f)
        assertEquals("Elk camp", field.text.toString())
        tap(field, 395f)
        assertEquals("", field.text.toString())
        assertNull(field.compoundDrawablesRelative[2])
    }
}
