/*
 * Describes an inbox message as the list screen consumes it: text, delivery time, extra data,
 * optional image, read state, display style and action, with operations to mark it read or remove
 * it.
 */
package com.galrotra.galrotra.inbox

import android.net.Uri
import com.galrotra.galrotra.inbox.recycler.InboxItemStyle
import com.galrotra.galrotra.inbox.recycler.textonly.InboxItemAction
import java.util.Date

interface GenericInboxMessage {
    val id: String
    val title: String
    val subtitle: String
    val internalURL: String
    val isValid: Boolean
    val deliveryTimestamp: Date
    val data: Map<String, String>
    val imageURL: Uri?
    val isRead: Boolean
    val style: InboxItemStyle
    val action: InboxItemAction

    fun read()
    fun remove()

    companion object {
        // Both lookups return an empty list here, so callers get no messages from these helpers.
        fun getAllMessages(): List<GenericInboxMessage> = emptyList()
        fun getAllUnreadMessages(): List<GenericInboxMessage> = emptyList()
    }

}
