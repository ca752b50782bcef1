/*
 * Pairs each markup with a map Feature built for the current user, keyed by uuid, so features can
 * be reused across updates and the selected ones handed out for rendering. reset rebuilds the set
 * and reuses features whose markup is unchanged. upsert always builds new features.
 * updateVisibility swaps the markup but keeps its feature.
 */
package com.galrotra.galrotra.content.data.repository.displayedmarkups.impl

import androidx.collection.mutableScatterMapOf
import com.mapbox.geojson.Feature
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder.FeatureFromMarkupJson

class MarkupFeatures(
  viewerRepository: ViewerRepository,
  private val makeMarkupFeature: FeatureFromMarkupJson
) {
  private val markupFeatureCollection = mutableScatterMapOf<String, Pair<Markup, Feature>>()

  /**
   * Read once at construction; every feature is built for this user id.
   */
  private val userId = viewerRepository.getUserId()

  fun count() = markupFeatureCollection.size

  fun reset(markups: List<Markup>) {
    var reusedFeatureCount = 0
    var newFeatureCount = 0

    val markupFeaturePairs = markups.map { markup ->
      val existingMarkupFeature = markupFeatureCollection[markup.uuid]
      // A feature is reused only when the stored markup equals the incoming one; five markups with
      // three unchanged log 3 reused and 2 created.
      val markupFeaturePair = if (existingMarkupFeature != null && existingMarkupFeature.first == markup) {
        ++reusedFeatureCount
        markup.uuid to existingMarkupFeature
      } else {
        ++newFeatureCount
        // When no feature can be built, an empty feature stands in so the markup stays tracked.
        val markupFeature = makeMarkupFeature.makeFeature(userId, markup) ?: makeMarkupFeature.makeEmptyFeature()
        markup.uuid to (markup to markupFeature)
      }

      markupFeaturePair
    }

    // The pairs are built before clearing because the lookups above read the old entries; markups
    // absent from the list are dropped here.
    markupFeatureCollection.clear()
    markupFeatureCollection.putAll(markupFeaturePairs)

    val loggingMessage = "Logging trace metric: feature load complete. Reused $reusedFeatureCount features, created $newFeatureCount new features"

    println(loggingMessage)
  }

  fun upsert(markup: Markup) {
    val markupFeature = makeMarkupFeature.makeFeature(userId, markup) ?: makeMarkupFeature.makeEmptyFeature()

    markupFeatureCollection[markup.uuid] = markup to markupFeature
  }

  fun upsert(addedMarkups: List<Markup>) {
    addedMarkups.forEach { addedMarkup ->
      (makeMarkupFeature.makeFeature(userId, addedMarkup) ?: makeMarkupFeature.makeEmptyFeature()).also { markupFeature ->
        markupFeature.let {
          // A markup whose feature cannot be built is stored with an empty feature.
          markupFeatureCollection[addedMarkup.uuid] = addedMarkup to it
        }
      }
    }
  }

  fun removeMarkups(markups: List<Markup>) {
    markups.forEach { markupToRemove ->
      markupFeatureCollection.remove(markupToRemove.uuid)
    }
  }

  fun removeMarkupsById(markups: List<String>) {
    markups.forEach { markupToRemove ->
      markupFeatureCollection.remove(markupToRemove)
    }
  }

  fun remove(markup: Markup) {
    markupFeatureCollection.remove(markup.uuid)
  }

  /**
   * Builds no features: each markup replaces its stored one but keeps the old feature, or gets an
   * empty feature if none was stored.
   */
  fun updateVisibility(replacementMarkups: List<Markup>) {
    replacementMarkups.forEach { replacementMarkup ->
      val feature = markupFeatureCollection.remove(replacementMarkup.uuid)?.second
        ?: makeMarkupFeature.makeEmptyFeature()
      markupFeatureCollection[replacementMarkup.uuid] = replacementMarkup to feature
    }
  }

  /**
   * Keyed by the Markup object itself and holds only selected markups.
   */
  fun renderFeatures(): Map<Markup, Feature> {
    val returnCollection = mutableMapOf<Markup, Feature>()
    markupFeatureCollection.forEach { _, featurePair ->
      if (featurePair.first.isSelected) {
        returnCollection[featurePair.first] = featurePair.second
      }
    }

    return returnCollection
  }
}
