package com.galrotra.galrotra

import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launchesInTheAppAndShowsTheMainLayout() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.application is ONXApplication)
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        assertTrue(content!!.getChildAt(0) is FrameLayout)
    }
}
