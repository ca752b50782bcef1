/*
 * Drives SearchThisAreaButtonService through its view model. showSTA must make staVisible true,
 * and searchThisAreaRequested must both emit on staRequested and hide the button again.
 */
package com.galrotra.galrotra.searchthisarea

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchThisAreaButtonViewModelTest {

    @Test
    fun theButtonShowsAndATapRequestsTheSearchAndHidesIt() = runBlocking {
        val service = SearchThisAreaButtonService(this)
        val viewModel = SearchThisAreaButtonViewModel(service)
        assertFalse(viewModel.staVisible.value)

        service.showSTA(true).join()
        assertTrue(viewModel.staVisible.value)

        // Started undispatched, so collection of staRequested is already under way before the tap;
        // the timeout fails the test instead of hanging it if nothing arrives.
        val request = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
            withTimeout(30_000) { service.staRequested.first() }
        }
        viewModel.searchThisAreaRequested().join()

        assertEquals(Unit, request.await())
        assertFalse(viewModel.staVisible.value)
    }
}
