package com.galrotra.galrotra.basemaps.v2.domain.recentImagery

import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.split.SplitSDKProvider

/**
 * Use case for updating recent imagery layer visibility state
 */
class UpdateRecentImageryLayerVisibilityUseCase(
    private val mapRepository: MapRepository,
    private val splitSdkProvider: SplitSDKProvider
) {
    /**
     * Updates recent imagery visibility and optionally saves the preference
     * Note: Even if preference is saved as ON, the layer will NOT be displayed if the feature flag is OFF
     *
     * @param isVisible Whether the layer should be visible
     * @param shouldSave Whether to persist this state to user preferences
     * @return RecentImageryLayerVisibilityToggleResult indicating the result of the operation
     */
    suspend operator fun invoke(isVisible: Boolean, shouldSave: Boolean) : RecentImageryLayerVisibilityToggleResult {
        // The flag is read on every call, so the applied visibility follows the current flag value
        // while the saved preference keeps the user's own choice.
        val isRecentImageryEnabled = splitSdkProvider.fetchIsRecentImageryEnabled()
        // Update repository state (only show layer if both conditions are met: user preference AND feature flag)
        mapRepository.setRecentImageryVisibility(isVisible && isRecentImageryEnabled)

        // Save preference if requested
        return if (shouldSave) {
            // Saves isVisible itself, not the flag-gated value, so a later call made while the
            // flag is on can show the layer the user chose.
            mapRepository.saveRecentImageryPreference(isVisible)
            RecentImageryLayerVisibilityToggleResult.SuccessWithStateChange
        } else RecentImageryLayerVisibilityToggleResult.SuccessNoStateChange
    }

    /**
     * SuccessNoStateChange is returned whenever shouldSave is false, even though the visibility
     * was still applied above.
     */
    sealed class RecentImageryLayerVisibilityToggleResult {
        object SuccessWithStateChange : RecentImageryLayerVisibilityToggleResult()
        object SuccessNoStateChange : RecentImageryLayerVisibilityToggleResult()
    }
}
