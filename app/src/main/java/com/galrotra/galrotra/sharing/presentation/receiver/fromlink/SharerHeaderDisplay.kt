/*
 * Sharer header; toDisplay sets isCollection and collectionName only when a collection exists.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

data class SharerHeaderDisplay(
    val name: String? = null,
    val profileImageUrl: String? = null,
    val isCollection: Boolean,
    val collectionName: String? = null
)
