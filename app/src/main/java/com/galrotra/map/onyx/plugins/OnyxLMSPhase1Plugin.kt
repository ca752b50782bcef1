package com.galrotra.map.onyx.plugins

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.onyx.layers.OnyxLmsClient
import galrotra.layermanagementservice.domain.UserLayer
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The user's layers on the Onyx map. Beyond the elevation source that its base adds, each call
 * only goes through OnyxStub, as the Onyx legacy layer plugin does; terrain is always flat.
 */
internal class OnyxLMSPhase1Plugin(
    mapView: OnxOnyxView,
    private val lmsClient: OnyxLmsClient,
    private val connectivityUtils: ConnectivityUtils,
    private val mainDispatcher: CoroutineDispatcher,
) : BaseOnyxLayerPlugin<List<UserLayer>>(mapView) {
    override fun loadLayers(callback: (() -> Unit)?) = OnyxStub()

    override fun addOrUpdateLayersFrom(layers: List<UserLayer>) = OnyxStub()

    override fun removeLayersFrom(layers: List<UserLayer>) = OnyxStub()

    override fun updateCompassOffset(offset: Int) = OnyxStub(false)

    override fun setTerrainExaggeration(exaggerationValue: Float) = OnyxStub(false)

    override fun set3dTerrain(enabled: Boolean, animate: Boolean) = OnyxStub()

    override val isTerrain3d: Boolean
        get() {
            OnyxStub()
            return false
        }
}
