package com.galrotra.galrotra.spot.ui

import androidx.appcompat.app.AppCompatActivity

import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.spot.SpotViewModel

// Forwards every route opened from the spot card to the activity's trail listener.
internal suspend fun collectOpenRoutes(
    spotViewModel: SpotViewModel,
    activity: AppCompatActivity?,
) {
    // Suspends while openRoute keeps emitting; with a null activity or no listener, each emission
    // is dropped.
    spotViewModel.openRoute.collect { dependencies ->
        activity?.asTrailsInteractionListener()
            ?.zoomAndQueryNearbyTrail(dependencies, FeatureQueryDiscoverOrigin.SPOT_CARD)
    }
}
