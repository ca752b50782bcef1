/*
 * Answers a map tap with the search result under it, but only after a readiness signal completes.
 * It swaps in a fresh signal each time the results layer is cleared. The layer and the geometry
 * engine are fetched lazily from the map view.
 */
package com.galrotra.galrotra.search.mapgeneric

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.featurequery.richcontent.richcontent.SearchResultFeatureQuery
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.timber.d

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

import timber.log.Timber

class MbSearchResultsSketcherPlugin(
    private val mapView: ONXMapboxView
) : SearchResultsSketcherPlugin {

    private val searchResultsSketcher by lazy { mapView.searchResultsLayer }
    private val geometryEngine by lazy { mapView.geometryEnginePlugin }
    private val initializeLayerMutex = Mutex()
    private var layerInitialized = CompletableDeferred<Unit>()

    override suspend fun onSingleTap(
        x: Float,
        y: Float
    ): SearchResultFeatureQuery? {
        return try {
            // Reads whichever signal is current and suspends on it. If clearLayer cancels that
            // signal meanwhile, await throws CancellationException.
            layerInitialized.await()

            searchResultsSketcher.resultPick(geometryEngine.toONXPointFromTapXY(x, y))
                .also {
                    d(
                        "SafeLayer ${MbSearchResultsSketcherPlugin::class.simpleName}" +
                                " onSingleTap()"
                    )
                }
        } catch (ce: Throwable) {
            CoroutineUtils.rethrowIfCancelled(ce)
            // A throwable that the check above does not rethrow is logged and becomes a null
            // result.
            Timber.e(ce)
            null
        }
    }

    override fun clearLayer() {
        // Cancelling before replacing releases taps still waiting on the old signal, which would
        // otherwise stay suspended.
        layerInitialized.cancel()
        searchResultsSketcher.clearLayer()
        layerInitialized = CompletableDeferred()
        d("SafeLayer ${MbSearchResultsSketcherPlugin::class.simpleName} clearLayer()")
    }
}
