package com.galrotra.galrotra.content.contentlist.key

/** Names the provider (markups, routes) a content list and its items come from. */
data class ContentProviderKey(val key: String) {
    override fun toString(): String = key
}
