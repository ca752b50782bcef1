/*
 * Picks a geometry strategy from a feature flag, then passes the callback both the trace key for
 * that strategy and the matching builder from the factory. Both are derived from the same strategy
 * value, so the trace name always matches the builder handed over.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.performance.api.TraceName
import com.galrotra.galrotra.split.SplitSDKProvider

class FeatureBuilderStrategy(
    private val featureBuilderFactory: FeatureBuilderFactory,
    private val splitSDKProvider: SplitSDKProvider
){
    suspend fun featureFromMarkup(buildFeatures:suspend (String, FeatureFromMarkup?)-> Unit) {
        val strategy = strategySelector()
        val s = strategyTraceName(strategy)
        val markup = featureBuilderFactory(strategy)
        buildFeatures(s, markup)
    }

    /**
     * With the flag on this returns GeoJson. Otherwise it returns Default, for which the factory
     * gives null, so the callback gets a null builder with the plain trace key.
     */
    private suspend fun strategySelector() =
        if (splitSDKProvider.masteryFeatureRefactor()) {
            GeometryStrategy.GeoJson
        } else {
            GeometryStrategy.Default
        }

    private fun strategyTraceName(strategy: GeometryStrategy) =  when (strategy) {
        GeometryStrategy.Default -> TraceName.BuildAndSubmitMarkupFeatureCollection
        GeometryStrategy.GeoJson -> TraceName.BuildAndSubmitMarkupFeatureCollectionGeoJson
        GeometryStrategy.Wkb -> TraceName.BuildAndSubmitMarkupFeatureCollectionWkb
        GeometryStrategy.Json -> TraceName.BuildAndSubmitMarkupFeatureCollectionJson
    }.key
}
