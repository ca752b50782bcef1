/*
 * Immutable pair of lists recording the OnLayer entries added and removed in one change.
 */
package galrotra.layermanagementservice.domain

public data class OnLayerIncrementalChange(val addedLayers: List<OnLayer>,
                                    val removedLayers: List<OnLayer>)
