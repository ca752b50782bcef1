/*
 * Records the stylesheet layers and sources added and removed in one change.
 */
package galrotra.layermanagementservice.domain

/**
 * Added sources form a Set, so equal sources appear only once; removed sources are a List, which
 * keeps order and duplicates.
 */
public data class StylesheetIncrementalChange(val addedLayers: List<StylesheetLayer>,
                                        val addedSources: Set<StylesheetSource>,
                                        val removedLayers: List<StylesheetLayer>,
                                        val removedSources: List<StylesheetSource>)
