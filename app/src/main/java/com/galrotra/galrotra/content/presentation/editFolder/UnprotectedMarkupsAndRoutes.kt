/*
 * Holds the non-protected added and removed markups and route ids; toAdd and toRemove default to
 * markup uuids followed by route ids.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup

data class UnprotectedMarkupsAndRoutes(
    val markupsToAdd: List<Markup> = emptyList(),
    val markupsToRemove: List<Markup> = emptyList(),
    val routesToAdd: List<String> = emptyList(),
    val routesToRemove: List<String> = emptyList(),
    val toAdd: List<String> = markupsToAdd.map { it.uuid } + routesToAdd,
    val toRemove: List<String> = markupsToRemove.map { it.uuid } + routesToRemove
)
