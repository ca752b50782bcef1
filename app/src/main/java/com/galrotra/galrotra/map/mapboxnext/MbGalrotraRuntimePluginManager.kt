package com.galrotra.galrotra.map.mapboxnext

import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLayerPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbMountainProjectPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbTrailheadPlugin
import com.galrotra.map.OnxMap
import com.galrotra.map.RuntimePluginManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The Mapbox view's runtime plugins: the legacy layer plugin (its layer folds, the 3D terrain the
 * basemaps read, the layers location sharing and the search results draw under), and the
 * trailhead and Mountain Project plugins, which the map repository hands to the cards.
 */
class MbGalrotraRuntimePluginManager(
    private val lmsClient: LmsClient,
    private val richContentRepository: RichContentRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : RuntimePluginManager {
    override fun addPlugins(map: OnxMap) {
        check(map is ONXMapboxView) { "map was not ONXMapboxView" }
        map.registerMapPlugin(MbLayerPlugin(map, lmsClient))
        map.registerMapPlugin(MbTrailheadPlugin(map, richContentRepository, mainDispatcher, defaultDispatcher, ioDispatcher))
        map.registerMapPlugin(MbMountainProjectPlugin(map, mainDispatcher))
    }
}
