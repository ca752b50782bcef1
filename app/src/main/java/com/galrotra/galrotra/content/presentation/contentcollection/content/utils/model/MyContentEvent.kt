package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model

/** Where My Content's land areas section sends the user: a land area, all of them, or creating one. */
sealed interface MyContentEvent {
    data class NavigateToLandAreaDetail(val landAreaId: String) : MyContentEvent
    data object NavigateToAllLandAreasScreen : MyContentEvent
    data object NavigateToLandAreaCreateEditScreen : MyContentEvent
}
