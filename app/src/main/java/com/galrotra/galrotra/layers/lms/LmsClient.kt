/*
 * Sets up the layer management service and keeps it in step with feature splits. A one-time
 * initialize reads the splits, schedules the background synchronizer when the service is on,
 * checks the live debug split against its cached value, and then passes each viewer subscription
 * to the repository. reset and the debug-split path both lead to disableLms, which signals
 * listeners, cancels the synchronizer and clears the legacy basemaps flag. The split-based
 * properties ask the split provider again on every read.
 */
package com.galrotra.galrotra.layers.lms

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.map.onyx.layers.OnyxLmsClient
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.layers.lms.sync.LmsSyncWorkManager
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import galrotra.layermanagementservice.LMSConfig
import galrotra.layermanagementservice.LMSRepository
import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.split.LMSSplitProvider
import kotlin.time.Duration.Companion.days

class LmsClient(
    viewerRepository: ViewerRepository,
    override val lmsRepository: LMSRepository,
    stateRepository: StateRepository,
    private val splitSDKProvider: SplitSDKProvider,
    private val preferencesDataSource: PreferencesDataSource,
    private val lmsSyncWorkManager: LmsSyncWorkManager,
    private val lmsSplitProvider: LMSSplitProvider,
    val filterMapper: FilterMapper,
) : OnyxLmsClient {
    /**
     * Set before any suspending work, so a second call made while the first is still suspended
     * also returns early.
     */
    private var hasInitialized = false

    /**
     * Null subscriptions are dropped, and country subdivisions are fetched again for each
     * emission.
     */
    val lmsSubscriptionFlow: Flow<LMSSubscription> = viewerRepository.subscriptionFlow.mapNotNull {
        it?.toLMSSubscription(stateRepository.getCountrySubdivisions())
    }

    override val isUseLayerManagementService: Boolean
        get() = lmsSplitProvider.isUseLayerManagementService

    override val isUsePhase1Plugin: Boolean
        get() = lmsSplitProvider.phase1Enabled

    override val isUsePhase2Plugin: Boolean
        get() = lmsSplitProvider.phase2Enabled

    val androidAutoEnabled: Boolean
        get() = lmsSplitProvider.androidAutoEnabled

    val offlineTilesetsNeedUpdate: StateFlow<Boolean>
        get() = lmsSplitProvider.offlineTilesetsNeedUpdate

    companion object {
        val REQUIRED_HUNT_TILESETS = listOf("hunt-land", "hunt-units")

        private const val LMS_SPLIT_CACHE = "lms_split_cache"
        private const val LEGACY_BASEMAPS_SYNCED = "legacy_basemaps_synced"
        private const val LMS_OFFLINE_MAPS_DIALOG_SHOWN = "lms_offline_map_dialog_shown"
    }

    /**
     * The split provider must be initialized before isUseLayerManagementService is read.
     * observeSubscriptions runs last because initialize only returns once that collection ends.
     */
    suspend fun initialize() {
        if (hasInitialized) return
        hasInitialized = true
        lmsSplitProvider.initialize()
        // Read once, so both checks use the same value even if the split changes partway through.
        val lmsEnabled = isUseLayerManagementService
        if (lmsEnabled) {
            initializeLmsEnabled()
        }
        initPhase2Split()
        if (lmsEnabled) {
            observeSubscriptions()
        }
    }

    private suspend fun initializeLmsEnabled() {
        enqueueLmsSynchronizer(isUsePhase2Plugin)
    }

    /**
     * The cache is read before it is overwritten, so it still holds the previous run's value. For
     * example, live true enqueues the synchronizer with a delay. Live false with cache true turns
     * off phase 2 and then the whole service. Live false with cache false only turns off phase 2.
     */
    private suspend fun initPhase2Split() {
        val fromMemory = splitSDKProvider.fetchIsLayerManagementDebugEnabled()
        // A missing preference counts as false.
        val fromCache = preferencesDataSource.fetchBooleanPreference(LMS_SPLIT_CACHE).first() ?: false

        // cache the memory value
        preferencesDataSource.editBooleanPreference(LMS_SPLIT_CACHE, fromMemory)
        // always check the memory first
        if (fromMemory) {
            enqueueLmsSynchronizer(true)
        } else {
            // if the memory value is false, disable the phase 2 split
            disablePhase2Split()
            if (fromCache) {
                disableLms()
            }
        }
    }

    /**
     * The flag is written only after configureBasemaps returns, so if that call throws, the flag
     * keeps its old value.
     */
    suspend fun syncLegacyBasemaps(lmsConfig: LMSConfig) {
        if (!isUseLayerManagementService) return
        lmsRepository.configureBasemaps(lmsConfig)
        preferencesDataSource.editBooleanPreference(
            LEGACY_BASEMAPS_SYNCED,
            true
        )
    }

    private fun enqueueLmsSynchronizer(delay: Boolean) {
        lmsSyncWorkManager.enqueueLmsSynchronizer(delay)
    }

    private suspend fun observeSubscriptions() {
        lmsSubscriptionFlow.collect { lmsSubscription ->
            lmsRepository.updateUserSubscription(lmsSubscription)
        }
    }

    /**
     * The repository is reset only when the service is on, but the disable steps always run.
     */
    suspend fun reset() {
        if (isUseLayerManagementService) {
            lmsRepository.reset()
        }
        disablePhase2Split()
        disableLms()
    }

    private fun disablePhase2Split() {
        lmsSplitProvider.disablePhase2()
    }

    /**
     * With no replay, collectors that subscribe after an emit never see it, and emit suspends
     * until current subscribers take the value.
     */
    private val _disableLms = MutableSharedFlow<Unit>()
    val disableLms: SharedFlow<Unit> = _disableLms.asSharedFlow()
    private suspend fun disableLms() {
        _disableLms.emit(Unit)
        lmsSyncWorkManager.cancelLmsSynchronizer()
        preferencesDataSource.editBooleanPreference(
            LEGACY_BASEMAPS_SYNCED,
            false
        )
    }

    suspend fun refreshTilesetCheck() {
        lmsSplitProvider.refreshTilesetCheck()
    }

    /**
     * A missing timestamp becomes 0, the epoch, so the first check shows the dialog. The new time
     * is saved before dialogBlock runs.
     */
    suspend fun maybeShowOfflineMapsUpdateDialog(dialogBlock: () -> Unit) {
        if (!offlineTilesetsNeedUpdate.value) {
            return
        }
        val showDelay = 14.days

        val lastShown = preferencesDataSource.fetchLongPreference(LMS_OFFLINE_MAPS_DIALOG_SHOWN)
            .firstOrNull()
            ?: 0L

        val lastShownInstant = Instant.fromEpochMilliseconds(lastShown)
        val now = Clock.System.now()

        val diff = now - lastShownInstant
        // Only whole days are compared, so 13 days and 23 hours counts as 13 and the dialog is not
        // shown.
        if (diff.inWholeDays >= showDelay.inWholeDays) {
            preferencesDataSource.editLongPreference(
                LMS_OFFLINE_MAPS_DIALOG_SHOWN,
                now.toEpochMilliseconds()
            )
            dialogBlock()
        }
    }

}
