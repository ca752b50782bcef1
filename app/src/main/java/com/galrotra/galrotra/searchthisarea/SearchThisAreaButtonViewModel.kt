/*
 * Exposes the shared service's button visibility and forwards requests to it, holding no state of
 * its own.
 */
package com.galrotra.galrotra.searchthisarea

import androidx.lifecycle.ViewModel

internal class SearchThisAreaButtonViewModel(
    private val searchThisAreaService: SearchThisAreaButtonService,
) : ViewModel() {
    val staVisible = searchThisAreaService.staVisible

    fun searchThisAreaRequested() = searchThisAreaService.searchThisAreaRequested()
}
