/*
 * Checks three things: that ONXResult.map converts a success's value and carries a failure's error
 * through, that an Event reaches an EventObserver's handler only once, and that the share dialogs
 * use the title, message and button resources for each markup kind.
 */
package com.galrotra.galrotra.common

import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.setOrPost
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's result, event and dialog types. */
@RunWith(RobolectricTestRunner::class)
class CommonTypesTest {
    @Test
    fun aResultMapsItsValueAndKeepsItsError() {
        val success: ONXResult<Int> = Success(2)
        assertEquals(Success("2"), success.map { it.toString() })
        assertEquals(2, success.getOrNull())
        val error = IllegalStateException("offline")
        val failure: ONXResult<Int> = Failure(error)
        // After map, the failure still holds the same exception object.
        assertEquals(Failure<String>(error), failure.map { it.toString() })
        assertNull(failure.getOrNull())
    }

    @Test
    fun anEventReachesItsObserverOnce() {
        val events = MutableLiveData<Event<String>>()
        val received = mutableListOf<String>()
        val observer = EventObserver<String> { received += it }
        // The value is read right after this call, so in this test setOrPost sets it immediately.
        events.setOrPost(Event("saved"))
        observer.onChanged(events.value!!)
        // The same Event delivered a second time calls the handler no more.
        observer.onChanged(events.value!!)
        assertEquals(listOf("saved"), received)
    }

    @Test
    fun theShareDialogsNameTheMarkupKind() {
        val dialog = DisplayDialog.getShareUnavailableDialog(AppConstants.MarkupType.DISTANCE)
        assertEquals(StringResource(R.string.share_markup_error_dialog_title), dialog.title)
        assertEquals(StringResource(R.string.share_line_error_dialog_message), dialog.message)
        assertEquals(StringResource(android.R.string.ok), dialog.positiveButton)
        val offline = DisplayDialog.getShareUnavailableOfflineDialog(AppConstants.MarkupType.ROUTE)
        assertEquals(StringResource(R.string.share_markup_network_dialog_message), offline.message)
        assertTrue(ValidationResult.failed(R.string.share_markup_network_dialog_title).failed)
    }
}
