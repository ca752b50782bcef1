/*
 * Reacts to each emitted selection flag: a true flag posts the 3D maps banner, and any other value
 * opens the basemap selection card.
 */
package com.galrotra.galrotra.milestones

import com.galrotra.galrotra.milestones.domain.TaskType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class MilestoneChecklistFragmentTaskSelectedCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: MilestoneChecklistFragment
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Every emission must be a non-null Boolean, because this cast throws on null or on any
        // other type.
        val isMaps3DTaskSelected = value as Boolean

        if (isMaps3DTaskSelected) {
            fragment.postMessageBanner(TaskType.MAPS_3D)
        } else {
            // The 3D flag is the terrain state read at the moment of emission.
            fragment.basemapViewModel.showBasemapSelectionCard(
                show = true,
                is3d = fragment.mapViewModel.terrain3d.value
            )
        }
    }
}
