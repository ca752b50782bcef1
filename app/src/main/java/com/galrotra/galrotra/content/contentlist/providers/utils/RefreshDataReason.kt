package com.galrotra.galrotra.content.contentlist.providers.utils

/** Why a content list refreshes its data. */
sealed interface RefreshDataReason {
    /** The folders with these uuids changed. */
    data class CollectionModified(val modifiedCollections: List<String>) : RefreshDataReason

    /** The user's markups were synced with the server. */
    data object MarkupsRefreshed : RefreshDataReason
}
