/*
 * Wraps an inbox message with a mutable checked flag; generated equality compares both.
 */
package com.galrotra.galrotra.inbox

data class ONXInboxItem(val inboxMessage: GenericInboxMessage, var isChecked: Boolean)
