package galrotra.layermanagementservice.split

import kotlinx.coroutines.flow.StateFlow

/**
 * Which layer management paths are on: the service itself, its phase 1 and phase 2 plugins, its
 * Android Auto support; read after [initialize].
 */
interface LMSSplitProvider {
    val isUseLayerManagementService: Boolean
    val phase1Enabled: Boolean
    val phase2Enabled: Boolean
    val androidAutoEnabled: Boolean

    /** Whether offline maps lack tilesets that phase 2 needs. */
    val offlineTilesetsNeedUpdate: StateFlow<Boolean>

    suspend fun initialize()

    /** Switches back to phase 1. */
    fun disablePhase2()

    /** Checks the offline maps' tilesets again. */
    suspend fun refreshTilesetCheck()
}
