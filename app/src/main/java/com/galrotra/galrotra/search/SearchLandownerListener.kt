/*
 * Receives a landowner search's outcome: an error code or result items.
 */
package com.galrotra.galrotra.search

interface SearchLandownerListener {
    fun onSearchFailed(errorCode: Int)

    fun onSearchSuccess(results: List<SearchItem>)
}
