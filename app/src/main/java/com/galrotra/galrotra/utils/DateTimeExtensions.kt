package com.galrotra.galrotra.utils

import com.galrotra.galrotra.inbox.GenericInboxMessage
import java.text.DateFormat

/** When the message was delivered, as the device's locale writes a date and a time. */
fun getDateTime(inboxMessage: GenericInboxMessage): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(inboxMessage.deliveryTimestamp)

/** This instant in the device's time zone, as the device's locale writes a date and a time. */
fun java.time.Instant.toLocalDateTimeString(): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(java.util.Date.from(this))
