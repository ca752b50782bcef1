package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

/** The receiver's answer to a share of markups or of a collection, from the received share's sheet. */
sealed interface SharedMarkupUiEvent {
    data object AcceptMarkupsClicked : SharedMarkupUiEvent
    data object DeclineMarkupsClicked : SharedMarkupUiEvent
    data object AcceptCollectionClicked : SharedMarkupUiEvent
    data object DeclineCollectionClicked : SharedMarkupUiEvent
}
