package com.galrotra.galrotra.basemaps.v2.domain.winterAerial

import com.galrotra.galrotra.map.MapRepository

class UpdateWinterAerialImageryLayerVisibilityUseCase(
    private val mapRepository: MapRepository
) {
    /**
     * Updates winter aerial imagery visibility and optionally saves the preference
     *
     * @param isVisible Whether the layer should be visible
     * @param shouldSave Whether to persist this state to user preferences
     */
    operator fun invoke(isVisible: Boolean, shouldSave: Boolean) {
        // Update repository state
        mapRepository.setWinterAerialImageryLayerActive(isVisible)

        // Save preference if requested
        if (shouldSave) {
            // No feature flag gates this, so the saved value always equals the value just applied.
            mapRepository.saveWinterAerialImageryPreference(isVisible)
        }
    }

}
