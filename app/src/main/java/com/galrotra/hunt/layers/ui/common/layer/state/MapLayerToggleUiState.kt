package com.galrotra.hunt.layers.ui.common.layer.state

import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.hunt.layers.domain.UICollectionChild

/**
 * One row of the hunt layer lists: a layer or group with its toggle, its access, the action its
 * row offers and, for a group's rows, the group it belongs to and how many rows that group has.
 */
data class MapLayerToggleUiState(
    val id: String,
    val title: String,
    val subtitle: String,
    val type: CollectionType,
    val actionText: String = "Details",
    val thumbnailUrl: String,
    val isToggled: Boolean,
    val hasAccess: Boolean,
    val parentGroupName: String?,
    val numberOfChildren: Int = 0,
    val isChildren: Boolean = true,
    val children: UICollectionChild,
)
