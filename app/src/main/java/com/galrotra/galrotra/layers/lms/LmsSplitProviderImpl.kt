/*
 * Decides whether the layer management service runs in phase 1 or phase 2, and whether Android
 * Auto and offline tileset warnings apply, for the current vertical. The flags are plain cached
 * fields, so initialize must run before any getter gives a real answer. initialize reads a cached
 * preference and employee settings. If phase 2 is on, it checks the offline maps for missing
 * required hunt tilesets and turns phase 2 off for the session if any are missing. For the hunt
 * vertical, isUseLayerManagementService ORs two complementary flags, so it returns true.
 */
package com.galrotra.galrotra.layers.lms

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import galrotra.layermanagementservice.split.LMSSplitProvider

class LmsSplitProviderImpl(
    private val employeeSettings: EmployeeSettings,
    private val preferencesDataSource: PreferencesDataSource,
    private val offlineMapRepository: OfflineMapRepository,
) : LMSSplitProvider {

    // Vertical dependent
    override val isUseLayerManagementService: Boolean
        get() = handleVerticalSpecificBehavior(
            onHunt = { isPhase1Enabled || phase2Enabled },
            onOffroad = { isPhase1Enabled },
            onBackcountry = { isPhase1Enabled },
            onOutdoors = { isPhase1Enabled },
        )

    // Vertical dependent
    override val phase1Enabled: Boolean
        get() = handleVerticalSpecificBehavior(
            onHunt = { isPhase1Enabled },
            onOffroad = { isPhase1Enabled },
            onBackcountry = { isPhase1Enabled },
            onOutdoors = { isPhase1Enabled },
        )

    // Vertical dependent
    override val phase2Enabled: Boolean
        get() = handleVerticalSpecificBehavior(
            onHunt = { isPhase2Enabled },
            onOffroad = { isPhase2Enabled },
            onBackcountry = { isPhase2Enabled },
            onOutdoors = { isPhase2Enabled },
        )

    // Also vertical dependent
    @Suppress("VariableNaming")
    override val androidAutoEnabled: Boolean
        get() = handleVerticalSpecificBehavior(
            onHunt = { isAndroidAutoEnabled },
            onOffroad = { false },
            onBackcountry = { false },
            onOutdoors = { false },
        )
    /**
     * Read from employee settings in initialize, and only takes effect together with phase 2.
     */
    private var isAndroidAutoEmployeeEnabled: Boolean = false

    /**
     * Loaded from the "lms_split_cache" preference; disablePhase2 resets both phase 2 sources.
     */
    private var isPhase2SplitEnabled: Boolean = false
    private var isPhase2EmployeeEnabled: Boolean = false

    /**
     * Only hunt exposes the shared, updatable flow; other verticals get a new flow fixed at false
     * on each read.
     */
    override val offlineTilesetsNeedUpdate: StateFlow<Boolean>
        get() = handleVerticalSpecificBehavior(
            onHunt = { doOfflineTilesetsNeedUpdate },
            onOffroad = { MutableStateFlow(false).asStateFlow() },
            onBackcountry = { MutableStateFlow(false).asStateFlow() },
            onOutdoors = { MutableStateFlow(false).asStateFlow() },
        )

    private val isPhase2Enabled: Boolean
        get() = isPhase2SplitEnabled || isPhase2EmployeeEnabled

    /**
     * Complement of phase 2, so exactly one of the two phases is on at any time.
     */
    private val isPhase1Enabled: Boolean
        get() = !isPhase2Enabled

    /**
     * Example: split cache true and employee Android Auto true gives true; after disablePhase2 it
     * gives false, although the employee flag keeps its value.
     */
    private val isAndroidAutoEnabled: Boolean
        get() = isPhase2Enabled && isAndroidAutoEmployeeEnabled

    override suspend fun initialize() {
        initializeCachedValues()
    }

    override fun disablePhase2() {
        isPhase2SplitEnabled = false
        isPhase2EmployeeEnabled = false
    }

    /**
     * Starts at false, so before the first check no update is reported.
     */
    private var doOfflineTilesetsNeedUpdate: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private suspend fun initializeCachedValues() {
        // A null or absent preference value counts as false because of the == true comparison.
        isPhase2SplitEnabled = preferencesDataSource.fetchBooleanPreference("lms_split_cache").first() == true
        // blockingGet holds the coroutine's thread until the setting is delivered.
        isPhase2EmployeeEnabled = employeeSettings.isUseLayerManagementService().blockingGet()

        isAndroidAutoEmployeeEnabled = employeeSettings.isLmsAndroidAutoEnabled().blockingGet()

        // The tileset check is skipped when phase 2 is off, and the flow keeps its previous value.
        if (!isPhase2Enabled) return

        checkMissingTilesets()

        // A missing tileset drops the session back to phase 1, while the flow stays true for
        // observers.
        if (doOfflineTilesetsNeedUpdate.value) {
            disablePhase2()
        }
    }

    private suspend fun checkMissingTilesets() {
        val tilesetsMissing = offlineMapRepository.fetchOfflineMapsMissingTilesets(
            LmsClient.REQUIRED_HUNT_TILESETS
        )
        // Emits true when at least one offline map lacks a required tileset.
        doOfflineTilesetsNeedUpdate.emit(tilesetsMissing.isNotEmpty())
    }

    /**
     * Re-runs the check without touching the phase flags, so the flow can become true while phase
     * 2 stays on.
     */
    override suspend fun refreshTilesetCheck() = checkMissingTilesets()
}
