/*
 * Checks that a shared line, saved to the database and announced through SharedMarkupsRepository,
 * is loaded back by ViewSharedMarkupViewModel as a Line. It also checks that an id with no stored
 * markup, or no id at all, loads as null. Each LiveData is read through awaitValue, which pumps
 * the main looper until a value is set.
 */
package com.galrotra.galrotra.markups.sharing

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.ViewSharedMarkupViewModel
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.sketch.MapboxLinePointDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewSharedMarkupTest {
    private val store = ViewModelStore()

    /**
     * Subscribes an empty observer so the LiveData becomes active and starts loading. It then
     * idles the main looper every 5 ms until any value, null included, has been set; after 30
     * seconds check throws IllegalStateException.
     */
    private fun <T> LiveData<T>.awaitValue(): T? {
        val deadline = System.currentTimeMillis() + 30_000
        observeForever { }
        while (!isInitialized) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value
    }

    /**
     * Keys each ViewModel by its uuid, or by "none" for null, so every id gets its own instance
     * from the shared store; under one key the store would hand back the first instance and ignore
     * the new factory.
     */
    private fun viewModel(uuid: String?) =
        ViewModelProvider(store, ViewSharedMarkupViewModel.Factory(uuid))[uuid ?: "none", ViewSharedMarkupViewModel::class.java]

    @Test
    fun aReceivedMarkupIsShownAsItsKindAndOneThatIsGoneAsNothing() {
        val line = LineManager.start("sender-1").apply {
            setGeoJson(listOf(ONXPoint(45.0, -111.0), ONXPoint(45.1, -111.1)).map { MapboxLinePointDefinition(it) })
            hasBeenShared = true
            saveDB()
        }
        LineManager.stop()
        SharedMarkupsRepository.setReceivedSharedMarkup(SharedMarkupsRepository.ReceivedSharedMarkup("share-1", line))
        assertEquals("share-1", SharedMarkupsRepository.receivedSharedMarkup.awaitValue()!!.shareID)

        val shown = viewModel(line.uuid).sharedMarkup.awaitValue()
        assertTrue(shown is Line)
        assertEquals(line.name, shown!!.name)
        assertTrue(shown.hasBeenShared)

        line.deleteDB()
        assertNull(viewModel("${line.uuid}-gone").sharedMarkup.awaitValue())
        assertNull(viewModel(null).sharedMarkup.awaitValue())
    }
}
